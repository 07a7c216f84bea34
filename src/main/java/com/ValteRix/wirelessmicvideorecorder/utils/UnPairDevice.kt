/*
 * Calls a device's removeBond through reflection; a null device throws inside the try, so like any
 * failure it is only logged.
 */
package com.ValteRix.wirelessmicvideorecorder.utils

import android.bluetooth.BluetoothDevice
import android.util.Log

object UnPairDevice {
    fun unpairDevice(device: BluetoothDevice?) {
        try {
            val m = device!!.javaClass.getMethod("removeBond")
            m.invoke(device)
        } catch (e: Exception) {
            Log.e("khan", e.toString())
            e.printStackTrace()
        }
    }
}
