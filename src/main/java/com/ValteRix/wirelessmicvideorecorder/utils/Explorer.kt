/*
 * Runs once per process start: it stores itself in a static field so code without a Context can
 * reach it, then initializes SubscribePerf. Only when SubscribePerf's "status" flag reads false
 * does it create AppOpenManager and initialize Audience Network ads.
 */
package com.ValteRix.wirelessmicvideorecorder.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import com.facebook.ads.AudienceNetworkAds

class Explorer : Application() {

    override fun onCreate() {
        super.onCreate()
        copyInstance = this
        SubscribePerf.init(this)
        // The flag is read after init. The !! throws if readbool returns null.
        val isSubscription = SubscribePerf.readbool("status", false)!!
        if (!isSubscription) {
            appOpenManager = AppOpenManager(this)
            AudienceNetworkAds.initialize(this)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var appOpenManager: AppOpenManager? = null

        var infocheck = false

        @get:SuppressLint("StaticFieldLeak")
        var copyInstance: Explorer? = null
            private set

        val context: Context?
            get() = copyInstance

    }


}
