/*
 * Shows one multiple-choice question read from DatabaseAccessEnglishSet2 and keeps a running score
 * in a counter shared by every instance. onCreateView reads the whole entry list once and takes
 * the first entry as an id. It lays out the middle entries as rows and takes the answer from a
 * fixed index. Tapping an option colours it, reveals the answer and locks the list. Tapping the
 * revealed answer or the skip button replaces this fragment with a fresh instance, which reads the
 * database again, while the score survives in the companion counter and is mirrored into Globals.
 * The review button opens AllReviewSetActivity, behind an interstitial ad when initializeAd has
 * loaded one.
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
import com.health.insuranceexamic38health.DatabaseAccessEnglish.DatabaseAccessEnglishSet2
import com.health.insuranceexamic38health.Globals
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity

/**
 * Each instance handles one question and is thrown away on the next. Per-question state lives in
 * the fields; the score lives in the companion object.
 */
class EnglishFragmentSetTwo : Fragment() {

    /**
     * Opened only for the single read in onCreateView and closed straight after.
     */
    private lateinit var mAccessEnglishSet2: DatabaseAccessEnglishSet2
    private lateinit var mListView: ListView
    private lateinit var mTextView: TextView

    /**
     * Null until the asynchronous load in initializeAd succeeds, and cleared once the review
     * button has used it, so the button checks it on every press.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Set only on the multi-entry path, which is also the only path that installs the click
     * listener reading it.
     */
    private lateinit var ans: String
    internal var id: Int = 0

    private lateinit var skipButton: Button
    private lateinit var reviewButton : Button


    companion object{
        /**
         * Kept in the companion, so the score outlives each fragment replacement and is shared by
         * all instances for the life of the process. This file only ever increments it, once per
         * correct answer.
         */
        private var counter = 0f;
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(R.layout.fragment_question_display, container, false)


        mListView = v.findViewById<ListView>(R.id.list_view)
        // The !! throws a NullPointerException if the fragment has no context at this point.
        mAccessEnglishSet2 = context?.let { DatabaseAccessEnglishSet2.getInstance(it) }!!

        //open the database connection-----------------------------
        mAccessEnglishSet2.open()

        // Fetched between open and close; everything below works from this list alone.
        val quotes: List<String> = mAccessEnglishSet2.quotes

        //close the database connection----------------------------
        mAccessEnglishSet2.close()

        initializeAd()

        // The review reads Globals, so it shows this set's score, not the last set played.
        Globals.getInstance().setData(counter)

        // A one-entry result is handled as the end of the set and starts the review screen instead
        // of a question. The buttons below are still wired and the view is still returned.
        if (quotes.size == 1) {
            startActivity(
                Intent(
                    requireActivity().applicationContext,
                    AllReviewSetActivity::class.java
                )
            )
        } else {

            val list = ArrayList<String>()

            // Drops the first and last entries. With eight entries, indices 1 to 6 become list
            // positions 0 to 5. Position 0 gets the white 18-point style and positions 1 to 4 the
            // orange style in getView.
            for (i in 1 until quotes.size - 1) {
                list.add(quotes[i])
            }

            // Index 6 is read whatever the size, so a multi-entry result with fewer than seven
            // entries throws IndexOutOfBoundsException here.
            ans = quotes[6];

            // The first entry must be a plain integer, or toInt throws NumberFormatException.
            id = quotes[0].toInt()

            val adapter: ArrayAdapter<String> = object : ArrayAdapter<String>(
                requireActivity(),
                android.R.layout.simple_list_item_1, list
            ) {
                // Rows can come back through convertView, so the styling is applied on each bind
                // rather than once.
                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getView(position, convertView, parent)
                    val textView = view.findViewById<TextView>(android.R.id.text1)

                    if (position == 0) {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        textView.setTextColor(Color.BLACK)
                        textView.textSize = 18F
                    }

                    if (position == 1 || position == 2 || position == 3 || position == 4) {
                        view.setBackgroundColor(Color.parseColor("#ff8000"))
                        textView.setTextColor(Color.WHITE)
                    }
                    return view
                }
            }

            mListView.adapter = adapter

            // Only positions 1 to 4 respond; position 0 and any later row ignore taps. The four
            // branches are the same except for the position. The lambda's id parameter hides the
            // id field inside this block.
            mListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                if (position == 1) {
                    val item = parent.getItemAtPosition(position).toString();
                    // The match ignores case: an option "Paris" against an answer "paris" counts
                    // as correct.
                    if (ans.equals(item, true)) {
                        // getChildAt indexes visible rows only, so the adapter position is shifted
                        // by firstVisiblePosition. If the list is scrolled so position 1 is the
                        // first visible row, position 1 maps to child 0.
                        mListView.getChildAt(position - mListView.firstVisiblePosition)
                            .setBackgroundColor(Color.parseColor("#4CAF50"))
                        mTextView = v.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_green)
                        mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                        // Locking the list blocks a second tap, so one question can add at most
                        // one to counter.
                        mListView.setEnabled(false);
                        counter++;
                        // Pushed at once so Globals matches counter even if the user heads
                        // straight to the review.
                        Globals.getInstance().setData(counter)

                    } else {
                        mListView.getChildAt(position - mListView.firstVisiblePosition)
                            .setBackgroundColor(Color.parseColor("#F44336"))
                        mTextView = v.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_red)
                        mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                        mListView.setEnabled(false);
                    }

