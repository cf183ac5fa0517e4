/*
 * Shows one multiple-choice question from DatabaseAccessPunjabiSet1 as a list whose first row is
 * the question and whose next four rows are options, checks a tapped option against the stored
 * answer, and moves on by replacing itself with a fresh instance in fragment_container. The score
 * lives in the companion counter and is pushed to Globals when the view is created and after each
 * correct answer, so AllReviewSetActivity can read it. A one-entry query result opens that review
 * instead of a question. The review button shows an interstitial ad if one has loaded, otherwise
 * opens the review at once, and then starts loading another ad.
 */
package com.health.insuranceexamic38health.FragmentPunjabi

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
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
import com.health.insuranceexamic38health.DatabaseAccessPunjabi.DatabaseAccessPunjabiSet1
import com.health.insuranceexamic38health.Globals
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity

class PunjabiFragmentSetOne : Fragment() {

    private lateinit var mAccessPunjabiSet1: DatabaseAccessPunjabiSet1

    /**
     * Null until initializeAd's load succeeds, and set back to null each time the review button is
     * pressed.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var mListView: ListView? = null
    /**
     * Assigned only in the branch that also installs the click listener, so the listener never
     * reads it before it is set.
     */
    private lateinit var ans: String
    /**
     * Holds the first query entry parsed as an Int, so that entry must be numeric text or toInt
     * throws.
     */
    internal var id = 0
    private var skipButton: Button? = null
    private var reviewButton: Button? = null
    private var mTextView: TextView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The click lambdas capture rootView to look up display_answer after the view is built.
        var rootView=inflater.inflate(R.layout.fragment_question_display, container, false)
        mListView = rootView.findViewById(R.id.list_view)

        // The !! turns a missing context into an immediate exception instead of leaving the
        // lateinit field unset.
        mAccessPunjabiSet1 = context?.let { DatabaseAccessPunjabiSet1.getInstance(it) }!!

