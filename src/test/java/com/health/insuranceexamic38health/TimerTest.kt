/*
 * Checks the countdown on the first English set by advancing the paused main looper with idleFor,
 * which runs the timer's ticks.
 */
package com.health.insuranceexamic38health

import android.os.Looper
import android.widget.TextView
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The countdown beside the questions, from the time that the catalogs state. */
@RunWith(RobolectricTestRunner::class)
class TimerTest {

    @Before
    fun setUp() = freshStart()

    @Test
    fun timerCountsDownThenOpensTheReview() {
        val activity = start(SETS[0].activity)
        val timeLeft = activity.findViewById<TextView>(R.id.time_decrease)
        // The timer ticks at once with 3,600,000 ms left; (3,600,000 + 999) / 1000 = 3600 s shows
        // as 60:00, so min_no must be 60.
        assertEquals("60:00", timeLeft.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // After one minute, 3,540,000 ms are left, giving 3540 s, shown as 59:00.
        assertEquals("59:00", timeLeft.text.toString())
        assertEquals(null, startedActivity(activity))
        // The remaining 59 minutes run out; onFinish sets 00:00 and starts the review.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59))
        assertEquals("00:00", timeLeft.text.toString())
        assertEquals(AllReviewSetActivity::class.java.name, startedActivity(activity))
    }
}
