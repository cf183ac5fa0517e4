/*
 * Shows one question from the third Punjabi set as a tappable list and scores the pick, moving to
 * the next question by swapping in a fresh instance of itself. onCreateView reads a row of strings
 * from DatabaseAccessPunjabiSet3, builds an adapter that styles the question and four options, and
 * wires the list, skip and review buttons. A tap on an option compares it with the stored answer,
 * colours the row, locks the list and raises a score kept in a companion field, so the score
 * outlives each fragment instance and is handed to Globals for the review screen. initializeAd
 * loads an interstitial that the review button shows before opening AllReviewSetActivity.
 */
package com.health.insuranceexamic38health.FragmentPunjabi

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
import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.health.insuranceexamic38health.DatabaseAccessPunjabi.DatabaseAccessPunjabiSet3
import com.health.insuranceexamic38health.Globals
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity

/**
 * Each question is a new instance of this class, so only the companion counter carries over from
 * one question to the next.
 */
class PunjabiFragmentSetThree : Fragment() {


    /**
     * Nullable but set at the start of onCreateView, so the later !! uses assume a normal view
     * inflation.
     */
    private var mListView: ListView? = null
    /**
     * Assigned only inside an option tap, so it must not be touched before the user has picked an
     * option.
     */
    private lateinit var mTextView: TextView
    private lateinit var skipButton: Button
    private lateinit var reviewButton: Button
    private var mInterstitialAd: InterstitialAd? = null

    private lateinit var mAccessPunjabiSet3: DatabaseAccessPunjabiSet3
    /**
     * Set only when the row has more than one entry; the click handlers read it and rely on that
     * branch having run.
     */
    private lateinit var ans: String
    /**
     * Filled from the first row entry; the click listener's own id parameter shadows it inside
     * that lambda.
     */
    internal var id: Int = 0

    companion object {
        /**
         * Float score shared by every instance in the process; it rises by one per correct pick
         * and is never reset here.
         */
        private var counter = 0f
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_question_display, container, false)

        mListView = view.findViewById(R.id.list_view)
        // The !! throws if the fragment has no context, so this must run while it is attached.
        mAccessPunjabiSet3 = context?.let { DatabaseAccessPunjabiSet3.getInstance(it) }!!
        // The row is read between open and close, so quotes must be fetched before the connection
        // is closed.
        mAccessPunjabiSet3.open()
        val quotes = mAccessPunjabiSet3.quotes
        mAccessPunjabiSet3.close()


        // Starts the ad load early so it may be ready by the time the review button is pressed.
        initializeAd()

        // The review reads Globals, so it shows this set's score, not the last set played.
        Globals.getInstance().setData(counter)

        // A single-entry row goes straight to the review screen, and no adapter or answer is set
        // up.
        if (quotes.size == 1) {
            startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
        } else {
            val quotesList: MutableList<String> = ArrayList()

            // Drops the first and last entries: with seven entries, indices 1 to 5 enter the list,
            // giving the question at position 0 and options at positions 1 to 4.
            for (i in 1 until quotes.size - 1) {
                quotesList.add(quotes[i])
            }

            //answer for question

            ans = quotes[6]
            // toInt throws NumberFormatException if the first entry is not a whole number.
            id = quotes[0].toInt()


            val adapter = object : ArrayAdapter<String>(
                requireActivity(),
                android.R.layout.simple_list_item_1,
                quotesList
            ) {
                // Colours are set on every call because the adapter recycles row views.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)

                    val textView = view.findViewById<TextView>(android.R.id.text1)
                    // Position 0 holds the question, so it gets plain white styling and a larger
                    // text size.
                    if (position == 0)
                    {
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        textView.setTextColor(Color.BLACK)
                        textView.textSize = 18F
                    }

                    //view 0 is styled apart, view 1-4 is answer so choose that position only
                    for (i in 1..4) {
                        // Only positions 1 to 4 are options; a longer row would leave extra
                        // positions unstyled.
                        if (position == i) {
                            view.setBackgroundColor(Color.parseColor("#ff8000"))
                            textView.setTextColor(Color.WHITE)
                        }
                    }
                    return view
                }
            }
            mListView!!.adapter = adapter

