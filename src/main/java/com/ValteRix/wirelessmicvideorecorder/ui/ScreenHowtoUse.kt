/*
 * Shows the how-to screen and decides from the saved "status" flag whether it carries ads. When
 * the flag is false, onCreate builds an adaptive banner after layout and preloads an interstitial.
 * Both the on-screen back button and system back go through displayInterstitial. It shows a ready
 * ad and closes the screen when that ad is dismissed, or finishes at once when no ad is loaded.
 * adsstatus is set once in onCreate, and every later handler reads it to skip all ad work.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.databinding.ScreenhowtouseBinding
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class ScreenHowtoUse : AppCompatActivity(){
    /**
     * Set only by the load callbacks. Null means no ad is ready, and displayInterstitial then
     * takes its immediate-finish path.
     */
    var mInterstitialAd: InterstitialAd? = null
    val binding by lazy { ScreenhowtouseBinding.inflate(layoutInflater) }
    var mAdView: AdView? = null
    /**
     * True hides the ads text and skips every banner and interstitial call in this class.
     */
    var adsstatus: Boolean = false
    /**
     * With an ad ready it defers finish() to the dismiss callback. Otherwise it starts a new load
     * and finishes right away.
     */
    fun displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    super.onAdFailedToShowFullScreenContent(error)
                    // The ad is dropped and the screen closes as if it had been dismissed.
                    mInterstitialAd = null
                    onAdDismissedFullScreenContent()
                }

                // Preloads the next interstitial into the field, then closes the screen.
                override fun onAdDismissedFullScreenContent() {

                    val adRequest = AdRequest.Builder().build()

                    InterstitialAd.load(this@ScreenHowtoUse,resources.getString(R.string.intrestial), adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                mInterstitialAd = null
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                mInterstitialAd = interstitialAd
                            }
                        })
                    finish()
                }

                // Clearing the field once the ad is showing means a call made before the reload
                // completes takes the else branch.
                override fun onAdShowedFullScreenContent() {
                    mInterstitialAd = null
                }
            }

        } else {
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(this,resources.getString(R.string.intrestial), adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                    }
                })
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        // The bar colour setters exist only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = resources.getColor(R.color.colorPrimary)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.colorPrimary)
        }

        SubscribePerf.init(this)

        // readbool never returns null here because getBoolean always yields a value, so the !!
        // does not throw once init has run.
        adsstatus =  SubscribePerf.readbool("status",false)!!
        if (adsstatus){
            binding.adstxt!!.visibility = View.GONE
        }
        else{
            MobileAds.initialize(this) {}

            // Running after layout lets getAdSize read the container's real width instead of 0.
            binding.adViewContainer?.post {
                // Create the banner ad view and place it in the container
                mAdView = AdView(this)
                mAdView!!.adUnitId = getString(R.string.banner)
                binding.adViewContainer?.removeAllViews()
                binding.adViewContainer?.addView(mAdView)
                val adSize: AdSize = getAdSize()
                mAdView!!.setAdSize(adSize)
                val adRequest = AdRequest.Builder().build()
                mAdView!!.loadAd(adRequest)
                mAdView?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Hides the ads placeholder text once a banner is actually shown.
                binding.adstxt!!.visibility = View.GONE
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        }

            }
        }

        // Preloaded at start so a back press can show the ad instead of only finishing.
        if (!adsstatus){
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(this,resources.getString(R.string.intrestial), adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                    }
                })
        }


        // Applies the same rule as onBackPressed, so both exits behave alike.
        binding.back?.setOnClickListener {
            if (adsstatus){
                finish()
            }
            else{
                displayInterstitial()

            }        }


    }

    override fun onBackPressed() {
        if (adsstatus){
            finish()
        }
        else{
            displayInterstitial()

        }
    }

    /**
     * mAdView exists only when ads are on, so the flag check and the safe call both guard the same
     * case.
     */
    override fun onDestroy() {
        if (!adsstatus){
            mAdView?.destroy()
        }

        super.onDestroy()
    }

    override fun onPause() {
        // Pausing the banner with the activity stops its refresh while the screen is hidden.
        if (!adsstatus){
            mAdView?.pause()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!adsstatus){
            mAdView?.resume()
        }

    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = binding.adViewContainer!!.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }


}
