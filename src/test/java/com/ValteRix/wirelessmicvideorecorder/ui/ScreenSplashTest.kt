/*
 * Tests the splash screen's timed hand-off. launch() checks that nothing has started at four
 * seconds and that the splash is finishing at five, then returns it. The target is the permission
 * screen, or the main screen once all five permissions are granted.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.app.Activity
import com.ValteRix.wirelessmicvideorecorder.TestSupport
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScreenSplashTest {
    private fun launch(): Activity {
        val splash = Robolectric.buildActivity(ScreenSplash::class.java).setup().get()
        // Four seconds in, nothing has been started; one more second crosses the five-second mark.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun withPermissionsMissingOpensThePermissionScreenAfterFiveSecondsAndStaysUnpaid() {
        val splash = launch()
        assertEquals(ScreenPermission::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // billing is unavailable here: the check leaves "status" as it was
        assertFalse(SubscribePerf.readbool("status", false)!!)
    }

    @Test
    fun withAllFivePermissionsOpensTheMainScreen() {
        // Granting everything beforehand switches the target to the main screen.
        TestSupport.grantAll()
        assertEquals(ScreenMain::class.java.name, shadowOf(launch()).nextStartedActivity.component!!.className)
    }
}
