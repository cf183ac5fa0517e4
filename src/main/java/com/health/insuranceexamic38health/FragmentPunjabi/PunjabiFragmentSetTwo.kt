package com.health.insuranceexamic38health.FragmentPunjabi

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.health.insuranceexamic38health.DatabaseAccessPunjabi.DatabaseAccessPunjabiSet2
import com.health.insuranceexamic38health.Globals
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity

class PunjabiFragmentSetTwo : Fragment() {

  // Declaration
  private lateinit var skipButton: Button
  private lateinit var reviewButton: Button
  private lateinit var mListView: ListView
  private lateinit var ans: String
  private lateinit var mAccessPunjabiSet2: DatabaseAccessPunjabiSet2
  private lateinit var mTextView: TextView
  /**
   * Set from the first database entry, so toInt throws if that entry is not a whole number.
   */
  internal var id = 0
  private var mInterstitialAd: InterstitialAd? = null

  /**
   * Builds one question screen. Getting the database needs an attached context, and the !! throws
   * when the fragment has none.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflate layout
    val rootView = inflater.inflate(R.layout.fragment_question_display, container, false)
    // QUESTION FROM DATABASE

    // horizontal list view for answers
    mListView = rootView.findViewById<ListView>(R.id.list_view)
    // localizing databaseAccess for question display
    mAccessPunjabiSet2 = context?.let { DatabaseAccessPunjabiSet2.getInstance(it) }!!
    // Open Database
    mAccessPunjabiSet2.open()
    // feeding question and answers from database to string list
    val quotes: List<String> = mAccessPunjabiSet2.quotes
    // The database is open only for this one read. Each next question builds a new fragment, which
    // opens it again.
    mAccessPunjabiSet2.close()

    //ad declaration for review set
    initializeAd()
    // The review reads Globals, so it shows this set's score, not the last set played.
    Globals.getInstance().data = counter

    //if database doesnt contain adequate number of elements of particular exam for display of question
    if (quotes.size == 1) {
      // A single entry is taken to mean no question can be shown, so the review set is opened
      // instead and the list gets no adapter.
      startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
    } else {
      val list: MutableList<String> = ArrayList()

      // Entries 1 through size-2 become the rows: row 0 is the question and rows 1 to 4 are the
      // options. Index 6 is read as the correct answer, so at least seven entries are needed. With
      // exactly seven, the rows come from indices 1 to 5 and the answer at index 6 is never shown
      // as a row.
      for (i in 1 until quotes.size - 1) {
        list.add(quotes[i])
      }

      // correct answer
      ans = quotes[6]
      // question id
      id = quotes[0].toInt()
      val adapter: ArrayAdapter<String> = object : ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_1, list) {
        // Rows are recycled, so colours are set on every call: a white question row at position 0
        // and orange option rows at positions 1 to 4.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
          val view: View = super.getView(position, convertView, parent)
          // text view of the row
          val textView = view.findViewById<TextView>(android.R.id.text1)
            // question row
            if (position == 0) {
              view.setBackgroundColor(Color.parseColor("#FFFFFF"))
              textView.setTextColor(Color.BLACK)
              textView.textSize = 18f
            }
            // answer rows
            for (k in 1..4) {
              if (position == k) {
                view.setBackgroundColor(Color.parseColor("#ff8000"))
                textView.setTextColor(Color.WHITE)
              }
            }
          return view
        }
      }
      mListView.adapter = adapter
      // Position 0 is the question and has no branch, so tapping it does nothing. Each option
      // branch compares the tapped text with the answer ignoring case, colours the row green or
      // red, and disables the list, so only the first tap on a question is scored.
      mListView.onItemClickListener = AdapterView.OnItemClickListener { parentAdapter, _, i, _ -> //Declaring string to get text at the tapped position
        val s: String
        when (i) {
          1 -> {
            //Get the Item from ListView
            s = parentAdapter.getItemAtPosition(i).toString()
            if (ans.equals(s, ignoreCase = true)) {

              //Getting View of particular item
              mListView.getChildAt(i - mListView.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
              mTextView = rootView.findViewById<TextView>(R.id.display_answer)
              mTextView.setBackgroundResource(R.drawable.text_view_green)
              mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
              mListView.isEnabled = false
              // Only correct answers raise counter, and its new value is then stored in Globals.
              counter++
              Globals.getInstance().data = counter
            } else {

              //Getting View of particular item
              mListView.getChildAt(i - mListView.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
              mTextView = rootView.findViewById<TextView>(R.id.display_answer)
              mTextView.setBackgroundResource(R.drawable.text_view_red)
              mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
              mListView.isEnabled = false
            }
            // Tapping the answer banner replaces this fragment with a new instance, which loads
            // the next question.
            mTextView.setOnClickListener {
              val fm = parentFragmentManager
              val ft = fm.beginTransaction()
              ft.replace(R.id.fragment_container, PunjabiFragmentSetTwo())
              ft.commit()
            }
          }
          2 -> {
            //Get the Item from ListView
            s = parentAdapter.getItemAtPosition(i).toString()
            if (ans.equals(s, ignoreCase = true)) {

              //Getting View of particular item
              mListView.getChildAt(i - mListView.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
              mTextView = rootView.findViewById<TextView>(R.id.display_answer)
              mTextView.setBackgroundResource(R.drawable.text_view_green)
              mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
              mListView.isEnabled = false
              counter++
              Globals.getInstance().data = counter
            } else {

              //Getting View of particular item
              mListView.getChildAt(i - mListView.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
              mTextView = rootView.findViewById<TextView>(R.id.display_answer)
              mTextView.setBackgroundResource(R.drawable.text_view_red)
              mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
              mListView.isEnabled = false
            }
            mTextView.setOnClickListener {
              val fm = parentFragmentManager
              val ft = fm.beginTransaction()
              ft.replace(R.id.fragment_container, PunjabiFragmentSetTwo())
              ft.commit()
            }
          }
          3 -> {
            //Get the Item from ListView
            s = parentAdapter.getItemAtPosition(i).toString()
            if (ans.equals(s, ignoreCase = true)) {

              //Getting View of particular item
              mListView.getChildAt(i - mListView.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
              mTextView = rootView.findViewById<TextView>(R.id.display_answer)
              mTextView.setBackgroundResource(R.drawable.text_view_green)
              mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
              mListView.isEnabled = false
              counter++
              Globals.getInstance().data = counter
            } else {

              //Getting View of particular item
              mListView.getChildAt(i - mListView.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
              mTextView = rootView.findViewById<TextView>(R.id.display_answer)
              mTextView.setBackgroundResource(R.drawable.text_view_red)
              mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
              mListView.isEnabled = false
            }
            mTextView.setOnClickListener {
              val fm = parentFragmentManager
              val ft = fm.beginTransaction()
              ft.replace(R.id.fragment_container, PunjabiFragmentSetTwo())
              ft.commit()
            }
          }
          4 -> {
            //Get the Item from ListView
            s = parentAdapter.getItemAtPosition(i).toString()
            if (ans.equals(s, ignoreCase = true)) {

              //Getting View of particular item
              mListView.getChildAt(i - mListView.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
              mTextView = rootView.findViewById<TextView>(R.id.display_answer)
              mTextView.setBackgroundResource(R.drawable.text_view_green)
              mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
              mListView.isEnabled = false
              counter++
              Globals.getInstance().data = counter
            } else {

              //Getting View of particular item
              mListView.getChildAt(i - mListView.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
              mTextView = rootView.findViewById<TextView>(R.id.display_answer)
              mTextView.setBackgroundResource(R.drawable.text_view_red)
              mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
              mListView.isEnabled = false
            }
            mTextView.setOnClickListener {
              val fm = parentFragmentManager
              val ft = fm.beginTransaction()
              ft.replace(R.id.fragment_container, PunjabiFragmentSetTwo())
              ft.commit()
            }
          }
        }
      }
    }

    // SKIP QUESTION by creating object of the click button
    skipButton = rootView.findViewById<Button>(R.id.skip_button)

    //REVIEW QUESTION STORED AT REVIEW BUTTON
    reviewButton = rootView.findViewById<Button>(R.id.review_button)
    // The review set is opened when a shown ad is dismissed. If no ad has loaded yet, the tap
    // opens it at once and starts another load.
    reviewButton.setOnClickListener {

      // Show interstitial ad if it is loaded
      if (mInterstitialAd != null) {
        mInterstitialAd!!.show(requireActivity())
      } else {
        Log.d("TAG", "The interstitial ad wasn't ready yet.")
        startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
      }

      //Attach FullScreenContentCallback with InterstitialAd
      mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
          val intent = Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java)
          startActivity(intent)
        }
      }

      // Preload ad for next time
      mInterstitialAd = null
      initializeAd()
    }
    // Skipping replaces the fragment without changing counter.
    skipButton.setOnClickListener {
      val fm = parentFragmentManager
      val ft = fm.beginTransaction()
      ft.replace(R.id.fragment_container, PunjabiFragmentSetTwo())
      ft.commit()
    }
    return rootView
  }

  /**
   * Loading runs asynchronously. mInterstitialAd stays null until onAdLoaded sets it, and a failed
   * load clears it again, so the review button checks for null before showing.
   */
  private fun initializeAd() {
    // Load Advertisement for Interstitial ads at review set
    val adRequest = AdRequest.Builder().build()
    InterstitialAd.load(
      requireActivity().applicationContext,
      getString(R.string.interstitial_unit_id),
      adRequest,
      object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
          mInterstitialAd = null
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
          mInterstitialAd = interstitialAd
        }
      })
  }

  companion object {
    /**
     * Lives in the companion object, so it is shared by every instance and keeps its count across
     * the fresh fragments that skip and next question create.
     */
    private var counter = 0f
  }
}
