// Stand-in for Facebook Audience Network (an ad service, not rebuilt): initialising it does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
