// Stand-in for Google Mobile Ads (an ad service, not rebuilt).
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAdLoadCallback {
    public void onAdLoaded(AppOpenAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
