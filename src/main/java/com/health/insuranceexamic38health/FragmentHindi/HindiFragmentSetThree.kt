/*
 * Shows one question from the third Hindi set as a list and scores the tap on an answer.
 * onCreateView reads a row of strings from DatabaseAccessHindiSet3. It keeps the first entry as id
 * and entry 6 as the answer, and shows the entries between them as a question row followed by
 * option rows. A tap on an option colors it green or red, reveals the answer and locks the list; a
 * right answer also adds one to a score that the companion object shares across every instance and
 * that is copied into Globals. Tapping the revealed answer or the skip button replaces this
 * fragment with a new instance, while the review button shows a preloaded interstitial before
 * opening AllReviewSetActivity.
 */
package com.health.insuranceexamic38health.FragmentHindi

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.health.insuranceexamic38health.DatabaseAccessHindi.DatabaseAccessHindiSet3
import com.health.insuranceexamic38health.Globals
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity

class HindiFragmentSetThree : Fragment() {
    private lateinit var mListView: ListView
    /**
     * Opened and closed around the single read in onCreateView; it is not kept open while the
     * question is shown.
     */
    private lateinit var mAccessHindiSet3: DatabaseAccessHindiSet3
    /**
     * Null until initializeAd's load callback succeeds, and set back to null when a load fails or
     * the review button uses it; the review button treats null as no ad ready.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Assigned only when the database returns more than one entry; in the single-entry case it
     * stays unset and no option listener that reads it is installed.
     */
    private lateinit var ans: String
    /**
     * Row id parsed from the first database entry; toInt throws NumberFormatException if that
     * entry is not a whole number.
     */
    internal var id: Int = 0
    private lateinit var skipButton: Button
    private lateinit var reviewButton: Button
    /**
     * Set to the display_answer view once an option is tapped; a tap on that view then moves on to
     * the next question.
     */
    private lateinit var mTextView: TextView
    @SuppressLint("CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_question_display, container, false)
        mListView = view.findViewById<ListView>(R.id.list_view)
        // context!! throws if the fragment is not attached when the view is created.
        mAccessHindiSet3 = DatabaseAccessHindiSet3.getInstance(context!!)
        mAccessHindiSet3.open()
        // quotes is read while the database is open, so it must be taken before close() on the
        // next line.
        val quotes = mAccessHindiSet3.quotes
        mAccessHindiSet3.close()
        // The ad loads in the background, so it is usually not ready until some time after the
        // view appears.
        initializeAd()
        // The review reads Globals, so it shows this set's score, not the last set played.
        Globals.getInstance().setData(counter)
        // With a single entry no question is built and the review screen opens instead, though the
        // skip and review buttons below are still wired.
        if (quotes.size == 1) {
            startActivity(
                Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java)
            )
        } else {
            // the first column is the id and the last one is not shown
            val list: MutableList<String> = ArrayList()
            // With seven entries, i runs from 1 to 5: row 0 is the question and rows 1 to 4 are
            // the options, while entry 6 stays hidden as the answer.
            for (i in 1 until quotes.size - 1) {
                list.add(quotes[i])
            }
            // Index 6 is fixed, so a result with fewer than seven entries throws
            // IndexOutOfBoundsException here.
            ans = quotes[6]
            id = quotes[0].toInt()
            // Styling is applied on each getView call: row 0 is styled as the question and rows 1
            // to 4 as tappable options, while any other row keeps the layout's default look.
            val adapter: ArrayAdapter<String> =object:ArrayAdapter<String>(requireActivity(),android.R.layout.simple_list_item_1,list){
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    val textView=view.findViewById<TextView>(android.R.id.text1)
                    if (position==0){
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        textView.setTextColor(Color.BLACK)
                        textView.textSize=18f
                    }

                    // The loop works as a range check: only positions 1 through 4 get the orange
                    // background and white text.
                    for (i in 1..4){
                        if (position==i){
                            view.setBackgroundColor(Color.parseColor("#ff8000"))
                            textView.setTextColor(Color.WHITE)
                        }
                    }
                    return view
                }
            }
            mListView.adapter = adapter
            // The lambda's view parameter is unused, so the view used below is the inflated
            // fragment layout, which holds display_answer. Position 0, the question row, matches
            // no branch of the when and does nothing.
            mListView.setOnItemClickListener { parent, _, position, _ ->
                when (position) {
                    // The branches for positions 1 to 4 run the same steps, so a change to one
                    // must be copied to the other three to keep the options alike.
                    1 -> {
                        val value = parent.getItemAtPosition(position).toString()

                        // The match ignores case, so an option reading "abc" counts as right when
                        // the stored answer is "ABC".
                        if (ans.equals(value, ignoreCase = true)) {
                            // getChildAt counts rows on screen, so the tapped row is its position
                            // less the first visible position.
                            val selectedItemView = mListView.getChildAt(position - mListView.firstVisiblePosition)
                            selectedItemView.setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            val ansText = "ANS :$ans\nNEXT QUESTION >>>"
                            mTextView.text = ansText
                            // Disabling the list stops a second tap on this question, so the score
                            // can rise at most once per question.
                            mListView.isEnabled = false
                            // counter lives in the companion object, so it keeps growing across
                            // the fresh instances that each next question creates; after three
                            // correct taps it is 3.0.
                            Companion.counter += 1.toFloat()
                            Globals.getInstance().setData(Companion.counter)
                        } else {
                            // A wrong answer colors the tapped row red and still reveals the
                            // stored answer, but leaves the score unchanged.
                            val selectedItemView = mListView.getChildAt(position - mListView.firstVisiblePosition)
                            selectedItemView.setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            val ansText = "ANS :$ans\nNEXT QUESTION >>>"
                            mTextView.text = ansText
                            mListView.isEnabled = false
                        }
                        // The listener is attached only after an option is tapped, so the answer
                        // text cannot advance before an answer is given.
                        mTextView.setOnClickListener {
                            val mFragmentManager = parentFragmentManager
                            val mFragmentTransaction = mFragmentManager.beginTransaction()
                            val mFragment: Fragment = HindiFragmentSetThree()
                            // replace discards this fragment and its view; the new instance reads
                            // the database again in its own onCreateView.
                            mFragmentTransaction.replace(R.id.fragment_container, mFragment)
                            mFragmentTransaction.commit()
                        }
                    }
                    2 -> {
                        val value = parent.getItemAtPosition(position).toString()
                        if (ans.equals(value, ignoreCase = true)) {
                            val selectedItemView = mListView.getChildAt(position - mListView.firstVisiblePosition)
                            selectedItemView.setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            val ansText = "ANS :$ans\nNEXT QUESTION >>>"
                            mTextView.text = ansText
                            mListView.isEnabled = false
                            Companion.counter += 1.toFloat()
                            Globals.getInstance().setData(Companion.counter)
                        } else {
                            val selectedItemView = mListView.getChildAt(position - mListView.firstVisiblePosition)
                            selectedItemView.setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            val ansText = "ANS :$ans\nNEXT QUESTION >>>"
                            mTextView.text = ansText
                            mListView.isEnabled = false
                        }
                        mTextView.setOnClickListener {
                            val mFragmentManager = parentFragmentManager
                            val mFragmentTransaction = mFragmentManager.beginTransaction()
                            val mFragment: Fragment = HindiFragmentSetThree()
                            mFragmentTransaction.replace(R.id.fragment_container, mFragment)
                            mFragmentTransaction.commit()
                        }
                    }
                    3 -> {
                        val value = parent.getItemAtPosition(position).toString()
                        if (ans.equals(value, ignoreCase = true)) {
                            val selectedItemView = mListView.getChildAt(position - mListView.firstVisiblePosition)
                            selectedItemView.setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            val ansText = "ANS :$ans\nNEXT QUESTION >>>"
                            mTextView.text = ansText
                            mListView.isEnabled = false
                            Companion.counter += 1.toFloat()
                            Globals.getInstance().setData(Companion.counter)
                        } else {
                            val selectedItemView = mListView.getChildAt(position - mListView.firstVisiblePosition)
                            selectedItemView.setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            val ansText = "ANS :$ans\nNEXT QUESTION >>>"
                            mTextView.text = ansText
                            mListView.isEnabled = false
                        }
                        mTextView.setOnClickListener {
                            val mFragmentManager = parentFragmentManager
                            val mFragmentTransaction = mFragmentManager.beginTransaction()
                            val mFragment: Fragment = HindiFragmentSetThree()
                            mFragmentTransaction.replace(R.id.fragment_container, mFragment)
                            mFragmentTransaction.commit()
                        }
                    }
                    4 -> {
                        val value = parent.getItemAtPosition(position).toString()
                        if (ans.equals(value, ignoreCase = true)) {
                            val selectedItemView = mListView.getChildAt(position - mListView.firstVisiblePosition)
                            selectedItemView.setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            val ansText = "ANS :$ans\nNEXT QUESTION >>>"
                            mTextView.text = ansText
                            mListView.isEnabled = false
                            Companion.counter += 1.toFloat()
                            Globals.getInstance().setData(Companion.counter)
                        } else {
                            val selectedItemView = mListView.getChildAt(position - mListView.firstVisiblePosition)
                            selectedItemView.setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            val ansText = "ANS :$ans\nNEXT QUESTION >>>"
                            mTextView.text = ansText
                            mListView.isEnabled = false
                        }
                        mTextView.setOnClickListener {
                            val mFragmentManager = parentFragmentManager
                            val mFragmentTransaction = mFragmentManager.beginTransaction()
                            val mFragment: Fragment = HindiFragmentSetThree()
                            mFragmentTransaction.replace(R.id.fragment_container, mFragment)
                            mFragmentTransaction.commit()
                        }
                    }
                }
            }
        }
        skipButton = view.findViewById<Button>(R.id.skip_button)
        reviewButton = view.findViewById<Button>(R.id.review_button)
        reviewButton.setOnClickListener {

            // The review screen opens from the ad's dismiss callback, or at once when no ad is
            // loaded.
            if (mInterstitialAd != null) {
                // show needs an Activity. The review screen is then started from the dismiss
                // callback set just below rather than here.
                mInterstitialAd!!.show(requireActivity())
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
            }
            // This callback must be set before the reference is cleared two lines down; the safe
            // call does nothing when no ad was loaded.
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    val intent = Intent(
                        requireActivity().applicationContext,
                        AllReviewSetActivity::class.java
                    )
                    startActivity(intent)
                }
            }
            // Each interstitial is shown once, so the reference is dropped and a new load begins
            // for the next press.
            mInterstitialAd = null
            initializeAd()
        }
        // Skipping moves to a new instance without touching counter or Globals.
        skipButton.setOnClickListener {
            val mFragmentManager = parentFragmentManager
            val mFragmentTransaction = mFragmentManager.beginTransaction()
            val mFragment: Fragment = HindiFragmentSetThree()
            mFragmentTransaction.replace(R.id.fragment_container, mFragment)
            mFragmentTransaction.commit()
        }
        return view
    }

    /**
     * Starts an asynchronous interstitial load with the unit id from resources. The result reaches
     * the fragment only through mInterstitialAd, which the review button checks.
     */
    private fun initializeAd() {

        val adRequest = AdRequest.Builder().build()
        // requireActivity throws if the fragment has no activity; here it is called only from
        // onCreateView and the review button, while the fragment is attached.
        InterstitialAd.load(requireActivity().applicationContext,
            getString(R.string.interstitial_unit_id),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(interstitialAd: LoadAdError) {
                    // A failed load leaves no ad, so the next review press opens
                    // AllReviewSetActivity at once.
                    mInterstitialAd = null
                }


                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }
            })
    }



    companion object {
        /**
         * Shared by all instances of this fragment for the life of the process. It starts at 0,
         * and in this code only correct taps increase it.
         */
        private var counter = 0f
    }
}