                    // The listener is only attached after an answer, so the revealed answer text
                    // becomes the way forward. Replacing with a fresh instance reruns onCreateView
                    // and its database read.
                    mTextView.setOnClickListener {
                        val transaction = parentFragmentManager.beginTransaction()

                        transaction.replace(
                            R.id.fragment_container,
                            EnglishFragmentSetTwo()
                        )

                        // at last we are committing
                        // our fragment transaction.
                        transaction.commit()
                    }
                }

                else if (position == 2){
                    val item = parent.getItemAtPosition(position).toString();
                    // Same check as position 1: a case-insensitive match turns the row green and
                    // adds one to counter; otherwise the row turns red.
                    if (ans.equals(item, true)) {
                        mListView.getChildAt(position - mListView.firstVisiblePosition)
                            .setBackgroundColor(Color.parseColor("#4CAF50"))
                        mTextView = v.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_green)
                        mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                        mListView.setEnabled(false);
                        counter++;
                        Globals.getInstance().setData(counter)

                    } else {
                        mListView.getChildAt(position - mListView.firstVisiblePosition)
                            .setBackgroundColor(Color.parseColor("#F44336"))
                        mTextView = v.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_red)
                        mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                        mListView.setEnabled(false);
                    }

                    mTextView.setOnClickListener {
                        val transaction = parentFragmentManager.beginTransaction()

                        transaction.replace(
                            R.id.fragment_container,
                            EnglishFragmentSetTwo()
                        )

                        // at last we are committing
                        // our fragment transaction.
                        transaction.commit()
                    }
                }

                else if(position == 3){
                    val item = parent.getItemAtPosition(position).toString();
                    // Same check as position 1, applied to the third option row.
                    if (ans.equals(item, true)) {
                        mListView.getChildAt(position - mListView.firstVisiblePosition)
                            .setBackgroundColor(Color.parseColor("#4CAF50"))
                        mTextView = v.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_green)
                        mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                        mListView.setEnabled(false);
                        counter++;
                        Globals.getInstance().setData(counter)

                    } else {
                        mListView.getChildAt(position - mListView.firstVisiblePosition)
                            .setBackgroundColor(Color.parseColor("#F44336"))
                        mTextView = v.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_red)
                        mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                        mListView.setEnabled(false);
                    }

                    mTextView.setOnClickListener {
                        val transaction = parentFragmentManager.beginTransaction()

                        transaction.replace(
                            R.id.fragment_container,
                            EnglishFragmentSetTwo()
                        )

                        // at last we are committing
                        // our fragment transaction.
                        transaction.commit()
                    }

                }

                else if(position == 4){
                    val item = parent.getItemAtPosition(position).toString();
                    // Same check as position 1, applied to the fourth option row.
                    if (ans.equals(item, true)) {
                        mListView.getChildAt(position - mListView.firstVisiblePosition)
                            .setBackgroundColor(Color.parseColor("#4CAF50"))
                        mTextView = v.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_green)
                        mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                        mListView.setEnabled(false);
                        counter++;
                        Globals.getInstance().setData(counter)

                    } else {
                        mListView.getChildAt(position - mListView.firstVisiblePosition)
                            .setBackgroundColor(Color.parseColor("#F44336"))
                        mTextView = v.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_red)
                        mTextView.text = "ANS :$ans\nNEXT QUESTION >>>"
                        mListView.setEnabled(false);
                    }

                    mTextView.setOnClickListener {
                        val transaction = parentFragmentManager.beginTransaction()

                        transaction.replace(
                            R.id.fragment_container,
                            EnglishFragmentSetTwo()
                        )

                        // at last we are committing
                        // our fragment transaction.
                        transaction.commit()
                    }
                }
            }


        }

        skipButton = v.findViewById(R.id.skip_button)
        reviewButton = v.findViewById(R.id.review_button)

        reviewButton.setOnClickListener(View.OnClickListener {
            // An interstitial shows only if the last load succeeded. Else the review opens at once.
            if (mInterstitialAd != null) {
                // The ad needs the hosting activity to display over.
                mInterstitialAd!!.show(requireActivity())
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
            }

            if (mInterstitialAd != null) {

                // With an ad shown, the review screen opens when it is dismissed.
                mInterstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        val intent = Intent(
                            requireActivity().applicationContext,
                            AllReviewSetActivity::class.java
                        )
                        startActivity(intent)
                    }
                })
            }
            // Clearing the field sends the next press straight to the review unless the load
            // started on the next line has finished by then.
            mInterstitialAd = null
            initializeAd()
        })

        // Moves on without touching counter, so a skipped question scores nothing.
        skipButton.setOnClickListener {
            val transaction = parentFragmentManager.beginTransaction()
            transaction.replace(
                R.id.fragment_container,
                EnglishFragmentSetTwo()
            )
            transaction.commit()
        }





        return v;
    }

    /**
     * The result arrives later on the callback, so mInterstitialAd stays null until then. Called
     * once per onCreateView and again after each review press. requireActivity throws
     * IllegalStateException if the fragment is detached when this runs.
     */
    private fun initializeAd() {

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            requireActivity().applicationContext, getString(R.string.interstitial_unit_id), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // A failed load leaves the field null, so the review button falls back to
                    // opening the review directly.
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Stored for the next review press, which shows it and then clears the field.
                    mInterstitialAd = interstitialAd
                }
            })

    }
}
