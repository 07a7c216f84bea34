// Stand-in for Google Mobile Ads (an ad service, not rebuilt): every load is filled with a blank ad.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        // Never fails, and ignores the unit id and the request.
        MobileAds.post(() -> callback.onAdLoaded(new AppOpenAd()));
    }
}
