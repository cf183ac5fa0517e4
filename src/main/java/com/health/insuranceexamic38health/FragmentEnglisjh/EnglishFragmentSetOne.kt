/*
 * Shows one multiple-choice question from the first English set, scores the tap, and lets the user
 * move on or open the review screen. onCreateView reads one row of strings from
 * DatabaseAccessEnglishSet1, lists the question with its options, and compares a tapped option
 * with the stored answer. Every move forward (tapping the revealed answer, or the skip button)
 * swaps in a new instance of this fragment through the parent fragment manager, so each question
 * gets a fresh fragment. The running score lives in a companion-object counter that all instances
 * share, and it is copied into Globals after each correct answer. An interstitial ad loads in the
 * background and is shown before the review screen when one is ready.
 */
package com.health.insuranceexamic38health.FragmentEnglisjh

import android.annotation.SuppressLint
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
import com.health.insuranceexamic38health.DatabaseAccessEnglish.DatabaseAccessEnglishSet1
import com.health.insuranceexamic38health.Globals
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity

/**
 * The shared counter is the only state kept across instances. The ans and id fields are filled per
 * instance in onCreateView, and the click listener reads ans.
 */
class EnglishFragmentSetOne : Fragment() {

    /**
     * Null until the load callback in initializeAd succeeds. It is set back to null after a failed
     * load and after each review press, so a non-null value means an ad is ready to show.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private lateinit var skipButton: Button
    private lateinit var reviewButton:Button

    // creating variable for listview,
    private var mListView: ListView? = null
    /**
     * Assigned in onCreateView from DatabaseAccessEnglishSet1.getInstance. It is opened only for
     * the read of quotes and closed straight after.
     */
    private lateinit var mAccessEnglishSet1: DatabaseAccessEnglishSet1
    /**
     * Holds the display_answer view. It is assigned only after an option is tapped, so any use
     * before a tap would throw UninitializedPropertyAccessException.
     */
    private lateinit var mTextView: TextView
    /**
     * The correct answer text, taken from index 6 of the row and compared case-insensitively with
     * the tapped option's text.
     */
    private lateinit var ans: String

    /**
     * The question ID, parsed from index 0 of the row. toInt throws NumberFormatException if that
     * entry is not a whole number.
     */
    internal var id = 0

