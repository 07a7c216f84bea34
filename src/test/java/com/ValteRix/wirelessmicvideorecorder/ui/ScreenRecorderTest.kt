/*
 * Robolectric tests of the recording screen on a simulated phone. The phone has a back and a front
 * camera, one high-quality camcorder profile, an exposure range for camera "0", and legacy
 * parameters with a focus-mode list and a zoom limit. Each test opens the screen, drives its
 * buttons, spinners, seek bars and touch events, and reads back the shadow camera parameters, the
 * shadow MediaRecorder's settings and the AudioManager route. Time is advanced with
 * idleMainLooper, which also runs the screen's timer and delayed tasks, so rules such as the
 * three-second minimum length and the one-hour split are checked in simulated seconds.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Range
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.TestSupport
import com.ValteRix.wirelessmicvideorecorder.TestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScreenRecorderTest {
    /**
     * Seeded with two files, which the list on the recording screen is expected to show.
     */
    private lateinit var folder: File
    private lateinit var params: Camera.Parameters

    /** A phone with a back and a front camera, a high-quality profile and camera "0"'s exposure range. */
    @Before
    fun setUp() {
        TestSupport.freshProcess(adsOn = false)
        folder = TestSupport.recordings("Recording1.mp4", "Recording2.mp4")
        val app = TestSupport.app
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        // The recorder's 640 by 480 size in the settings test comes from this profile.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
            ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_HIGH, 2, 2, 12000000, 30, 640, 480, 3, 96000, 48000, 1))
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Exposure compensation range of -12 to 12, reached through the camera2 manager; the
        // exposure bar test sets 5, inside it.
        shadowOf(characteristics).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, Range(-12, 12))
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        // Focus modes fixed and continuous-video only, with a maximum zoom of 30. The settings
        // test expects auto focus to be refused, and the pinch test expects zoom to stay at or
        // below 30.
        params = Camera.open(0).parameters.apply {
            set("focus-mode-values", "fixed,continuous-video")
            set("max-zoom", "30")
        }
    }

    /**
     * Builds and fully starts the activity, then runs pending looper tasks so posted setup has
     * finished; returns the controller so tests can drive later lifecycle steps.
     */
    private fun open() = Robolectric.buildActivity(ScreenRecorder::class.java).setup().also { idle() }

    /**
     * Taken fresh after each start, because the recorder is dropped after a stop and a new
     * recording uses a new instance.
     */
    private fun recorder(screen: ScreenRecorder): ShadowMediaRecorder = Shadow.extract(screen.mediarecorder)

    private fun text(screen: ScreenRecorder, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * Moves the main looper's clock forward by whole seconds, running the timer and any delayed
     * task that falls due in that span.
     */
    private fun seconds(n: Long) = ShadowLooper.idleMainLooper(n, TimeUnit.SECONDS)

    /**
     * Idling after the selection lets the spinner's posted selection callback run before the
     * caller checks.
     */
    private fun select(screen: ScreenRecorder, spinner: Int, position: Int) {
        screen.findViewById<Spinner>(spinner).setSelection(position)
        idle()
    }

    @Test
    fun opensOnTheBackCameraWithTheVoiceRouteAndListsTheRecordings() {
        // Default route: the voice icon, and speakerphone on in communication mode.
        val screen = open().get()
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        assertEquals(R.drawable.camera_voice, shadowOf(screen.binding.audioIcon.drawable).createdFromResId)
        val audio = screen.getSystemService(AudioManager::class.java)
        assertTrue(audio.isSpeakerphoneOn)
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
        assertEquals(2, screen.binding.rvMain.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.binding.videos.visibility)
    }

    @Test
    fun withTheMicSwitchedOnUsesTheBluetoothRouteAndWithNoRecordingsHidesTheList() {
        // Emptying the folder and setting ScreenMain.BTFlag before opening are expected to give
        // the bluetooth route and hide both the list and its heading.
        folder.listFiles()!!.forEach { it.delete() }
        ScreenMain.BTFlag = true
        val screen = open().get()
        assertEquals(R.drawable.camera_bluetooth, shadowOf(screen.binding.audioIcon.drawable).createdFromResId)
        val audio = screen.getSystemService(AudioManager::class.java)
        assertTrue(audio.isBluetoothScoOn)
        assertFalse(audio.isSpeakerphoneOn)
        assertEquals(View.GONE, screen.binding.rvMain.visibility)
        assertEquals(View.GONE, screen.binding.videos.visibility)
    }

    @Test
    fun recordsToTheNextNumberedFileAndIgnoresAStopBeforeThreeSeconds() {
        val screen = open().get()
        screen.binding.play.performClick()
        assertEquals(View.VISIBLE, screen.binding.txtTimer.visibility)
        assertEquals("Stop", text(screen, R.id.txtRec))
        val first = recorder(screen)
        assertEquals(File(folder, "Recording1.mp4").path, first.outputPath)
        assertEquals(MediaRecorder.AudioSource.MIC, first.audioSource)

        // At 2 seconds a stop press is ignored and recording goes on; at 3 seconds the same press
        // stops and saves.
        seconds(2)
        screen.binding.play.performClick()
        assertTrue(screen.recording)
        seconds(1)
        screen.binding.play.performClick()
        assertFalse(screen.recording)
        assertEquals("Video captured", ShadowToast.getTextOfLatestToast())
        assertEquals("Start", text(screen, R.id.txtRec))
        assertEquals(View.GONE, screen.binding.txtTimer.visibility)

        // buttonCapture starts a recording the same way play does, and the file number follows the
        // one just saved.
        screen.binding.buttonCapture.performClick()
        assertEquals(File(folder, "Recording2.mp4").path, recorder(screen).outputPath)
    }

    @Test
    fun anHourLongRecordingIsSavedAndANewOneStarted() {
        val screen = open().get()
        screen.binding.play.performClick()
        // After 3600 simulated seconds the recording is saved and a new one begins in the next
        // numbered file without any press.
        seconds(3600)
        assertEquals("Video captured", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.recording)
        assertEquals(File(folder, "Recording2.mp4").path, recorder(screen).outputPath)
        // Ten seconds after the split, the timer is expected to read 11 in hours : minutes :
        // seconds form, one more than the seconds elapsed.
        seconds(10)
        assertEquals("0 : 0 : 11", text(screen, R.id.txtTimer))
    }

    @Test
    fun withAdsOnRecordingStartsBehindTheInterstitial() {
        // With ads on, the play press waits behind the interstitial, and recording starts only
        // once idle() lets the interstitial close.
        TestSupport.freshProcess(adsOn = true)
        val screen = open().get()
        screen.binding.play.performClick()
        assertFalse(screen.recording)
        idle() // the interstitial is shown, then dismissed
        assertTrue(screen.recording)

        // an ad that fails to show is dropped and the recording stops all the same
        seconds(3)
        screen.mInterstitialAd = TestSupport.adThatFailsToShow()
        screen.binding.play.performClick()
        idle()
        assertFalse(screen.recording)
    }

    @Test
    fun flashTurnsTheTorchOnAndOffAndDoesNothingWithoutACamera() {
        val screen = open().get()
        // flash and buttonFlash toggle the same torch state and swap the label between Flash Off
        // and Flash On.
        screen.binding.flash.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, screen.cameraControl!!.parameters.flashMode)
        assertEquals("Flash Off", text(screen, R.id.txtFlash))
        screen.binding.buttonFlash.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, screen.cameraControl!!.parameters.flashMode)
        assertEquals("Flash On", text(screen, R.id.txtFlash))

        // After the camera is released, a flash press changes nothing, not even the label.
        screen.releaseCamera()
        screen.binding.flash.performClick()
        assertEquals("Flash On", text(screen, R.id.txtFlash))
    }

    @Test
    fun flipOpensTheFrontThenTheBackCamera() {
        val screen = open().get()
        // flip and buttonFlip share one toggle, and each press reopens the camera facing the other
        // way, as the last opened id shows.
        screen.binding.flip.performClick()
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        screen.binding.buttonFlip.performClick()
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
    }

    @Test
    fun settingsChoicesAreTheValuesRecorded() {
        val screen = open().get()
        // btnSettings toggles the panel, while laySettings only opens it and changes the label to
        // Close.
        screen.binding.btnSettings.performClick()
        assertEquals(View.VISIBLE, screen.binding.settingLayout.visibility)
        screen.binding.btnSettings.performClick()
        assertEquals(View.GONE, screen.binding.settingLayout.visibility)
        screen.binding.laySettings.performClick()
        assertEquals(View.VISIBLE, screen.binding.settingLayout.visibility)
        assertEquals("Close", text(screen, R.id.txtSettings))

        // Position 4 of the resolution spinner is refused with a toast, and the spinner snaps back
        // to 0.
        select(screen, R.id.spinner1, 4)
        assertEquals("1280*960 (1.2MP 4:3) Resolution Not supported", ShadowToast.getTextOfLatestToast())
        assertEquals(0, screen.findViewById<Spinner>(R.id.spinner1).selectedItemPosition)
        // Auto focus is not in the focus-mode list, so position 0 is refused and the spinner moves
        // to 3, which sets fixed focus.
        select(screen, R.id.spinner2, 0)
        assertEquals("Auto Auto Focus Not supported", ShadowToast.getTextOfLatestToast())
        assertEquals(3, screen.findViewById<Spinner>(R.id.spinner2).selectedItemPosition)
        assertEquals(Camera.Parameters.FOCUS_MODE_FIXED, screen.cameraControl!!.parameters.focusMode)
        // The choices on spinner3 and spinner4 are expected to appear as the recorder's 15 frames
        // per second and 40000000 bit rate.
        select(screen, R.id.spinner3, 3)
        select(screen, R.id.spinner4, 0)
        screen.binding.btnClose.performClick()
        assertEquals(View.GONE, screen.binding.settingLayout.visibility)

        // The size stays at the profile's 640 by 480 because the larger resolution was refused.
        screen.binding.play.performClick()
        val recorder = recorder(screen)
        assertEquals(15, recorder.videoFrameRate)
        assertEquals(40000000, recorder.videoEncodingBitRate)
        assertEquals(640, recorder.videoWidth)
        assertEquals(480, recorder.videoHeight)
    }

    @Test
    fun exposureAndZoomBarsAndAPinchSetTheCamera() {
        val screen = open().get()
        // Setting progress fires the listeners, which are expected to pass 5 straight through as
        // the exposure compensation and 10 as the zoom.
        screen.findViewById<SeekBar>(R.id.exposureSeekbar).progress = 5
        assertEquals(5, screen.cameraControl!!.parameters.exposureCompensation)
        screen.findViewById<SeekBar>(R.id.zoomSeekBar).progress = 10
        assertEquals(10, screen.cameraControl!!.parameters.zoom)

        // two fingers spread apart on the preview: zoom in
        val preview = screen.binding.previewCamera
        // All events share one timestamp; pinch builds a two-pointer event with the fingers spread
        // evenly around x 300 at y 400.
        val t = SystemClock.uptimeMillis()
        fun pinch(action: Int, spread: Float) = MotionEvent.obtain(t, t, action, 2,
            arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 }),
            arrayOf(MotionEvent.PointerCoords().apply { x = 300f - spread; y = 400f }, MotionEvent.PointerCoords().apply { x = 300f + spread; y = 400f }),
            0, 0, 1f, 1f, 0, 0, 0, 0)
        // One finger goes down, then a second 200 px apart, then the gap widens from 240 to 600 px
        // in 40 px steps; zoom must rise above the bar's 10 and stay within the maximum of 30.
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200f, 400f, 0))
        preview.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f))
        for (spread in 120..300 step 20) preview.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, spread.toFloat()))
        val zoom = screen.cameraControl!!.parameters.zoom
        assertTrue(zoom in 11..30)
    }

    @Test
    fun leavingStopsTheRecordingAndTheTorchAndDestroyResetsTheRoute() {
        // Torch on and recording started, then the lifecycle is walked: pause keeps recording;
        // stop after 3 seconds saves, turns the torch off and drops the recorder; destroy releases
        // the camera and sets audio back to normal mode with speakerphone off.
        val controller = open()
        val screen = controller.get()
        screen.binding.flash.performClick()
        screen.binding.play.performClick()
        val recorder = recorder(screen)
        controller.pause() // pauses the recorder; the recording goes on
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        seconds(3)
        controller.stop()
        assertFalse(screen.recording)
        assertEquals("Video captured", ShadowToast.getTextOfLatestToast())
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, screen.cameraControl!!.parameters.flashMode)
        assertNull(screen.mediarecorder)
        // The camera is kept before destroy so its release can still be checked afterwards.
        val camera = screen.cameraControl!!
        controller.destroy()
        assertTrue(shadowOf(camera).isReleased)
        val audio = screen.getSystemService(AudioManager::class.java)
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        assertFalse(audio.isSpeakerphoneOn)
    }
}
