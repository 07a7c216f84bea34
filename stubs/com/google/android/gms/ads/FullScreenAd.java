// Stand-in for Google Mobile Ads (an ad service, not rebuilt): what the interstitial and app-open
// stand-ins share. show reports the ad shown, then dismissed, each later on the main looper, to the
// callback set by then.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /**
     * Ignores the activity and draws nothing, so the dismissal needs no user action, and each
     * repeat call reports both events again.
     */
    public void show(Activity activity) {
        MobileAds.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
        MobileAds.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }
}
