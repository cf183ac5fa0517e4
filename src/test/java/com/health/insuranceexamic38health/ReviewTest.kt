/*
 * Checks the three ways into the review screen: the review button once the ad has loaded, the same
 * button before it loads, and skipping past the last question. startedActivity only reports the
 * intent that was asked for, so each test starts AllReviewSetActivity itself to read the score it
 * shows. freshStart runs inside each loop, so every set begins with zero score and its first row.
 */
package com.health.insuranceexamic38health

import android.widget.Button
import android.widget.TextView
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The review screen, after the review ad and at the end of a set. */
@RunWith(RobolectricTestRunner::class)
class ReviewTest {

    @Test
    fun reviewButtonShowsTheAdThenTheScoreOutOfFifty() {
        for (set in SETS) {
            freshStart()
            val answer = expectedRows(set.table)[0][5]
            val activity = start(set.activity)
            // One right answer makes this set's score 1.
            tap(activity, answer)

            activity.findViewById<Button>(R.id.review_button).performClick()
            // startedActivity runs the main looper first, so the posted ad load, its show and its
            // dismissal callback have all run before the intent is read.
            assertEquals(set.table, AllReviewSetActivity::class.java.name, startedActivity(activity))
            val review = start(AllReviewSetActivity::class.java)
            assertEquals("1", review.findViewById<TextView>(R.id.marks_obtained).text.toString())
            // number_fifty shows the fixed total that the score is out of.
            assertEquals("50", review.findViewById<TextView>(R.id.number_fifty).text.toString())
        }
    }

    @Test
    fun reviewBeforeTheAdHasLoadedOpensAtOnceWithThisSetsScore() {
        for ((i, set) in SETS.withIndex()) {
            freshStart()
            // The next set in SETS, wrapping from the last back to the first.
            val other = SETS[(i + 1) % SETS.size]
            // Scores 1 on another set first; the review must still show 0, this set's own score.
            tap(start(other.activity), expectedRows(other.table)[0][5])
            // Built without running the main looper, so the screen's interstitial has not loaded.
            val activity = Robolectric.buildActivity(set.activity).create().start().resume().get()

            activity.findViewById<Button>(R.id.review_button).performClick()
            assertEquals(set.table, AllReviewSetActivity::class.java.name, startedActivity(activity))
            val review = start(AllReviewSetActivity::class.java)
            // Expects "0", not the 1 that the other set scored.
            assertEquals(set.table, "0", review.findViewById<TextView>(R.id.marks_obtained).text.toString())
        }
    }

    @Test
    fun afterTheFiftiethRowTheNextQuestionOpensTheReview() {
        for (set in SETS) {
            freshStart()
            val activity = start(set.activity)
            // Forty-nine skips move from the first row to the fiftieth without opening anything.
            repeat(49) {
                activity.findViewById<Button>(R.id.skip_button).performClick()
                assertEquals(null, startedActivity(activity))
            }
            // shown(activity)[0] is the question, so this must be the fiftieth row's.
            assertEquals(expectedRows(set.table)[49][0], shown(activity)[0])
            // The fiftieth skip goes past the last row and must open the review.
            activity.findViewById<Button>(R.id.skip_button).performClick()
            assertEquals(set.table, AllReviewSetActivity::class.java.name, startedActivity(activity))
        }
    }
}
