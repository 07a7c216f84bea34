/*
 * Checks the ad set-up on each screen and in the application through the status flag that
 * freshProcess writes. setUp turns ads on and creates an empty recordings folder with the media
 * provider registered; a test that needs ads off calls freshProcess again, overriding it. The
 * app-open test reaches private static and instance fields through reflection, as nothing public
 * exposes them.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.TestSupport
import com.ValteRix.wirelessmicvideorecorder.TestSupport.idle
import com.ValteRix.wirelessmicvideorecorder.utils.AppOpenManager
import com.ValteRix.wirelessmicvideorecorder.utils.Explorer
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val screens = listOf(
        ScreenPermission::class.java, ScreenMain::class.java, ScreenSetting::class.java,
        ScreenHowtoUse::class.java, ScreenRecordedVideo::class.java
    )

    @Before
    fun setUp() {
        TestSupport.freshProcess()
        TestSupport.recordings()
    }

    private fun banners(): List<Pair<ViewGroup, View>> = screens.map {
        // Each screen is built fully and idled so the work its onCreate posted has run before the
        // views are read.
        val screen: Activity = Robolectric.buildActivity(it).setup().get()
        idle()
        screen.findViewById<ViewGroup>(R.id.ad_view_container) to screen.findViewById<View>(R.id.adstxt)
    }

    @Test
    fun withAdsOnEveryScreenLoadsABannerAndHidesItsPlaceholder() {
        for ((container, placeholder) in banners()) {
            assertTrue(container.getChildAt(0) is AdView)
            assertEquals(View.GONE, placeholder.visibility)
        }
    }

    @Test
    fun withAdsOffNoBannerIsSetUp() {
        TestSupport.freshProcess(adsOn = false)
        for ((container, placeholder) in banners()) {
            assertEquals(0, container.childCount)
            assertEquals(View.GONE, placeholder.visibility)
        }
    }

    /**
     * Reads a private field declared on type; owner is null for a static field.
     */
    private fun <T> field(owner: Any?, type: Class<*>, name: String): T {
        val field = type.getDeclaredField(name)
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return field.get(owner) as T
    }

    @Test
    fun theAppOpenAdIsSetUpOnlyWithAdsOnAndShownWhenTheAppComesToTheForeground() {
        val explorer = TestSupport.app as Explorer
        val managerField = Explorer::class.java.getDeclaredField("appOpenManager").apply { isAccessible = true }
        // Clears the static manager a previous onCreate may have set, so the assertion after the
        // ads-off onCreate sees only what that call did.
        managerField.set(null, null)
        TestSupport.freshProcess(adsOn = false)
        explorer.onCreate()
        assertNull(managerField.get(null))

        TestSupport.freshProcess(adsOn = true)
        explorer.onCreate()
        val manager = managerField.get(null) as AppOpenManager
        // Idling lets the ad load's callback store the ad in the manager.
        idle()
        // Read before any activity starts, because showing clears the manager's field.
        val ad = field<AppOpenAd>(manager, AppOpenManager::class.java, "appOpenAd")
        Robolectric.buildActivity(ScreenSetting::class.java).setup()
        assertNotNull(ad.fullScreenContentCallback)
        idle() // shown, dismissed: the next ad is loaded
        assertNotSame(ad, field<AppOpenAd>(manager, AppOpenManager::class.java, "appOpenAd"))
    }
}
