/*
 * Counts activities started and not yet stopped: only the start and stop callbacks act, the rest
 * are empty. Constructing it registers those callbacks and starts the first load, and a start that
 * finds the count at zero hands the held ad to that activity.
 */
package com.ValteRix.wirelessmicvideorecorder.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ValteRix.wirelessmicvideorecorder.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAdLoadCallback

/**
 * Follows the app's activities and shows a loaded app-open ad each time the app comes to the
 * foreground, that is when an activity starts while none was started. The next ad is loaded once
 * the shown one is dismissed.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {
    private var appOpenAd: AppOpenAd? = null
    /**
     * Leaving screen A for B starts B (count 2) before A stops (count 1), so the count only
     * reaches 0 when every activity has stopped.
     */
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
        fetchAd()
    }

    private fun fetchAd() {
        AppOpenAd.load(application, application.getString(R.string.app_open), AdRequest.Builder().build(),
            object : AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                // After a failed load nothing is held, so foreground returns show no ad until
                // another fetchAd runs.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    appOpenAd = null
                }
            })
    }

    override fun onActivityStarted(activity: Activity) {
        // The postfix increment counts this start even when no ad is loaded, keeping it balanced
        // with onActivityStopped.
        if (startedActivities++ == 0) {
            val ad = appOpenAd ?: return
            // Cleared before showing, so the same ad is never shown twice.
            appOpenAd = null
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    fetchAd()
                }
            }
            ad.show(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
