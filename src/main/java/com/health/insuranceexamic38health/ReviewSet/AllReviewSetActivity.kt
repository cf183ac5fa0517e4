package com.health.insuranceexamic38health.ReviewSet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.health.insuranceexamic38health.R

/** The review screen, opened after the review ad, at the end of a set and when the time is up. */
class AllReviewSetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_review_container, ReviewSetFragment())
            .commit()
    }
}