        // The query runs between open() and close(). Everything below works on the returned list
        // and does not touch the database again.
        mAccessPunjabiSet1.open()
        val quotes = mAccessPunjabiSet1.quotes
        mAccessPunjabiSet1.close()
        // Starting the load here gives the ad time to be ready before the review button is
        // pressed.
        initializeAd()
        // The review reads Globals, so it shows this set's score, not the last set played.
        Globals.getInstance().setData(counter)
        // A one-entry result sends the user to the review screen. The buttons below are still
        // wired on this view.
        if (quotes.size == 1) {
            val intent = Intent(requireActivity().applicationContext,AllReviewSetActivity::class.java)
            startActivity(intent)
        }else{
            // The loop copies indices 1 to size-2. With seven entries that is indices 1 to 5: row
            // 0 is quotes[1], rows 1 to 4 are quotes[2] to quotes[5], and quotes[6], the answer,
            // is not itself a row. Fewer than seven entries make quotes[6] throw.
            val values: MutableList<String> = java.util.ArrayList()

            // adding value in array list of  5 option
            for (i in 1 until quotes.size - 1) {
                values.add(quotes[i])
            }

            // here we assign correct ans from 5 option
            ans = quotes[6]
            //here assign id
            id =  quotes[0].toInt()


         var adapter=object : ArrayAdapter<String>(requireActivity(),
                android.R.layout.simple_list_item_1, values) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val textView = view.findViewById<TextView>(android.R.id.text1)

                // question row in white, option rows in orange
                if (position == 0) {
                    view.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    textView.setTextColor(Color.BLACK)
                    textView.setTextSize(18f)
                }
                // Only positions 1 to 4 are styled orange, so any row past position 4 keeps the
                // default look.
                for (i in 1..4) {
                    if (position == i) {
                        view.setBackgroundColor(Color.parseColor("#ff8000"))
                        textView.setTextColor(Color.WHITE)
                    }
                }
                return view


            }
        }
            mListView!!.setAdapter(adapter)

            // making event on  list item
            mListView!!.onItemClickListener =
                OnItemClickListener { parent, view, position, id ->
                    val listItem = parent.getItemAtPosition(position).toString()
                    // Position 0, the question row, has no branch, so tapping it does nothing.
                    // Branches 1 to 4 are identical, so a change to the answer handling must be
                    // made in all four.
                    when (position) {
                        1 -> {
                            // The comparison ignores case: with ans "Yes", a row reading "yes"
                            // counts as correct.
                            if (ans.equals(listItem, ignoreCase = true)) {
                                // getChildAt takes an index among the visible children, not an
                                // adapter position. With position 3 and firstVisiblePosition 1,
                                // child 2 is recoloured.
                                mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                                mTextView = rootView.findViewById(R.id.display_answer)
                                mTextView!!.setBackgroundResource(R.drawable.text_view_green)
                                mTextView!!.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                                // Disabling the list stops further row taps, so one question can
                                // add to the counter at most once.
                                mListView!!.setEnabled(false)
                                // The counter is a Float, so each correct answer adds 1.0.
                                // Publishing it right away keeps Globals current if the user goes
                                // to the review next.
                                counter++
                                Globals.getInstance().setData(counter)
                            } else {
                                mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                                mTextView = rootView.findViewById(R.id.display_answer)
                                mTextView!!.setBackgroundResource(R.drawable.text_view_red)
                                mTextView!!.text= "ANS :" + ans + "\nNEXT QUESTION >>>"
                                mListView!!.setEnabled(false)
                            }
                            // The listener is set on both the right and wrong paths, so tapping
                            // the answer panel always loads a new fragment for the next question.
                            mTextView!!.setOnClickListener {
                                val transaction = parentFragmentManager.beginTransaction()
                                transaction.replace(R.id.fragment_container, PunjabiFragmentSetOne())
                                transaction.commit()
                            }
                        }
                        2 -> {
                            if (ans.equals(listItem, ignoreCase = true)) {
                                mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                                mTextView = rootView.findViewById(R.id.display_answer)
                                mTextView!!.setBackgroundResource(R.drawable.text_view_green)
                                mTextView!!.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                                mListView!!.setEnabled(false)
                                counter++
                                Globals.getInstance().setData(counter)
                            } else {
                                mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                                mTextView = rootView.findViewById(R.id.display_answer)
                                mTextView!!.setBackgroundResource(R.drawable.text_view_red)
                                mTextView!!.text= "ANS :" + ans + "\nNEXT QUESTION >>>"
                                mListView!!.setEnabled(false)
                            }
                            mTextView!!.setOnClickListener {
                                val transaction = parentFragmentManager.beginTransaction()
                                transaction.replace(R.id.fragment_container, PunjabiFragmentSetOne())
                                transaction.commit()
                            }
                        }
                        3 -> {
                            if (ans.equals(listItem, ignoreCase = true)) {
                                mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                                mTextView  = rootView.findViewById(R.id.display_answer)
                                mTextView!!.setBackgroundResource(R.drawable.text_view_green)
                                mTextView!!.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                                mListView!!.setEnabled(false)
                                counter++
                                Globals.getInstance().setData(counter)
                            } else {
                                mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                                mTextView = rootView.findViewById(R.id.display_answer)
                                mTextView!!.setBackgroundResource(R.drawable.text_view_red)
                                mTextView!!.text= "ANS :" + ans + "\nNEXT QUESTION >>>"
                                mListView!!.setEnabled(false)
                            }
                            mTextView!!.setOnClickListener {
                                val transaction = parentFragmentManager.beginTransaction()
                                transaction.replace(R.id.fragment_container, PunjabiFragmentSetOne())
                                transaction.commit()
                            }
                        }
                        4 -> {
                            if (ans.equals(listItem, ignoreCase = true)) {
                                mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                                mTextView = rootView.findViewById(R.id.display_answer)
                                mTextView!!.setBackgroundResource(R.drawable.text_view_green)
                                mTextView!!.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                                mListView!!.setEnabled(false)
                                counter++
                                Globals.getInstance().setData(counter)
                            } else {
                                mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                                mTextView = rootView.findViewById(R.id.display_answer)
                                mTextView!!.setBackgroundResource(R.drawable.text_view_red)
                                mTextView!!.text= "ANS :" + ans + "\nNEXT QUESTION >>>"
                                mListView!!.setEnabled(false)
                            }
                            mTextView!!.setOnClickListener {
                                val transaction = parentFragmentManager.beginTransaction()
                                transaction.replace(R.id.fragment_container, PunjabiFragmentSetOne())
                                transaction.commit()
                            }
                        }
                    }
                }

        }

        // skip button
         skipButton = rootView.findViewById(R.id.skip_button)
         reviewButton=rootView.findViewById(R.id.review_button)
        // The ad and the review activity are alternatives: with no loaded ad the review starts
        // immediately, and with one the review waits until the ad is closed.
        reviewButton!!.setOnClickListener {
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(requireActivity()) //you need to get activity before show the ad
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
            }
            // The callback is attached after show() but before the field is cleared below.
            // Dismissal comes later, so closing the ad is what opens the review.
            mInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    val intent = Intent(requireActivity().applicationContext,AllReviewSetActivity::class.java)
                    startActivity(intent)
                }
            })
            // Clearing the reference means each loaded ad is shown at most once. initializeAd then
            // asynchronously fills the field for the next press.
            mInterstitialAd = null
            initializeAd()
        }
        // Skipping replaces the fragment just as answering does, but leaves the counter unchanged.
        skipButton!!.setOnClickListener {
            val transaction = parentFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, PunjabiFragmentSetOne())
            transaction.commit()
        }
        return rootView     }

    /**
     * The load is asynchronous. Until onAdLoaded runs, or after a load failure, mInterstitialAd is
     * null and the review button opens the review without an ad.
     */
    private fun initializeAd() {

        val adRequest = AdRequest.Builder().build()

        // The load uses the application context and the unit id from string resources. Only one of
        // the two callbacks below runs for each request.
        InterstitialAd.load(requireActivity().applicationContext,getString(R.string.interstitial_unit_id), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                }
            })
    }
    companion object{
        /**
         * Kept in the companion object so the score outlives each fragment instance, since every
         * question and every skip creates a new PunjabiFragmentSetOne.
         */
        private var counter = 0f
    }
}
