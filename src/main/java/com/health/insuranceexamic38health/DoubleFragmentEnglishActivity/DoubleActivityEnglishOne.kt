package com.health.insuranceexamic38health.DoubleFragmentEnglishActivity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.health.insuranceexamic38health.FragmentEnglisjh.EnglishFragmentSetOne
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.TimerFragment

class DoubleActivityEnglishOne: AppCompatActivity() {
    private lateinit var mEnglishFragment: EnglishFragmentSetOne
    private lateinit var mTimerFragment: TimerFragment
    lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_twopane_category)
        mEnglishFragment = EnglishFragmentSetOne()
        mTimerFragment = TimerFragment()

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Both fragments are added in one transaction, so they attach together on commit. The
        // timer goes in fragment_time_container and the quiz set goes in fragment_container. On
        // recreation the fragment manager restores both, so only a fresh start commits them.
        fragmentTransaction.add(R.id.fragment_time_container,mTimerFragment)
        fragmentTransaction.add(R.id.fragment_container, mEnglishFragment)

        if (savedInstanceState == null) fragmentTransaction.commit()

        //banner ads
        MobileAds.initialize(this)

        // The ad view comes from the layout set above, so setContentView must run before this
        // lookup.
        mAdView=findViewById(R.id.adView)

        val adRequest=AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

    }


}