    /**
     * Kept in the companion object so the score outlives each fragment instance. Replacing this
     * fragment with a new one keeps the total, and no code here resets it. It is a Float, so after
     * three correct answers Globals.data receives 3.0.
     */
    companion object {

        // creating a counter
        private var counter = 0f
    }
    /**
     * Builds the screen in one pass: read the row, start an ad load, publish the score, then
     * either open the review screen or wire up the list, and finally wire the skip and review
     * buttons. If context is null, the !! after the let throws NullPointerException before
     * anything is shown.
     */
    @SuppressLint("ResourceType", "NewApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // inflating view
        val rootView = inflater.inflate(R.layout.fragment_question_display, container, false)
        // initializing listview
        mListView = rootView.findViewById(R.id.list_view)
        // creating object for the table
        mAccessEnglishSet1 = context?.let { DatabaseAccessEnglishSet1.getInstance(it) }!!
        // opening database
        mAccessEnglishSet1.open()
        // getting values, question, options, etc and storing in the variable quotes
        val quotes = this.mAccessEnglishSet1.quotes
        // closing database
        this.mAccessEnglishSet1.close()

        // Starts the ad load early so an ad may be ready by the time review is pressed. The load
        // finishes asynchronously in the callbacks set up in initializeAd.
        initializeAd()
        // The review reads Globals, so it shows this set's score, not the last set played.
        Globals.getInstance().data = counter

        // checking condition, answer is not fetched
        if (quotes.size == 1) {

            // A row with a single entry ends the set and opens the review screen. Execution still
            // continues below and wires the skip and review buttons of this view.
            startActivity(
                Intent(
                    requireActivity().applicationContext,
                    AllReviewSetActivity::class.java
                )
            )
        } else {

            // below we are creating
            // array list for adding quetion options
            val listques = ArrayList<String>()
            // Copies every entry except the first and the last into the list. For a seven-entry
            // row (ID, question, four options, answer) the loop takes indexes 1 to 5, so list
            // position 0 is the question and positions 1 to 4 are the options.
            var i = 1
            while (i< quotes.size - 1 ) {

                // adding to array list
                listques.add(quotes[i])
                i++
            }

            // getting the variable from database values
            // here "6" index contains the correct answer
            ans = quotes[6]
            // here "0" index contains the ID of Question
            id = (quotes[0]).toInt()

            // we are creating  string adapter class by extending
            // array adapter since we are passing
            // arylist of string data type
            val stringAdapter =
                object : ArrayAdapter<String?>(
                    requireActivity(),
                    android.R.layout.simple_list_item_1,
                    listques
                ) {

                    // Styles rows by position on top of the default layout. Position 0, the
                    // question, gets a white background and black 18sp text. Positions 1 to 4, the
                    // options, get the option background color and white text.
                    override fun getView(
                        position: Int, convertView: View?,
                        parent: ViewGroup
                    ): View {

                        // super.getView reuses convertView when one is given, so the styling below
                        // is applied again every time a row is bound.
                        val view = super.getView(position, convertView, parent)
                        val textView = view.findViewById<TextView>(android.R.id.text1)

                        if (position == 0) {
                            view.setBackgroundColor(Color.parseColor("#FFFFFF"))
                            textView.setTextColor(Color.BLACK)
                            textView.textSize=18F

                        }

                        // At most one j can match, so this applies the option style to positions 1
                        // through 4 only.
                        for (j in 1..4) {
                            if (position == j) {
                                view.setBackgroundColor(Color.parseColor("#ff8000"))
                                textView.setTextColor(Color.WHITE)
                            }
                        }
                        return view
                    }
                }

            // setting adapter to listview
            mListView!!.adapter = stringAdapter

            // we are setting on item clicklistener for
            // clicking the listitem from listview
            mListView!!.onItemClickListener = OnItemClickListener { adapterView, view, i, l ->

                // we are getting the userselected option , on preciously
                // selected listview item
                if (i == 1) {


                    // Each of the four branches does the same work. It reads the tapped text,
                    // compares it with ans, and colors the row and the answer view green or red.
                    // It then disables the list and makes the answer view load the next fragment.
                    // Position 0, the question row, matches no branch, so tapping it does nothing.
                    val select = adapterView.getItemAtPosition(i).toString()

                    // if condition to match the selected answer and correct answer
                    if (ans.equals(select, ignoreCase = true)) {
                        // getChildAt counts visible children, so the tapped row is child i less the
                        // first visible position.
                        mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                        // The answer view is looked up here, on the first tap, which is why
                        // mTextView is lateinit and not set with the other views.
                        mTextView = rootView.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_green)
                        mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                        // Disabling the list blocks further taps, so counter can rise at most once
                        // per question.
                        mListView!!.isEnabled = false

                        // increase score by 1
                        counter++
                        val globals = Globals.getInstance()
                        // Globals gets the new total right away, so the review screen sees it even
                        // if the user never taps to continue.
                        globals.data = counter

                    } else {
                        mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                        mTextView = rootView.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_red)
                        mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                        mListView!!.isEnabled = false
                    }

                    // Tapping the revealed answer replaces this fragment in fragment_container
                    // with a new instance. That instance runs onCreateView again and reads a row
                    // from the database anew, while the counter carries over.
                    mTextView.setOnClickListener {
                        val fragmentTransaction =
                            parentFragmentManager.beginTransaction()
                        fragmentTransaction.replace(R.id.fragment_container, EnglishFragmentSetOne())
                        fragmentTransaction.commit()
                    }
                } else if (i == 2) {

                    // Same steps as the position-1 branch; only the tapped index differs.
                    val select = adapterView.getItemAtPosition(i).toString()

                    // if condition to match the selected answer and correct answer
                    if (ans.equals(select, ignoreCase = true)) {
                        mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                        mTextView = rootView.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_green)
                        mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                        mListView!!.isEnabled = false

                        // increase score by 1
                        counter++
                        val globals = Globals.getInstance()
                        globals.data = counter

                    } else {
                        mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                        mTextView = rootView.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_red)
                        mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                        mListView!!.isEnabled = false
                    }
                    mTextView.setOnClickListener {
                        val fragmentTransaction =
                            parentFragmentManager.beginTransaction()
                        fragmentTransaction.replace(R.id.fragment_container, EnglishFragmentSetOne())
                        fragmentTransaction.commit()
                    }
                } else if (i == 3) {
                    val select = adapterView.getItemAtPosition(i).toString()

                    // if condition to match the selected answer and correct answer
                    if (ans.equals(select, ignoreCase = true)) {
                        mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                        mTextView = rootView.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_green)
                        mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                        mListView!!.isEnabled = false

                        // increase score by 1
                        counter++
                        val globals = Globals.getInstance()
                        globals.data = counter

                    } else {
                        mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                        mTextView = rootView.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_red)
                        mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                        mListView!!.isEnabled = false
                    }
                    mTextView.setOnClickListener {
                        val fragmentTransaction =
                            parentFragmentManager.beginTransaction()
                        fragmentTransaction.replace(R.id.fragment_container, EnglishFragmentSetOne())
                        fragmentTransaction.commit()

                    }
                } else if (i == 4) {
                    val select = adapterView.getItemAtPosition(i).toString()

                    // if condition to match the selected answer and correct answer
                    if (ans.equals(select, ignoreCase = true)) {
                        mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#4CAF50"))
                        mTextView = rootView.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_green)
                        mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                        mListView!!.isEnabled = false

                        // increase score by 1
                        counter++
                        val globals = Globals.getInstance()
                        globals.data = counter

                    } else {
                        mListView!!.getChildAt(i - mListView!!.firstVisiblePosition).setBackgroundColor(Color.parseColor("#F44336"))
                        mTextView = rootView.findViewById(R.id.display_answer)
                        mTextView.setBackgroundResource(R.drawable.text_view_red)
                        mTextView.text = "ANS :" + ans + "\nNEXT QUESTION >>>"
                        mListView!!.isEnabled = false
                    }
                    mTextView.setOnClickListener {
                        val fragmentTransaction =
                            parentFragmentManager.beginTransaction()
                        fragmentTransaction.replace(R.id.fragment_container, EnglishFragmentSetOne())
                        fragmentTransaction.commit()
                    }
                }
            }
        }

        skipButton=rootView.findViewById(R.id.skip_button)
        reviewButton=rootView.findViewById(R.id.review_button)

        // Shows a ready ad, or opens the review screen straight away if none has loaded.
        reviewButton.setOnClickListener {
            //show interstitial ads
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(requireActivity())
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
            }
            // The callback is set right after show(), and the review screen opens when the ad is
            // dismissed. A press with no loaded ad opens it at once.
            mInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                // Runs when the user closes the ad. Only then does the review screen open on the
                // ad path.
                override fun onAdDismissedFullScreenContent() {
                    val intent = Intent(requireActivity().applicationContext,AllReviewSetActivity::class.java)
                    startActivity(intent)
                }
            })
            // Clearing the field and loading again means the next press uses a new ad, or takes
            // the no-ad path until that ad loads.
            mInterstitialAd = null
            initializeAd()
        }
        // Skip swaps in a new instance without touching the counter, so a skipped question adds
        // nothing to the score.
        skipButton.setOnClickListener {
                val fragmentTransaction = parentFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fragment_container, EnglishFragmentSetOne())
                fragmentTransaction.commit()
        }

        // returning view for fragment
        return rootView
    }
    /**
     * Requests one interstitial ad for the unit ID in R.string.interstitial_unit_id, and the load
     * callbacks store the result in mInterstitialAd. It is called once per onCreateView and again
     * after each review press. Because it uses requireActivity, it throws IllegalStateException if
     * the fragment is not attached to an activity.
     */
    private fun initializeAd()
    {
        val adRequest: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            requireActivity().applicationContext,
            getString(R.string.interstitial_unit_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                // Clearing the field on failure makes the review button take its no-ad path.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The review button can use the ad only from this point on. Loading it does
                    // not show it.
                    mInterstitialAd = interstitialAd
                }
            }
        )

    }

}
