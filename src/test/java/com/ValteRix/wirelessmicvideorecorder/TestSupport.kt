/*
 * Puts the process-wide state and the emulated phone into the shape each test needs, using
 * Robolectric's shadows instead of real hardware. Tests call freshProcess first, then build
 * screens with start or openMain, and call idle after any action whose effect is posted to the
 * main looper. device and recordings create the Bluetooth devices and video files a test lists.
 */
package com.ValteRix.wirelessmicvideorecorder

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import com.ValteRix.wirelessmicvideorecorder.ui.ScreenMain
import com.ValteRix.wirelessmicvideorecorder.utils.Explorer
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import host.MediaStoreProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** What the tests share: a fresh process's state, and the phone set up through Robolectric's shadows. */
object TestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The app's process-wide state as a new process has it; ads on unless a test turns them off. */
    fun freshProcess(adsOn: Boolean = true) {
        // Plain statics are not touched by building activities, so a test only gets a new
        // process's values by setting them here.
        ScreenMain.count = 0
        ScreenMain.BTFlag = false
        Explorer.infocheck = false
        // init comes before writebool, which needs it; status true means ads off, hence the
        // negation.
        SubscribePerf.init(app)
        SubscribePerf.writebool("status", !adsOn)
    }

    /** The five permissions that the app asks for together. */
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
    )

    fun grantAll() = shadowOf(app).grantPermissions(*permissions)

    /**
     * setup runs create through resume, and idle then runs what those callbacks posted.
     */
    fun <T : Activity> start(activity: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activity, intent).setup().get().also { idle() }

    /** ScreenMain started, with the activities it started while opening forgotten. */
    fun openMain(): ScreenMain = start(ScreenMain::class.java).also { shadowOf(it).clearNextStartedActivities() }

    fun idle() = ShadowLooper.idleMainLooper()

    /** A loaded interstitial that fails to show, as one can on a phone. */
    fun adThatFailsToShow() = object : InterstitialAd() {
        override fun show(activity: Activity) {
            // The failure is posted rather than called at once, so it arrives on the next idle and
            // uses whichever callback is set by then.
            android.os.Handler(android.os.Looper.getMainLooper()).post { fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError()) }
        }
    }

    /**
     * Takes the next recorded start off Robolectric's queue, so a second call sees the following
     * one; null when none is left.
     */
    fun startedClass(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /** The rows a RecyclerView shows once laid out on a phone-sized screen. */
    fun rows(list: RecyclerView): List<View> {
        // Exact 720 by 1200 measuring and layout make the RecyclerView create its rows; rows that
        // do not fit in that height are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1200)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun device(address: String, name: String?, deviceClass: Int): BluetoothDevice {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        shadowOf(device).setName(name)
        // BluetoothClass has no public int constructor, so reflection opens it to give the device
        // its class bits.
        val constructor = BluetoothClass::class.java.getDeclaredConstructor(Int::class.java)
        constructor.isAccessible = true
        shadowOf(device).setBluetoothClass(constructor.newInstance(deviceClass))
        return device
    }

    /**
     * The external storage with the media stand-in registered; returns the app's recordings folder
     * with the given videos in it, the first oldest.
     */
    fun recordings(vararg names: String): File {
        // the phone's external storage: the volume that holds the app's external media dir
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard0").toPath())
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val dir = File(app.externalMediaDirs[0], "Wireless Video Recorder")
        dir.mkdirs()
        // The i-th file gets 2048 × (i + 1) bytes and a time one minute after the one before:
        // recordings("a.mp4", "b.mp4") gives 2048 and 4096 bytes.
        names.forEachIndexed { i, name ->
            File(dir, name).apply { writeBytes(ByteArray(2048 * (i + 1))); setLastModified(1_700_000_000_000 + i * 60_000L) }
        }
        return dir
    }
}
