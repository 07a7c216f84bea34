package com.ValteRix.wirelessmicvideorecorder.ui

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class ScreenRecorderInterstitialCallback internal constructor(private val recorder: ScreenRecorder) : InterstitialAdLoadCallback() {

    // Called when the interstitial ad loads properly.
    // The "interstitialAd" variable is a reference to the loaded interstitial ad.
    override fun onAdLoaded(interstitialAd: InterstitialAd) {

        // The recorder reads this field to know whether an interstitial is ready.
        recorder.mInterstitialAd = interstitialAd
    }

    // Called if the interstitial ad could not be loaded.
    // The "loadAdError" variable describes the error that occurred.
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Clearing the field keeps the recorder from showing an ad left over from an earlier load.
        recorder.mInterstitialAd = null
    }
}
