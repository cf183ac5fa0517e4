/*
 * Shows one entry read from DatabaseAccessEnglishSet3 as a tappable list, marks the tapped row
 * right or wrong against a stored answer, and keeps a running score. onCreateView reads the entry,
 * builds the list and sets up three routes. Tapping the revealed answer or the skip button swaps
 * in a fresh instance of this fragment, while the review button opens AllReviewSetActivity, after
 * an interstitial ad when one has loaded. The score lives in a companion field, so it survives
 * those swaps, and each change is pushed to Globals. initializeAd loads ads in the background, and
 * the review button uses each loaded ad and then starts loading the next.
 */
package com.health.insuranceexamic38health.FragmentEnglisjh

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
import com.health.insuranceexamic38health.DatabaseAccessEnglish.DatabaseAccessEnglishSet3
import com.health.insuranceexamic38health.Globals
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity

/**
 * Each new instance rereads the database in onCreateView; only the companion counter and the
 * Globals value carry over between instances.
 */
class EnglishFragmentSetThree : Fragment() {

    /**
     * Assigned only after a tap on an answer row, so reading it before then throws, as lateinit
     * does.
     */
    private lateinit var mTextView: TextView
    /**
     * Taken from index 6 of the entry and compared case-insensitively with the tapped row's text;
     * it stays unset when the entry has one element.
     */
    private lateinit var ans: String
    private lateinit var skipButton: Button
    private lateinit var reviewButton: Button
    private lateinit var mAccessEnglishSet3: DatabaseAccessEnglishSet3
    /**
     * Null until a load succeeds, and set back to null once the review button uses it; the review
     * button checks it to choose between showing the ad and opening the review directly.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Nullable, but set at the top of onCreateView before anything reads it; the later !! uses
     * rely on that order.
     */
    private var mListView: ListView? = null
    /**
     * Parsed from the entry's first element; toInt throws NumberFormatException if that text is
     * not an integer.
     */
    internal var id: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_question_display, container, false)

        // Find the ListView
        mListView = view.findViewById(R.id.list_view)

        // The !! turns a null context into a NullPointerException.
        mAccessEnglishSet3 = context?.let { DatabaseAccessEnglishSet3.getInstance(it) }!!
        mAccessEnglishSet3.open()
        // The entry is copied out here because the connection is closed on the next line.
        val quotes: List<String> = mAccessEnglishSet3.quotes
        mAccessEnglishSet3.close()
        // The load is asynchronous; its result arrives through the callbacks in initializeAd, so
        // an ad may or may not be ready when the review button is tapped.
        initializeAd()
        // The review reads Globals, so it shows this set's score, not the last set played.
        Globals.getInstance().setData(counter)

        // A one-element result skips the list: the review activity starts at once, and the skip
        // and review buttons below are still set up.
        if (quotes.size == 1) {
            val intent = Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java)
            startActivity(intent)
        } else {
            val list: MutableList<String> = ArrayList()
            // Drops the first and last elements. With seven elements (indices 0 to 6), list gets
            // indices 1 to 5, so row 0 is quotes[1] and rows 1 to 4 are quotes[2] to quotes[5],
            // while quotes[6] becomes ans and quotes[0] becomes id.
            for (i in 1 until quotes.size - 1) {
                list.add(quotes[i])
            }
            ans = quotes[6]
            id = quotes[0].toInt()

            val adapter = object : ArrayAdapter<String?>(requireActivity(), android.R.layout.simple_list_item_1, list) {
                // Styles by position: row 0 white with black 18sp text, rows 1 to 4 orange with
                // white text; rows past 4 get no styling here.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    val textView: TextView = view.findViewById(android.R.id.text1)
                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        textView.setTextColor(Color.BLACK)
                        textView.textSize = 18f
                    }
                    // Matches the same rows as a check of position in 1..4; at most one pass sets
                    // the colours.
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
            // The click lambda ignores its view parameter, so view inside it is the layout
            // inflated in onCreateView, where display_answer is found. Position 0 has no branch,
            // so tapping it does nothing.
            mListView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                when (position) {
                    1 -> {
                        // Compares the row's text, not its index, with ans, ignoring case.
                        val selectedItem = parent.getItemAtPosition(position).toString()
                        if (ans.equals(selectedItem, ignoreCase = true)) {
                            // getChildAt counts on-screen rows, so the tapped row is its position
                            // less the first visible position.
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.setText("ANS :$ans\nNEXT QUESTION >>>")
                            // Disabling the list stops a second tap from scoring again or
                            // recolouring another row; the next instance brings an enabled list.
                            mListView!!.isEnabled = false
                            // counter is a Float, so each right answer adds 1.0; three right
                            // answers leave 3.0 in Globals.
                            counter++
                            Globals.getInstance().setData(counter)
                        } else {
                            // The wrong branch paints the row red and reveals ans, but leaves
                            // counter unchanged.
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.setText("ANS :$ans\nNEXT QUESTION >>>")
                            mListView!!.isEnabled = false
                        }
                        // The listener is attached only after an answer is tapped, so the revealed
                        // text becomes the way forward; it replaces this fragment in
                        // fragment_container with a new instance, which runs onCreateView again.
                        mTextView.setOnClickListener {
                            val fragmentManager = parentFragmentManager
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            fragmentTransaction.replace(R.id.fragment_container, EnglishFragmentSetThree())
                            fragmentTransaction.commit()
                        }
                    }
                    2 -> {
                        val selectedItem = parent.getItemAtPosition(position).toString()
                        if (ans.equals(selectedItem, ignoreCase = true)) {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.setText("ANS :$ans\nNEXT QUESTION >>>")
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().setData(counter)
                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.setText("ANS :$ans\nNEXT QUESTION >>>")
                            mListView!!.isEnabled = false
                        }
                        mTextView.setOnClickListener {
                            val fragmentManager = parentFragmentManager
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            fragmentTransaction.replace(R.id.fragment_container, EnglishFragmentSetThree())
                            fragmentTransaction.commit()
                        }
                    }
                    3 -> {
                        val selectedItem = parent.getItemAtPosition(position).toString()
                        if (ans.equals(selectedItem, ignoreCase = true)) {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.setText("ANS :$ans\nNEXT QUESTION >>>")
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().setData(counter)
                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.setText("ANS :$ans\nNEXT QUESTION >>>")
                            mListView!!.isEnabled = false
                        }

                        mTextView.setOnClickListener {
                            val fragmentManager = parentFragmentManager
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            fragmentTransaction.replace(R.id.fragment_container, EnglishFragmentSetThree())
                            fragmentTransaction.commit()
                        }
                    }
                    // Rows 1 to 4 run identical code, so a change to marking or scoring must be
                    // made in all four branches.
                    4 -> {
                        val selectedItem = parent.getItemAtPosition(position).toString()
                        if (ans.equals(selectedItem, ignoreCase = true)) {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.setText("ANS :$ans\nNEXT QUESTION >>>")
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().setData(counter)
                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById<TextView>(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.setText("ANS :$ans\nNEXT QUESTION >>>")
                            mListView!!.isEnabled = false
                        }

                        mTextView.setOnClickListener {
                            val fragmentManager = parentFragmentManager
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            fragmentTransaction.replace(R.id.fragment_container, EnglishFragmentSetThree())
                            fragmentTransaction.commit()
                        }
                    }
                }
            }
        }

        skipButton = view.findViewById(R.id.skip_button)
        reviewButton = view.findViewById(R.id.review_button)

        reviewButton.setOnClickListener {
            // When an ad is ready it is shown and the review screen waits for its dismissal;
            // otherwise the review screen opens at once.
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(requireActivity())
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
            }
            // With an ad shown, the review screen opens from this dismiss callback.
            mInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                // requireActivity here runs at dismissal time and throws if the fragment is no
                // longer attached by then.
                override fun onAdDismissedFullScreenContent() {
                    val intent = Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java)
                    startActivity(intent)
                }
            })
            // Clearing the field means a loaded ad is shown at most once; the callback set just
            // above stays on the ad object itself.
            mInterstitialAd = null
            // Starts loading a replacement so a later tap can show an ad again.
            initializeAd()
        }

        // Skipping swaps in a new instance without touching counter or Globals, so a skipped entry
        // adds nothing to the score.
        skipButton.setOnClickListener {
            val fragmentManager = parentFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.fragment_container, EnglishFragmentSetThree())
            fragmentTransaction.commit()
        }

        return view
    }

    /**
     * The callbacks run asynchronously and only write mInterstitialAd, which the review button
     * reads.
     */
    private fun initializeAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            requireActivity().applicationContext,
            getString(R.string.interstitial_unit_id),
            adRequest, object : InterstitialAdLoadCallback() {
                // Clearing the reference makes the review button take the no-ad branch rather than
                // show a stale ad.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Storing the ad here is what enables the show branch of the review button.
                    mInterstitialAd = interstitialAd
                }
            })
    }

    companion object {
        /**
         * Held in the companion object, so every instance shares one value for the life of the
         * process; it starts at 0.0 and nothing in this file resets it.
         */
        private var counter = 0f
    }
}
