/*
 * Tests the permission screen's button. With everything granted, the button opens the main screen
 * and finishes. Otherwise it requests the five permissions in TestSupport.permissions and acts on
 * the result. Results are fed by calling onRequestPermissionsResult directly with the request code
 * Robolectric recorded, because no system prompt runs.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.content.pm.PackageManager
import android.view.View
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.TestSupport
import com.ValteRix.wirelessmicvideorecorder.TestSupport.startedClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreenPermissionTest {
    /**
     * The permissions the screen is expected to request, in this order.
     */
    private val five = TestSupport.permissions

    @Before
    fun setUp() = TestSupport.freshProcess()

    @Test
    fun withAllGrantedTheButtonOpensTheMainScreen() {
        TestSupport.grantAll()
        val screen = TestSupport.start(ScreenPermission::class.java)
        screen.findViewById<View>(R.id.permission).performClick()
        assertEquals("All Permissions Granted Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(ScreenMain::class.java.name, startedClass(screen))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun otherwiseItAsksAndOpensTheMainScreenOnlyWhenAllFiveAreGranted() {
        val screen = TestSupport.start(ScreenPermission::class.java)
        screen.findViewById<View>(R.id.permission).performClick()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(five.toList(), request.requestedPermissions.toList())

        val granted = IntArray(5) { PackageManager.PERMISSION_GRANTED }
        // Only the fourth result is denied, and that single denial is enough for the toast and for
        // no navigation.
        screen.onRequestPermissionsResult(request.requestCode, five, granted.copyOf().also { it[3] = PackageManager.PERMISSION_DENIED })
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast())
        assertNull(startedClass(screen))

        // All five granted on the same request code now opens the main screen.
        screen.onRequestPermissionsResult(request.requestCode, five, granted)
        assertEquals(ScreenMain::class.java.name, startedClass(screen))
    }
}
