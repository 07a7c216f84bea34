/*
 * Tests the list of saved recordings. Three files are created in the recordings folder before each
 * test. The screen is expected to show them newest first in a three-column grid, play or share one
 * through its FileProvider URI, and delete one only after a confirming dialog. Results are read
 * both from the adapter's videolist and from the laid-out rows, so the checks cover the data and
 * the views.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.TestSupport
import com.ValteRix.wirelessmicvideorecorder.TestSupport.idle
import com.ValteRix.wirelessmicvideorecorder.adapter.ScreenVideoAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreenRecordedVideoTest {
    /**
     * Folder returned by TestSupport.recordings; tests delete files from it directly to shape the
     * list before opening the screen.
     */
    private lateinit var folder: File

    @Before
    fun setUp() {
        TestSupport.freshProcess()
        folder = TestSupport.recordings("Recording1.mp4", "Recording2.mp4", "Recording3.mp4")
    }

    private fun open() = TestSupport.start(ScreenRecordedVideo::class.java)

    /**
     * File names in adapter order, taken from each item's str_path.
     */
    private fun listed(screen: ScreenRecordedVideo) =
        (screen.binding.rvMain.adapter as ScreenVideoAdapter).videolist!!.map { File(it.str_path).name }

    private fun row(screen: ScreenRecordedVideo, index: Int) = TestSupport.rows(screen.binding.rvMain)[index]

    /**
     * Clicks a row's delete, checks the confirm text, answers with the given button, then runs the
     * looper so the list refresh lands before the caller checks.
     */
    private fun delete(screen: ScreenRecordedVideo, index: Int, answer: Int) {
        row(screen, index).findViewById<View>(R.id.delete).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Are you sure you want to delete ?", shadowOf(dialog).message)
        dialog.getButton(answer).performClick()
        idle()
    }

    @Test
    fun listsTheRecordingsNewestFirstInThreeColumns() {
        val screen = open()
        // The expected order is the reverse of the order in which the names were given to
        // recordings.
        assertEquals(listOf("Recording3.mp4", "Recording2.mp4", "Recording1.mp4"), listed(screen))
        assertEquals(3, (screen.binding.rvMain.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun playAndShareHandOnTheFileProviderUriOfThatVideo() {
        val screen = open()
        // The URI is built with the provider authority, so equality shows the screen handed over a
        // FileProvider URI and not a raw file path.
        val uri = FileProvider.getUriForFile(screen, "com.ValteRix.wirelessmicvideorecorder.provider", File(folder, "Recording2.mp4"))
        row(screen, 1).findViewById<View>(R.id.view).performClick()
        val play = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals(uri, play.data)
        row(screen, 1).findViewById<View>(R.id.share).performClick()
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(uri, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun deleteRemovesThatVideoOnYesOnly() {
        val screen = open()
        // Cancelling leaves all three items.
        delete(screen, 1, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(3, listed(screen).size)
        delete(screen, 1, DialogInterface.BUTTON_POSITIVE)
        assertFalse(File(folder, "Recording2.mp4").exists())
        assertEquals(listOf("Recording3.mp4", "Recording1.mp4"), listed(screen))
    }

    @Test
    fun deletingTheLastVideoLeavesTheListEmpty() {
        // Only Recording3 remains, so deleting row 0 empties the list; the row count shows the
        // grid is left with no views.
        File(folder, "Recording1.mp4").delete()
        File(folder, "Recording2.mp4").delete()
        val screen = open()
        delete(screen, 0, DialogInterface.BUTTON_POSITIVE)
        assertTrue(listed(screen).isEmpty())
        assertEquals(0, TestSupport.rows(screen.binding.rvMain).size)
    }
}
