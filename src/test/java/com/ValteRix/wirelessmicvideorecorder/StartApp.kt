/*
 * Nothing starts by itself under Robolectric: the splash's next activity is only recorded, so the
 * test rebuilds that activity from the recorded intent and runs it through setup. The drawn screen
 * is written as a full-quality PNG, and a splash that starts nothing makes next null and fails the
 * run.
 */
package com.ValteRix.wirelessmicvideorecorder

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ValteRix.wirelessmicvideorecorder.ui.ScreenSplash
import host.MediaStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): launches ScreenSplash under Robolectric as a new user would, lets the
 * 5-second splash pass, prints the screen it lands on with its texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val splash = Robolectric.buildActivity(ScreenSplash::class.java).setup().get()
        // Advances the paused main looper clock by five seconds so the splash's delayed work runs.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        println("Landed on: " + screen.javaClass.simpleName)
        printTexts(screen.window.decorView)
        val root = screen.window.decorView
        // At w360dp-h640dp and xhdpi's 2x density the window is up to 720 by 1280 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("user.dir"), "target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + png)
    }

    private fun printTexts(view: View) {
        // A view that is not VISIBLE is skipped with all its children; texts print depth first in
        // child order.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
