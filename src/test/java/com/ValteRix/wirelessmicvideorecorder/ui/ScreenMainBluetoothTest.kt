/*
 * Exercises ScreenMain's Bluetooth features against Robolectric's emulated adapter: turning the
 * radio on and off, listing bonded audio devices, scanning with its location and radio checks,
 * pairing and unpairing rows, bond broadcasts and the mic switch. Devices are built once per test
 * instance with fixed device classes; the phone's class is not an audio one, which the list tests
 * rely on. Broadcasts are delivered only when the main looper is idled, so each send is followed
 * by idle before its effect is checked.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.location.LocationManager
import android.media.AudioManager
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.TestSupport
import com.ValteRix.wirelessmicvideorecorder.TestSupport.device
import com.ValteRix.wirelessmicvideorecorder.TestSupport.idle
import com.ValteRix.wirelessmicvideorecorder.TestSupport.openMain
import com.ValteRix.wirelessmicvideorecorder.adapter.ScanAdapter
import com.ValteRix.wirelessmicvideorecorder.models.ScanModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreenMainBluetoothTest {
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val headphones = device("00:11:22:33:44:01", "Headphones", BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES)
    private val handsfree = device("00:11:22:33:44:02", "Handsfree", BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE)
    private val phone = device("00:11:22:33:44:03", "Phone", BluetoothClass.Device.PHONE_SMART)

    @Before
    fun setUp() = TestSupport.freshProcess()

    private fun bond(vararg devices: BluetoothDevice) {
        // setCreatedBond(true) makes the following createBond succeed, and the adapter then
        // reports exactly these devices as bonded.
        devices.forEach { shadowOf(it).setCreatedBond(true); it.createBond() }
        shadowOf(adapter).setBondedDevices(devices.toSet())
    }

    private fun rows(main: ScreenMain) = TestSupport.rows(main.findViewById(R.id.myrecycler))

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun bluetoothOnAndOff() {
        val main = openMain()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bt_anim).visibility)
        main.findViewById<View>(R.id.bt_anim).performClick()
        // The screen asks for Bluetooth with startActivityForResult; Robolectric records the
        // request, and receiveResult feeds an answer back as the system would.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        // Cancelled: the radio stays off and the off icon stays shown.
        shadowOf(main).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bt_anim).visibility)
        assertFalse(adapter.isEnabled)

        main.findViewById<View>(R.id.bt_anim).performClick()
        // Accepted: afterwards the adapter reports enabled and the on icon replaces the off one.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, null)
        assertTrue(adapter.isEnabled)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bt_anim).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bt_anim_on).visibility)

        main.findViewById<View>(R.id.bt_anim_on).performClick()
        assertFalse(adapter.isEnabled)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bt_anim).visibility)
        assertEquals("Bluetooth turned Off", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutBluetoothTheScreenOpensAndItsButtonsBackAndLeavingWork() {
        // With Bluetooth reported unsupported the screen must still open, show its no-device text
        // and take clicks; the controller is kept so onDestroy also runs.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        val controller = Robolectric.buildActivity(ScreenMain::class.java).setup()
        val main = controller.get()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nodevicetext).visibility)
        main.findViewById<View>(R.id.bt_anim).performClick()
        // Back shows a dialog instead of leaving at once.
        main.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        controller.destroy()
    }

    @Test
    fun listsTheBondedAudioDevicesOnly() {
        adapter.enable()
        // All three are bonded, yet only the two audio devices are listed; both sides are sorted
        // because the row order is not checked.
        bond(headphones, handsfree, phone)
        val rows = rows(openMain())
        assertEquals(listOf("Headphones", "Handsfree").sorted(), rows.map { text(it, R.id.name_bt) }.sorted())
        assertTrue(rows.all { text(it, R.id.pair_btn) == "Unpair" })
    }

    @Test
    fun scanNeedsLocationAndBluetoothOn() {
        shadowOf(TestSupport.app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = openMain()
        // discovery needs fine location: the screen asks for it with coarse location granted
        assertTrue(android.Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(main).lastRequestedPermission.requestedPermissions)
        // With every location provider off, a scan stops at the dialog; its positive button opens
        // the location settings.
        main.findViewById<View>(R.id.scan).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please activate location", shadowOf(dialog).title)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivity.action)

        // With the network provider on, the location check passes, and the radio being off is the
        // next thing a scan stops at.
        shadowOf(TestSupport.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        main.findViewById<View>(R.id.scan).performClick()
        assertEquals("Bluetooth device off!\non Bluetooth Device", ShadowToast.getTextOfLatestToast())
        assertFalse(adapter.isDiscovering)
    }

    @Test
    fun scanListsTheNamedDevicesFoundAndEachRowPairsItsOwnDevice() {
        adapter.enable()
        shadowOf(TestSupport.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val main = openMain()
        // A scan with radio and location on shows the progress dialog and starts discovery.
        main.findViewById<View>(R.id.scan).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(adapter.isDiscovering)
        val mic = device("00:11:22:33:44:04", "Mic", BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE)
        val speaker = device("00:11:22:33:44:06", "Speaker", BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER)
        // Only the speaker's createBond is set to succeed, so the later bond states show which
        // device a row's click reached.
        shadowOf(speaker).setCreatedBond(true)
        // Found in this order: a named mic, a nameless headset and the speaker; the nameless one
        // must not get a row, and arrival order is kept.
        for (found in listOf(mic, device("00:11:22:33:44:05", null, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES), speaker)) {
            main.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found))
        }
        idle()
        val rows = rows(main)
        assertEquals(listOf("Mic", "Speaker"), rows.map { text(it, R.id.name_bt) })
        // Row 1 is the speaker: its click bonds the speaker and leaves the mic unbonded.
        rows[1].findViewById<Button>(R.id.pair_btn).performClick()
        assertEquals(BluetoothDevice.BOND_BONDED, speaker.bondState)
        assertEquals(BluetoothDevice.BOND_NONE, mic.bondState)
        assertEquals("Paring... \nWait for While", ShadowToast.getTextOfLatestToast())

        // the radio ends discovery: the dialog closes
        adapter.cancelDiscovery()
        main.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // a new scan behind the interstitial (third gated action) starts from an empty list
        ScreenMain.count = 2
        main.findViewById<View>(R.id.scan).performClick()
        idle()
        // Only the mic is found this time, so any row left from the first scan, such as Speaker,
        // would show up in the set.
        main.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, mic))
        idle()
        // (discover() registers its receiver again on each scan, so a find may show twice)
        assertEquals(setOf("Mic"), rows(main).map { text(it, R.id.name_bt) }.toSet())
        // The dialog's cancel button ends discovery and reports it in a toast.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mycancle).performClick()
        assertEquals("Discovery Stop", ShadowToast.getTextOfLatestToast())
        assertFalse(adapter.isDiscovering)
    }

    @Test
    fun aRecycledRowShowsNothingOfTheDeviceItHeldBefore() {
        val main = openMain()
        // Two models and two devices at positions 0 and 1; one holder is bound to row 0 and then
        // reused for row 1, the way a scrolled RecyclerView recycles it.
        val rows = ScanAdapter(listOf(ScanModel("Headphones", headphones.address), ScanModel("Phone", phone.address)), main)
        rows.setData(listOf(headphones, phone))
        val holder = rows.onCreateViewHolder(main.findViewById(R.id.myrecycler), 0)
        rows.onBindViewHolder(holder, 0)
        rows.onBindViewHolder(holder, 1)
        // After the rebinding nothing of row 0 remains: no name, the Pair text and no click
        // listener.
        assertEquals("", holder.name.text.toString())
        assertEquals("Pair", holder.pair_btn.text.toString())
        assertFalse(holder.pair_btn.hasOnClickListeners())
    }

    @Test
    fun withAdsOffAScanListsWhatItFindsAndEnds() {
        // Called again after setUp, so this test runs with ads off.
        TestSupport.freshProcess(adsOn = false)
        adapter.enable()
        shadowOf(TestSupport.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val main = openMain()
        main.findViewById<View>(R.id.scan).performClick()
        assertTrue(adapter.isDiscovering)
        // Both broadcasts are queued before one idle, so they are delivered in sending order: the
        // find first, then the end of discovery.
        main.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, headphones))
        main.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        idle()
        assertEquals(listOf("Headphones"), rows(main).map { text(it, R.id.name_bt) })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aBondedRowUnpairsItsDeviceAndBondBroadcastsAreShown() {
        adapter.enable()
        bond(headphones)
        val main = openMain()
        // The only row is the bonded headphones; its click removes the bond.
        rows(main)[0].findViewById<Button>(R.id.pair_btn).performClick()
        assertEquals(BluetoothDevice.BOND_NONE, headphones.bondState)

        // Sends a bond change with the new and previous state but no device extra, then idles so
        // the screen's receiver runs.
        fun bondChange(state: Int, previous: Int) {
            main.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state).putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous))
            idle()
        }
        bondChange(BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED)
        assertEquals("Unpaired", ShadowToast.getTextOfLatestToast())
        // A change into BONDING opens a progress dialog, which the change to BONDED then closes.
        bondChange(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE)
        val progress = ShadowDialog.getLatestDialog()
        assertEquals("Pairing...", shadowOf(progress).title)
        bondChange(BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING)
        assertEquals("Paired", ShadowToast.getTextOfLatestToast())
        assertFalse(progress.isShowing)
    }

    @Test
    fun micSwitchWarnsWhenBluetoothIsOffOrNothingIsListed() {
        val main = openMain()
        val switch = main.findViewById<android.widget.Switch>(R.id.switch_mic)
        val warning = main.findViewById<TextView>(R.id.warning)
        // Radio off: checking the switch is undone at once and the reason is shown in the warning
        // view.
        switch.isChecked = true
        assertEquals("Bluetooth device off!", warning.text.toString())
        assertFalse(switch.isChecked)

        adapter.enable()
        // Radio on but nothing bonded: the no-device text is shown, and the switch again refuses,
        // leaving BTFlag false.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nodevicetext).visibility)
        switch.isChecked = true
        assertEquals("Before Starting Connect Your Wireless Mic.", warning.text.toString())
        assertFalse(switch.isChecked)
        assertFalse(ScreenMain.BTFlag)
    }

    @Test
    fun micSwitchRoutesTheMicOverSco() {
        adapter.enable()
        bond(headphones)
        val main = openMain()
        val switch = main.findViewById<android.widget.Switch>(R.id.switch_mic)
        // Checking the switch with a bonded audio device listed sets BTFlag; the switch text then
        // follows the SCO state broadcasts.
        switch.isChecked = true
        assertTrue(ScreenMain.BTFlag)
        main.sendBroadcast(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED))
        idle()
        assertEquals("Wireless Bluetooth Mic Enabled", switch.text.toString())
        main.sendBroadcast(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED))
        idle()
        assertEquals("Wireless Bluetooth Mic Disabled", switch.text.toString())

        // Unchecking clears the flag and puts the audio mode back to normal.
        switch.isChecked = false
        assertFalse(ScreenMain.BTFlag)
        assertEquals(AudioManager.MODE_NORMAL, main.getSystemService(AudioManager::class.java).mode)
    }
}
