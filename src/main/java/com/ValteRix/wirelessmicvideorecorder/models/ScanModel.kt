package com.ValteRix.wirelessmicvideorecorder.models

/**
 * One row of the device list: the name and address that ScreenMain read from a BluetoothDevice.
 */
class ScanModel(var name: String?, var address: String?)
