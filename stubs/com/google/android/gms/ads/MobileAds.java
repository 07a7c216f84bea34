// Stand-in for Google Mobile Ads (an ad service, not rebuilt): every request is filled with a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Every callback of the stand-in reaches the app this way: later, on the main looper. */
    public static void post(Runnable callback) {
        // The real MobileAds has no such member.
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
