package com.health.insuranceexamic38health.DoubleFragmentPunjabiActivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.health.insuranceexamic38health.FragmentPunjabi.PunjabiFragmentSetOne
import com.health.insuranceexamic38health.R
import com.health.insuranceexamic38health.TimerFragment

class DoubleActivityPunjabiOne : AppCompatActivity() {
    private lateinit var mPunjabiFragment: PunjabiFragmentSetOne
    private lateinit var mTimerFragment: TimerFragment
    lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must provide fragment_time_container, fragment_container and adView, since
        // the adds and lookup below all depend on it.
        setContentView(R.layout.activity_twopane_category)
        mPunjabiFragment = PunjabiFragmentSetOne()
        mTimerFragment = TimerFragment()
        // Both fragments go in one transaction, so they attach together; commit() only schedules
        // it, so neither is attached yet when onCreate returns. On recreation the fragment manager
        // restores both, so they are added only on a fresh start.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_time_container, mTimerFragment)
            add(R.id.fragment_container, mPunjabiFragment)
            commit()
        }
        MobileAds.initialize(this)
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }
}
