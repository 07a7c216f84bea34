/*
 * Robolectric tests of the main screen: its toolbar buttons, navigation drawer, overflow popup,
 * exit and info dialogs, and the interstitial gate placed in front of some actions. Each test
 * starts from TestSupport.freshProcess and opens the screen through openMain. Actions are driven
 * by clicks or direct menu calls and checked by popping the next started activity from the
 * Robolectric shadow, so each check consumes one intent and the checks must follow the order of
 * the actions. Gated actions are expected to start nothing until idle() runs the main looper,
 * which lets the interstitial show and then close.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.TestSupport
import com.ValteRix.wirelessmicvideorecorder.TestSupport.idle
import com.ValteRix.wirelessmicvideorecorder.TestSupport.openMain
import com.ValteRix.wirelessmicvideorecorder.TestSupport.startedClass
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScreenMainTest {
    /**
     * Store details link for this app; the rate entries in the popup, the toolbar and the exit
     * dialog are all expected to open it.
     */
    private val market = "market://details?id=com.ValteRix.wirelessmicvideorecorder"

    @Before
    fun setUp() = TestSupport.freshProcess()

    /**
     * Fires a drawer item straight through the menu without opening the drawer, so no animation
     * frames are needed.
     */
    private fun drawer(main: ScreenMain, item: Int) =
        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)

    /**
     * Clicks the overflow button, then takes the most recent popup Robolectric recorded and calls
     * its click listener with the wanted item; the popup is never drawn.
     */
    private fun popup(main: ScreenMain, item: Int) {
        main.findViewById<View>(R.id.more).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    /**
     * Pops the next started activity and returns its data URI as text, so it fails if nothing was
     * started.
     */
    private fun nextUri(main: ScreenMain) = shadowOf(main).nextStartedActivity.data.toString()

    /**
     * Mail actions go through a chooser, so the real send intent sits in the chooser's
     * EXTRA_INTENT extra.
     */
    private fun nextChosenMail(main: ScreenMain): Intent =
        shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    /**
     * The first two gated actions, from the toolbar, open their screens at once; from the third
     * on, startedClass is null until the looper runs and the interstitial closes.
     */
    @Test
    fun theGateRunsTwoActionsAtOnceThenEachBehindALoadedInterstitial() {
        val main = openMain()
        main.findViewById<View>(R.id.recording).performClick()
        assertEquals(ScreenRecorder::class.java.name, startedClass(main))
        main.findViewById<View>(R.id.recordingvideo).performClick()
        assertEquals(ScreenRecordedVideo::class.java.name, startedClass(main))

        drawer(main, R.id.start)
        assertNull(startedClass(main))
        idle() // the interstitial is shown, then dismissed
        assertEquals(ScreenRecorder::class.java.name, startedClass(main))
        drawer(main, R.id.recorded)
        assertNull(startedClass(main))
        idle()
        assertEquals(ScreenRecordedVideo::class.java.name, startedClass(main))

        // With no interstitial loaded, the gate has nothing to show and the action runs without
        // idle().
        main.mInterstitialAd = null
        main.findViewById<View>(R.id.recording).performClick()
        assertEquals(ScreenRecorder::class.java.name, startedClass(main))

        // an ad that fails to show is dropped and the action runs
        main.mInterstitialAd = TestSupport.adThatFailsToShow()
        main.findViewById<View>(R.id.recordingvideo).performClick()
        idle()
        assertEquals(ScreenRecordedVideo::class.java.name, startedClass(main))
    }

    @Test
    fun withAdsOffGatedActionsRunAtOnce() {
        // Restarted with adsOn = false and the counter already past the first two free actions, so
        // an immediate start shows that the gate is bypassed, not that it has not begun counting
        // yet.
        TestSupport.freshProcess(adsOn = false)
        ScreenMain.count = 5
        val main = openMain()
        drawer(main, R.id.start)
        assertEquals(ScreenRecorder::class.java.name, startedClass(main))
        main.findViewById<View>(R.id.recordingvideo).performClick()
        assertEquals(ScreenRecordedVideo::class.java.name, startedClass(main))
    }

    @Test
    fun drawerAndMoreMenuOpenWhatTheirItemsName() {
        val main = openMain()
        // A one-pixel canvas: drawing the decor view into it makes DrawerLayout advance its slide
        // animation.
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Toggles the drawer with the home button, then draws 40 frames 20 ms apart, 800 ms of
        // simulated time, so the open or close animation finishes before the check.
        fun home() {
            main.findViewById<View>(R.id.home).performClick()
            repeat(40) { // the drawer slides as frames are drawn
                main.window.decorView.draw(frame)
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            }
        }
        home()
        assertTrue(main.binding.drawerLayout.isDrawerOpen(Gravity.START))
        home()
        assertFalse(main.binding.drawerLayout.isDrawerOpen(Gravity.START))

        // Each item's intent is popped before the next item fires, so no check reads an earlier
        // item's intent.
        drawer(main, R.id.settings)
        assertEquals(ScreenSetting::class.java.name, startedClass(main))
        // askedQuestions and contactSupport are both expected to wrap a mail intent in a chooser.
        drawer(main, R.id.askedQuestions)
        assertEquals("Feedback", nextChosenMail(main).getStringExtra(Intent.EXTRA_SUBJECT))
        drawer(main, R.id.contactSupport)
        assertEquals(Intent.ACTION_SEND, nextChosenMail(main).action)
        drawer(main, R.id.moreApps)
        assertEquals("market://search?q=pub:ValteRix", nextUri(main))

        popup(main, R.id.use)
        assertEquals(ScreenHowtoUse::class.java.name, startedClass(main))
        popup(main, R.id.feedback)
        assertEquals("support@app.example", nextChosenMail(main).getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        popup(main, R.id.rateus)
        assertEquals(market, nextUri(main))
        popup(main, R.id.moreapps)
        assertEquals("market://search?q=pub:ValteRix", nextUri(main))
        main.findViewById<View>(R.id.rate).performClick()
        assertEquals(market, nextUri(main))

        main.findViewById<View>(R.id.adsfree).performClick()
        assertEquals(Subscribe::class.java.name, startedClass(main))
    }

    /**
     * With checkActivities on, Robolectric only starts intents that some registered activity
     * resolves, so market links fail and the screen has to fall back to web URLs.
     */
    @Test
    fun storeLinksFallBackToTheWebWithNoStoreApp() {
        val main = openMain()
        // a browser, and no store app: market: links find no activity
        shadowOf(TestSupport.app).checkActivities(true)
        // A browser component registered for VIEW with the http and https schemes, so only the web
        // fallback links resolve.
        val browser = ComponentName("web.browser", "web.browser.Browser")
        shadowOf(main.packageManager).addActivityIfNotPresent(browser)
        shadowOf(main.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
            addDataScheme("http")
        })
        main.findViewById<View>(R.id.rate).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.ValteRix.wirelessmicvideorecorder", nextUri(main))
        // The search fallback is expected to use the http scheme, while the details fallback above
        // uses https.
        drawer(main, R.id.moreApps)
        assertEquals("http://play.google.com/store/search?q=pub:ValteRix", nextUri(main))
    }

    @Test
    fun backShowsTheExitDialogWhoseLinksAndNoThanksWork() {
        // Bluetooth is enabled and discovery is started after the screen opens, so the check shows
        // that back cancels a running discovery before the exit dialog appears.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        adapter.enable()
        val main = openMain()
        adapter.startDiscovery()
        main.onBackPressed()
        assertFalse(adapter.isDiscovering)
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        exit.findViewById<View>(R.id.app1).performClick()
        assertEquals("market://details?id=com.ValteRix.bluetoothmicvoicerecorder", nextUri(main))
        exit.findViewById<View>(R.id.rateus).performClick()
        assertEquals(market, nextUri(main))
        // No thanks finishes the activity itself, not only the dialog.
        exit.findViewById<View>(R.id.nothnks).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theInfoDialogShowsOncePerProcessAndCloses() {
        // Info dialogs are told apart from other shown dialogs by having a close view.
        fun infoDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.close) != null }
        openMain()
        val info = infoDialogs().single()
        assertTrue(info.isShowing)
        info.findViewById<View>(R.id.close).performClick()
        assertFalse(info.isShowing)
        // A second open in the same process shows no new info dialog, so the count of shown ones
        // stays at one.
        openMain()
        assertEquals(1, infoDialogs().size)
    }
}
