/*
 * Drives each of the nine set screens: tapping a right and a wrong option, the answer strip, the
 * skip button and recreation. Each test loops over SETS, starting a new activity per set, and
 * calls idle after clicks so posted callbacks and layout passes run before the checks. The score
 * is expected to be 1 for every set, not a running total, because freshStart resets each set
 * fragment's own counter and that counter is what ends up in Globals.
 */
package com.health.insuranceexamic38health

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each of the nine set screens, started as the catalogs start them. */
@RunWith(RobolectricTestRunner::class)
class QuestionScreenTest {

    @Before
    fun setUp() = freshStart()

    /**
     * The cast requires the tapped row's background to be a plain ColorDrawable.
     */
    private fun rowColour(activity: Activity, option: String) = (row(activity, option).background as ColorDrawable).color

    /**
     * The answer strip's background is a GradientDrawable; its colour list's default colour is the
     * one compared.
     */
    private fun stripColour(strip: TextView) = (strip.background as GradientDrawable).color!!.defaultColor

    @Test
    fun answeringColoursTheRowShowsTheAnswerAndScoresARightOne() {
        for (set in SETS) {
            val rows = expectedRows(set.table)
            val activity = start(set.activity)
            // The list shows the first five columns: the question, then the four options.
            assertEquals(rows[0].subList(0, 5), shown(activity))
            assertEquals("Ad", activity.findViewById<TextView>(R.id.adView).text)

            // Column 5 is the answer, so this taps the right option.
            tap(activity, rows[0][5])
            idle()
            val strip = activity.findViewById<TextView>(R.id.display_answer)
            assertEquals(Color.parseColor("#4CAF50"), rowColour(activity, rows[0][5]))
            assertEquals("ANS :${rows[0][5]}\nNEXT QUESTION >>>", strip.text.toString())
            assertEquals(Color.parseColor("#2E7D32"), stripColour(strip))
            // After one answer the list must be disabled, so a second tap cannot be scored.
            assertFalse(activity.findViewById<ListView>(R.id.list_view).isEnabled)
            // The first argument is only the failure message naming the table.
            assertEquals(set.table, 1f, Globals.getInstance().data)

            strip.performClick()
            idle()
            // Takes the first option that differs from the answer, to force a wrong reply on the
            // second question.
            val wrong = rows[1].subList(1, 5).first { it != rows[1][5] }
            tap(activity, wrong)
            idle()
            assertEquals(Color.parseColor("#F44336"), rowColour(activity, wrong))
            val nextStrip = activity.findViewById<TextView>(R.id.display_answer)
            assertEquals("ANS :${rows[1][5]}\nNEXT QUESTION >>>", nextStrip.text.toString())
            assertEquals(Color.parseColor("#C62828"), stripColour(nextStrip))
            // A wrong answer leaves the score at 1.
            assertEquals(set.table, 1f, Globals.getInstance().data)
        }
    }

    /**
     * The "+land" qualifier runs in landscape; setSelection scrolls to the answer first, and row()
     * subtracts firstVisiblePosition to find the visible child that shows it.
     */
    @Test
    @Config(qualifiers = "+land")
    fun anOptionTappedInAScrolledListColoursItsOwnRow() {
        for (set in SETS) {
            val answer = expectedRows(set.table)[0][5]
            val activity = start(set.activity)
            activity.findViewById<ListView>(R.id.list_view).setSelection(shown(activity).indexOf(answer))
            idle()
            tap(activity, answer)
            idle()
            assertEquals(set.table, Color.parseColor("#4CAF50"), rowColour(activity, answer))
            assertEquals(set.table, 1f, Globals.getInstance().data)
        }
    }

    @Test
    fun recreatingTheSetScreenKeepsOneTimerAndOneQuestion() {
        for (set in SETS) {
            // recreate destroys and rebuilds the activity as a configuration change does; each
            // container must still hold one child, so neither fragment is added twice.
            val activity = Robolectric.buildActivity(set.activity).setup().recreate().get()
            idle()
            assertEquals(set.table, 1, activity.findViewById<FrameLayout>(R.id.fragment_time_container).childCount)
            assertEquals(set.table, 1, activity.findViewById<FrameLayout>(R.id.fragment_container).childCount)
        }
    }

    @Test
    fun theAnswerStripLeadsToTheNextQuestion() {
        for (set in SETS) {
            val rows = expectedRows(set.table)
            val activity = start(set.activity)
            // Taps the first option, right or wrong; either way the strip should lead on.
            tap(activity, rows[0][1])
            activity.findViewById<TextView>(R.id.display_answer).performClick()
            idle()
            // The list must now show the second row's question and options.
            assertEquals(set.table, rows[1].subList(0, 5), shown(activity))
        }
    }

    @Test
    fun skipShowsTheNextQuestionAndKeepsTheScore() {
        for (set in SETS) {
            val rows = expectedRows(set.table)
            val activity = start(set.activity)
            // Skips without answering.
            activity.findViewById<Button>(R.id.skip_button).performClick()
            idle()
            assertEquals(set.table, rows[1].subList(0, 5), shown(activity))
            // Skipping scores nothing, so the score stays 0.
            assertEquals(0f, Globals.getInstance().data)
        }
    }
}
