/*
 * Tests three small screens. Settings closes on back. How-to-use closes behind its interstitial,
 * or at once when there is no ad or ads are off. Subscribe reports billing as unavailable and
 * leaves the saved paid status unchanged. Each how-to case starts a new activity, so its back
 * press meets a fresh interstitial state.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.view.View
import android.widget.TextView
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.TestSupport
import com.ValteRix.wirelessmicvideorecorder.TestSupport.idle
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingHowtoSubscribeTest {
    @Before
    fun setUp() = TestSupport.freshProcess()

    @Test
    fun settingsShowsAndBackClosesIt() {
        val settings = TestSupport.start(ScreenSetting::class.java)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.one).visibility)
        settings.findViewById<View>(R.id.back).performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun howToUseClosesAfterItsInterstitialOrAtOnceWithoutOne() {
        val howto = TestSupport.start(ScreenHowtoUse::class.java)
        // The back view is expected to go through the same ad gate as the back press.
        howto.findViewById<View>(R.id.back).performClick()
        assertFalse(howto.isFinishing)
        idle() // the interstitial is shown, then dismissed
        assertTrue(howto.isFinishing)

        val failed = TestSupport.start(ScreenHowtoUse::class.java)
        // An ad that fails to show still lets the screen finish after idle().
        failed.mInterstitialAd = TestSupport.adThatFailsToShow()
        failed.onBackPressed()
        idle()
        assertTrue(failed.isFinishing)

        val noAd = TestSupport.start(ScreenHowtoUse::class.java)
        // With no ad loaded, finishing needs no idle().
        noAd.mInterstitialAd = null
        noAd.onBackPressed()
        assertTrue(noAd.isFinishing)

        // With ads off, back finishes at once.
        TestSupport.freshProcess(adsOn = false)
        val adsOff = TestSupport.start(ScreenHowtoUse::class.java)
        adsOff.onBackPressed()
        assertTrue(adsOff.isFinishing)
    }

    @Test
    fun subscribeSaysBillingIsUnavailableAndLeavesTheAppUnpaid() {
        val subscribe = TestSupport.start(Subscribe::class.java)
        val message = subscribe.findViewById<TextView>(R.id.message)
        assertTrue(message.text.startsWith("Billing unavailable"))
        // Pressing the purchase control changes neither the message nor the stored status.
        subscribe.findViewById<View>(R.id.camera2).performClick()
        assertTrue(message.text.startsWith("Billing unavailable"))
        assertFalse(SubscribePerf.readbool("status", false)!!)
        subscribe.findViewById<View>(R.id.back).performClick()
        assertTrue(subscribe.isFinishing)
    }
}
