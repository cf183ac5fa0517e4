package com.health.insuranceexamic38health

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.health.insuranceexamic38health.ReviewSet.AllReviewSetActivity

/**
 * Counts the set's time down each second, from the minutes that the catalogs state (min_no). At
 * zero the review screen opens, as at the end of a set. The count stops when the view goes.
 */
class TimerFragment : Fragment() {
    private var mTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_timer_button, container, false)
        val timeDecrease = view.findViewById<TextView>(R.id.time_decrease)
        val minutes = getString(R.string.min_no).toLong()
        mTimer = object : CountDownTimer(minutes * 60_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished + 999) / 1000
                timeDecrease.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            }

            override fun onFinish() {
                timeDecrease.text = "00:00"
                startActivity(Intent(requireActivity().applicationContext, AllReviewSetActivity::class.java))
            }
        }.start()
        return view
    }

    override fun onDestroyView() {
        mTimer?.cancel()
        super.onDestroyView()
    }
}
