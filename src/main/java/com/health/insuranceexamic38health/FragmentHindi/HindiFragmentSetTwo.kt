/*
 * Shows one multiple-choice question from the Hindi set-two database as a list and scores the tap
 * on an answer. onCreateView reads the row from DatabaseAccessHindiSet2 and fills a ListView whose
 * first row is the question and whose next four are the options. A tapped option is marked green
 * or red against the stored answer. The running score lives in a companion counter shared by every
 * instance and is pushed to Globals. Moving on is done by replacing this fragment in
 * fragment_container with a new HindiFragmentSetTwo, and an interstitial ad loaded up front is
 * shown, if ready, before the review screen opens.
 */
package com.health.insuranceexamic38health.FragmentHindi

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
import com.health.insuranceexamic38health.DatabaseAccessHindi.DatabaseAccessHindiSet2
import com.health.insuranceexamic38health.Globals
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity

class HindiFragmentSetTwo : Fragment() {
    companion object {
        /**
         * Float score of correct answers. Because it sits in the companion object, it outlives
         * each fragment instance, so the count keeps growing as the fragment replaces itself
         * question after question.
         */
        private var counter = 0F
    }

    /**
     * Null until the load callback in initializeAd delivers an ad, and set back to null after a
     * failed load or each press of the review button.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var mListView: ListView? = null
    private lateinit var mAccessHindiSet2: DatabaseAccessHindiSet2
    /**
     * Numeric key parsed from the first element of the row in onCreateView; nothing else in this
     * class reads it.
     */
    internal var id = 0
    private lateinit var mTextView: TextView
    private lateinit var skipButton: Button
    private lateinit var reviewButton: Button
    /**
     * Correct option text, compared case-insensitively with the tapped row's text. It is only
     * assigned when a question is shown, and the click listener that reads it is only set on that
     * same path.
     */
    private lateinit var ans: String
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.fragment_question_display,
            container, false
        )
        mListView = view.findViewById<ListView>(R.id.list_view)
        // The !! makes this throw if the fragment has no context. The database is opened only long
        // enough to read quotes and is closed before any UI work.
        mAccessHindiSet2 = context?.let { DatabaseAccessHindiSet2.getInstance(it) }!!
        mAccessHindiSet2.open()
        val quotes = mAccessHindiSet2.quotes
        mAccessHindiSet2.close()
        // Starts the ad load early so it has time to finish before the review button is pressed.
        initializeAd()
        // The review reads Globals, so it shows this set's score, not the last set played.
        Globals.getInstance().setData(counter)

        // This code determines whether there are questions to be attempted.
        if (quotes.size == 1) {
            // A result with a single element is treated as no question to show, so the review
            // activity is opened. The list stays empty, and only the skip and review buttons below
            // are wired.
            startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
        }
        // This code populates the first question and the 4 answer options along with formatting
        else {
            val list: MutableList<String> = ArrayList()

            // For a seven-element row, i runs from 1 to 5, so the list gets the question at index
            // 1 and four options at indices 2 to 5. Index 0 and the last element are left out.
            for (i in 1 until quotes.size - 1) list.add(quotes[i])
            // The answer is read from the fixed index 6, which is the element the loop above
            // leaves out when the row has seven elements.
            ans = quotes[6]
            id = quotes[0].toInt()
            val adapter: ArrayAdapter<String> =
                object : ArrayAdapter<String>(
                    requireActivity(),
                    android.R.layout.simple_list_item_1,
                    list
                ) {
                    // Styles by position every time a row is bound, so recycled views get the
                    // right colours. Row 0, the question, is white with larger black text, and
                    // rows 1 to 4, the options, are orange with white text.
                    override fun getView(
                        position: Int,
                        convertView: View?,
                        parent: ViewGroup
                    ): View {
                        val view: View = super.getView(position, convertView, parent)
                        val textView = view.findViewById<TextView>(android.R.id.text1)
                        if (position == 0) {
                            view.setBackgroundColor(Color.parseColor("#FFFFFF"))
                            textView.setTextColor(Color.BLACK)
                            textView.setTextSize(18F)
                        }
                        for (i in 1..4)
                        {
                            if (position == i)
                            {
                                view.setBackgroundColor(Color.parseColor("#ff8000"))
                                textView.setTextColor(Color.WHITE)
                            }
                        }
                        return view
                    }
                }
            mListView!!.adapter = adapter

            // This sets click listeners for each item in the listView
            mListView!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, _, i, _ ->
                when (i) {
                    // Rows 1 to 4 are the options and all run the same steps. A tap on row 0, the
                    // question, matches no branch and does nothing.
                    1 -> {
                        val value = adapterView.getItemAtPosition(i).toString()
                        // A case-insensitive match marks the row green, shows the answer in
                        // display_answer and adds one to counter. Globals is then updated so the
                        // review sees the new score.
                        if (ans.equals(value, ignoreCase = true)) {
                            // getChildAt counts visible rows, so the tapped row is child i less the
                            // first visible position.
                            mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                            // Disabling the list stops further taps on this question, so it is
                            // scored at most once.
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().setData(counter)

                        } else {
                            // A wrong choice colours the row red and still shows the correct
                            // answer, but leaves counter unchanged.
                            mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            }
                        // The answer view only becomes a way forward after a choice is made.
                        // Tapping it swaps in a fresh instance, whose onCreateView reads the
                        // database again.
                        mTextView.setOnClickListener {
                            val transaction = parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, HindiFragmentSetTwo())
                            transaction.commit()
                        }

                        }
                    // Same handling as row 1, for the second option.
                    2 -> {
                        val value = adapterView.getItemAtPosition(i).toString()
                        if (ans.equals(value, ignoreCase = true)) {
                            mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().setData(counter)
                            } else {
                            mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            }
                        mTextView.setOnClickListener {
                            val transaction = parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, HindiFragmentSetTwo())
                            transaction.commit()
                        }

                        }
                    3 -> {
                        val value = adapterView.getItemAtPosition(i).toString()
                        if (ans.equals(value, ignoreCase = true)) {
                            mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().setData(counter)
                            } else {
                            mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            }
                        mTextView.setOnClickListener {
                            val transaction = parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, HindiFragmentSetTwo())
                            transaction.commit()
                        }
                        }
                    4 -> {
                        val value = adapterView.getItemAtPosition(i).toString()
                        if (ans.equals(value, ignoreCase = true)) {
                            mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().setData(counter)
                            } else {
                            mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            }
                        mTextView.setOnClickListener {
                            val transaction = parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, HindiFragmentSetTwo())
                            transaction.commit()
                        }

                        }
                }
            }
        }
        skipButton = view.findViewById(R.id.skip_button)

        reviewButton = view.findViewById(R.id.review_button)

        // This is for the Interstitial ad
        reviewButton.setOnClickListener(View.OnClickListener {
            // An interstitial is shown once it has loaded. Otherwise the review opens at once.
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(requireActivity())
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                // With no ad loaded, the review starts straight away instead of waiting for one.
                startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
            }
            if (mInterstitialAd != null) {
                // The callback is set right after show(), so the review screen opens when the
                // shown ad is dismissed.
                mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        val intent = Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
            // Clearing the field means the next press uses a newly loaded ad, which this call
            // starts fetching.
            mInterstitialAd = null
            initializeAd()
        })
        skipButton.setOnClickListener { // This is for the skip button.
            val transaction = parentFragmentManager.beginTransaction()
            // Skip replaces this fragment with a new instance without touching counter, so a
            // skipped question adds nothing to the score.
            transaction.replace(R.id.fragment_container, HindiFragmentSetTwo())
            transaction.commit()
        }
        return view

    }
    /**
     * Loads one interstitial for the unit id in resources and stores it through the callback. The
     * result arrives later, so mInterstitialAd can still be null when the review button is
     * pressed. Because it uses requireActivity, it must run while the fragment is attached.
     */
    private fun initializeAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(requireActivity().applicationContext, getString(R.string.interstitial_unit_id), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // A failed load leaves no ad, and the review button then falls back to opening
                    // the review directly.
                    mInterstitialAd = null

                }
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }
            })
    }
}
