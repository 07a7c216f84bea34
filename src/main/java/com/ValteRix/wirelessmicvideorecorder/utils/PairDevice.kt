/*
 * Calls a device's createBond through reflection; a null device is skipped and any exception is
 * only logged.
 */
package com.ValteRix.wirelessmicvideorecorder.utils

import android.bluetooth.BluetoothDevice
import android.util.Log

object PairDevice {
    fun pairDevice(device: BluetoothDevice?) {
        try {
            val m = device?.javaClass?.getMethod("createBond")
            m?.invoke(device)
        } catch (e: Exception) {
            Log.e("khan", e.toString())
        }
    }
}
