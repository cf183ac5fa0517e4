/*
 * Reads the score that the Globals singleton holds once, when the view is made, and shows it as a
 * whole number.
 */
package com.health.insuranceexamic38health.ReviewSet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.health.insuranceexamic38health.Globals
import com.health.insuranceexamic38health.R

/** Shows the score that the question fragments kept in Globals, out of the set's 50 questions. */
class ReviewSetFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_review_set, container, false)
        // toInt drops any fraction, so a score of 12.0 shows as "12"; later changes to Globals do
        // not refresh this text.
        view.findViewById<TextView>(R.id.marks_obtained).text =
            Globals.getInstance().data.toInt().toString()
        return view
    }
}
