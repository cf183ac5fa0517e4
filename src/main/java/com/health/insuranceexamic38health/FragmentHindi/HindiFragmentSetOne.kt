/*
 * Shows one quiz question from a Hindi question set, checks the tapped option and keeps a running
 * score. onCreateView opens the set's database accessor, reads its string list and closes it
 * again. A one-entry list sends the user to the review activity; otherwise the question and four
 * options go into a styled list whose click handler colours the row, locks the list and raises a
 * counter shared by every instance through the companion object and copied into Globals. Skipping,
 * or tapping the answer banner, replaces this fragment with a new instance, which reads the set
 * again. The review button shows a preloaded interstitial ad when one is ready and requests a
 * fresh one after each use.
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
import com.health.insuranceexamic38health.DatabaseAccessHindi.DatabaseAccessHindiSet1
import com.health.insuranceexamic38health.Globals
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity

class HindiFragmentSetOne : Fragment(){
    /**
     * Null until a load succeeds; it is cleared again on a failed load and after each review
     * click.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Assigned only when a question is shown; the click handler compares it to the tapped option
     * text, ignoring case.
     */
    private lateinit var ans: String
    /**
     * Parsed from the first entry; a non-numeric entry throws NumberFormatException here.
     */
    internal var id: Int = 0
    private lateinit var mAccessHindiSet1: DatabaseAccessHindiSet1
    private lateinit var mTextView: TextView

    private var mListView: ListView? = null

    private lateinit var skipButton: Button
    private lateinit var reviewButton: Button

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,

            savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_question_display, container, false)
        mListView = view.findViewById(R.id.list_view)

        // Throws a NullPointerException if the fragment has no context, because of the trailing
        // !!.
        mAccessHindiSet1 = this.context?.let { DatabaseAccessHindiSet1.getInstance(it) }!!
        mAccessHindiSet1.open()

        // Read between open() and close(), so the list is fully in memory before the connection is
        // released.
        val quotes = mAccessHindiSet1.quotes

        mAccessHindiSet1.close()

        initializeAd()
        // The review reads Globals, so it shows this set's score, not the last set played.
        Globals.getInstance().data = counter

        // A single-entry list skips question setup, so no adapter or click handler is attached,
        // though both buttons below are still wired.
        if (quotes.size == 1) {
            val intent = Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java)
            startActivity(intent)
        } else {
            // Question and options, without the id in front and the answer at the end
            val list = ArrayList<String>()
            // With seven entries, indices 1 to 5 are copied, giving five rows: the question at row
            // 0 and four options at rows 1 to 4. Since ans reads index 6, a list with fewer than
            // seven entries throws IndexOutOfBoundsException.
            for (i in 1 until quotes.size-1) {
                list.add(quotes[i])
            }
            ans = quotes[6]
            id = quotes[0].toInt()
            val adapter = object : ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_1, list) {

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

                    val view = super.getView(position, convertView, parent)
                    val textView = view.findViewById<TextView>(android.R.id.text1)
                    // Row 0 is the question: a white background, black text and a larger size set
                    // it apart from the options.
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        textView.setTextColor(Color.BLACK)
                        textView.textSize=18f
                    }

                    // Same effect as checking position in 1..4: every option row gets an orange
                    // background and white text.
                    for (i in 1..4) {
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor("#ff8000"))
                            textView.setTextColor(Color.WHITE)
                        }
                    }
                    return view
                }
            }
            mListView!!.adapter = adapter
            // Position 0 matches no branch, so tapping the question row does nothing.
            mListView!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, _, position, _ ->
                when {
                    // The four branches differ only in the position they test; each compares that
                    // row's text with ans.
                    position == 1 -> {
                        if (ans.equals(adapterView.getItemAtPosition(position).toString(), ignoreCase = true)) {
                            // getChildAt needs an index among the visible children. If the list
                            // has scrolled so that row 1 is first visible, tapping position 3
                            // colours child 2.
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                            // Disabling the list allows only one answer per question, so the
                            // counter rises at most once per fragment.
                            mListView!!.isEnabled = false
                            // counter lives in the companion object, so correct answers build up
                            // across every new instance the fragment is replaced with.
                            counter++
                            Globals.getInstance().data = counter
                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                        }
                        // Set after either outcome, so the banner always leads to a new instance
                        // of this fragment.
                        mTextView.setOnClickListener {
                            val transaction = parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, HindiFragmentSetOne())
                            transaction.commit()
                        }
                    }
                    // Same handling as position 1, for the second option.
                    position == 2 -> {
                        if (ans.equals(adapterView.getItemAtPosition(position).toString(), ignoreCase = true)) {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().data = counter
                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                        }
                        mTextView.setOnClickListener {
                            val transaction = parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, HindiFragmentSetOne())
                            transaction.commit()
                        }
                    }
                    // Same handling as position 1, for the third option.
                    position == 3 -> {
                        if (ans.equals(adapterView.getItemAtPosition(position).toString(), ignoreCase = true)) {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().data = counter
                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                        }
                        mTextView.setOnClickListener {
                            val transaction = parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, HindiFragmentSetOne())
                            transaction.commit()
                        }
                    }
                    // Same handling as position 1, for the fourth option.
                    position == 4 -> {
                        if (ans.equals(adapterView.getItemAtPosition(position).toString(), ignoreCase = true)) {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().data = counter
                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                        }
                        mTextView.setOnClickListener {
                            val transaction = parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, HindiFragmentSetOne())
                            transaction.commit()
                        }
                    }
                }
            }
        }

        // Looked up outside the branch, so both buttons work even when the set returns a single
        // entry.
        skipButton = view.findViewById<Button>(R.id.skip_button)
        reviewButton = view.findViewById<Button>(R.id.review_button)

        reviewButton.setOnClickListener {
            // When no ad has loaded yet, the review screen opens at once.
            if (mInterstitialAd != null) {
                // The dismiss callback is attached to this same ad object just after show is
                // called.
                mInterstitialAd!!.show(requireActivity())
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
            }

            // Open the review screen once the ad is dismissed
            mInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    val intent = Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java)
                    startActivity(intent)
                }
            })
            // Clearing the field keeps an ad that was already shown from being shown again;
            // initializeAd then requests a new one for the next click.
            mInterstitialAd = null
            initializeAd()
        }

        // Moves on without scoring, because the counter changes only in the click handler.
        skipButton.setOnClickListener {
            val transaction = parentFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, HindiFragmentSetOne())
            transaction.commit()
        }
        return view
    }

    /**
     * The load is asynchronous; the field is filled only when a callback fires, so a review click
     * made before that takes the no-ad branch.
     */
    private fun initializeAd() {
        val adRequest = AdRequest.Builder().build()
        // The ad unit id comes from string resources, and the request uses the application
        // context.
        InterstitialAd.load(requireActivity().applicationContext, getString(R.string.interstitial_unit_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Clearing the field on failure sends the review button to its no-ad branch.
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
            }
        })
    }

    /**
     * Holds state shared by every instance of this fragment for as long as the process lives;
     * nothing here resets it.
     */
    companion object {
        private var counter = 0f//NUMBER OF CORRECT ANSWERS, STORED IN Globals
    }


}
