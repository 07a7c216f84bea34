/*
 * Shows a settings screen that either hides its ad placeholder text or loads an adaptive banner,
 * depending on the stored "status" flag read through SubscribePerf. The flag is read once in
 * onCreate into adsstatus, which then decides whether onPause, onResume and onDestroy touch the
 * AdView. The banner is built inside a post on its container, which lets adSize measure the
 * container's width. Both the back view and the system back button finish the activity.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.databinding.ScreensettingBinding
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

class ScreenSetting : AppCompatActivity() {
    /**
     * Stays null when adsstatus is true, and until the posted block runs, which is why the
     * lifecycle calls use safe calls.
     */
    var mAdView: AdView? = null
    /**
     * True when the stored "status" flag is set; ScreenSplash writes it true when it finds a
     * purchased camera1, camera2 or camera3 item.
     */
    var adsstatus=false


    val binding: ScreensettingBinding by lazy {
        ScreensettingBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().navigationBarColor = getResources().getColor(R.color.colorPrimary);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = getResources().getColor(R.color.colorPrimary);
        }

        SubscribePerf.init(this)
        adsstatus=SubscribePerf.readbool("status", false)!!

        if (adsstatus){

            // With the flag set, no ad is requested and the placeholder text is hidden at once.
            binding.adstxt!!.visibility= View.GONE

        }else{

            MobileAds.initialize(this) { }
            // Posting defers banner creation until after the container's layout pass, so adSize
            // can read the container's measured width.
            binding.adViewContainer?.post {
                mAdView = AdView(this)
                mAdView!!.adUnitId = getString(R.string.banner)
                // Clears earlier children so only this AdView sits in the container.
                binding.adViewContainer?.removeAllViews()
                binding.adViewContainer?.addView(mAdView)
                val adSize = adSize
                mAdView!!.adSize = adSize
                val adRequest = AdRequest.Builder().build()
                mAdView!!.loadAd(adRequest)
                // The listener is attached after loadAd; of its callbacks only onAdLoaded acts,
                // hiding the placeholder once a banner fills the slot.
                mAdView?.adListener = (object : AdListener() {
                    override fun onAdLoaded() {
                        binding.adstxt!!.visibility=View.GONE
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                    }

                    override fun onAdOpened() {
                    }

                    override fun onAdClicked() {

                    }

                    override fun onAdClosed() {
                    }
                })
            }

        }

        binding.back?.setOnClickListener {
            finish()
        }

    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // Guarded because no AdView is created when the flag is set.
        if (!adsstatus)
            mAdView?.destroy()
        super.onDestroy()
    }
    override fun onPause() {
        if (!adsstatus)
            mAdView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!adsstatus)
            mAdView?.resume()
    }

    /**
     * Converts the container width from pixels to dp for the anchored adaptive banner; for
     * example, a 1080 px container at density 2.625 gives 411 dp.
     */
    private val adSize: AdSize
        private get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = binding.adViewContainer?.width?.toFloat()
            // Container not laid out yet: fall back to the screen width
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            // toInt truncates toward zero.
            val adWidth = (adWidthPixels!! / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }
}
