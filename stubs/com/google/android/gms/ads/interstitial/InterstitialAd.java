// Stand-in for Google Mobile Ads (an ad service, not rebuilt): every load is filled with a blank ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd extends FullScreenAd {
    /**
     * Never fails, and ignores the unit id and the request.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.post(() -> callback.onAdLoaded(new InterstitialAd()));
    }
}
