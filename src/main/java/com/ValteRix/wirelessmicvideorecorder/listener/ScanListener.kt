/*
 * Declares one callback that hands the implementer the Int position of a clicked button.
 */
package com.ValteRix.wirelessmicvideorecorder.listener

interface ScanListener {
    fun onBtnClick(position:Int)
}