            // Inside this lambda, view still means the inflated fragment layout, while adview is
            // the list itself.
            mListView!!.setOnItemClickListener { adview, v, position, id ->
                when (position) {
                    // The four option branches are identical; position 0, the question, has no
                    // branch, so tapping it does nothing.
                    1 -> {
                        val selectedValue: String =
                            adview.getItemAtPosition(position).toString()

                        // Case is ignored, so an option that differs from the answer only by
                        // letter case still counts as correct.
                        if (ans.equals(selectedValue, ignoreCase = true)) {
                            // getChildAt takes an index among visible rows: with the list scrolled
                            // so firstVisiblePosition is 1, position 3 is child 2.
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition)
                                .setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById(R.id.display_answer)

                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :$ans" + "\nNEXT QUESTION >>>"
                            // Disabling the list stops a second tap from changing the colour or
                            // adding to the score again.
                            mListView!!.isEnabled = false
                            // The score goes to Globals straight away, so the review screen sees
                            // it even if the user leaves mid-set.
                            counter++
                            Globals.getInstance().setData(counter)


                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition)
                                .setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :$ans" + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false

                        }

                        // The answer text doubles as the next-question button: it swaps in a new
                        // instance that loads its own row.
                        mTextView.setOnClickListener {
                            val transaction: FragmentTransaction =
                                parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, PunjabiFragmentSetThree())
                            transaction.commit()
                        }
                    }
                    // Same handling as position 1 for the second option.
                    2 -> {
                        val selectedValue: String =
                            adview.getItemAtPosition(position).toString()

                        if (ans.equals(selectedValue, ignoreCase = true)) {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition)
                                .setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById(R.id.display_answer)

                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :$ans" + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().setData(counter)


                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition)
                                .setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :$ans" + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false

                        }


                        mTextView.setOnClickListener {
                            val transaction: FragmentTransaction =
                                parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, PunjabiFragmentSetThree())
                            transaction.commit()
                        }
                    }
                    // Same handling as position 1 for the third option.
                    3 -> {
                        val selectedValue: String =
                            adview.getItemAtPosition(position).toString()

                        if (ans.equals(selectedValue, ignoreCase = true)) {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition)
                                .setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById(R.id.display_answer)

                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :$ans" + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().setData(counter)


                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition)
                                .setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :$ans" + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false

                        }

                        mTextView.setOnClickListener {
                            val transaction: FragmentTransaction =
                                parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, PunjabiFragmentSetThree())
                            transaction.commit()
                        }
                    }
                    // Same handling as position 1 for the fourth option.
                    4 -> {
                        val selectedValue: String =
                            adview.getItemAtPosition(position).toString()

                        if (ans.equals(selectedValue, ignoreCase = true)) {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition)
                                .setBackgroundColor(Color.parseColor("#4CAF50"))
                            mTextView = view.findViewById(R.id.display_answer)

                            mTextView.setBackgroundResource(R.drawable.text_view_green)
                            mTextView.text = "ANS :$ans" + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false
                            counter++
                            Globals.getInstance().setData(counter)


                        } else {
                            mListView!!.getChildAt(position - mListView!!.firstVisiblePosition)
                                .setBackgroundColor(Color.parseColor("#F44336"))
                            mTextView = view.findViewById(R.id.display_answer)
                            mTextView.setBackgroundResource(R.drawable.text_view_red)
                            mTextView.text = "ANS :$ans" + "\nNEXT QUESTION >>>"
                            mListView!!.isEnabled = false

                        }

                        mTextView.setOnClickListener {
                            val transaction: FragmentTransaction =
                                parentFragmentManager.beginTransaction()
                            transaction.replace(R.id.fragment_container, PunjabiFragmentSetThree())
                            transaction.commit()
                        }
                    }
                }
            }
        }
        // These lookups run in both branches, so the buttons work even when the row had one entry.
        skipButton = view.findViewById(R.id.skip_button)
        reviewButton = view.findViewById(R.id.review_button)

        // The review screen opens from the dismissal callback, or at once without a loaded ad.
        reviewButton.setOnClickListener {
            // show returns at once; the callback set below is only invoked later on dismissal, so
            // setting it afterwards still takes effect.
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(requireActivity())
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
            }

            // Open the review screen once the ad is dismissed
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                // Runs only on the path where an ad was shown, so the review screen opens once on
                // either path.
                override fun onAdDismissedFullScreenContent() {
                    val intent = Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java)
                    startActivity(intent)
                }
            }

            // Preload the next ad
            mInterstitialAd = null
            // The field is cleared first, so until this new load finishes, another press takes the
            // no-ad branch.
            initializeAd()
        }


        // Skipping moves to a fresh instance without touching the score.
        skipButton.setOnClickListener {
            val transaction: FragmentTransaction =
                parentFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, PunjabiFragmentSetThree())
            transaction.commit()
        }

        return view
    }

    /**
     * Loads asynchronously; the field stays null until onAdLoaded runs, and a failure leaves it
     * null.
     */
    private fun initializeAd() {
        val adRequest = AdRequest.Builder().build()
        // The application context is used for loading, while show uses the activity.
        InterstitialAd.load(requireActivity().applicationContext, getString(R.string.interstitial_unit_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Resetting to null on failure sends the review button down its no-ad branch.
                mInterstitialAd = null
            }

            // Stores the ad for the review button; it is not shown here.
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
            }
        })
    }

}
