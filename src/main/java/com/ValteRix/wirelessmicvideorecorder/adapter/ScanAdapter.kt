/*
 * Shows Bluetooth scan results in a RecyclerView, taking each row's text from discoverList and its
 * device class and bond state from a parallel BluetoothDevice list passed in through setData. The
 * row count comes from discoverList alone, so the two lists must line up by index, and setData
 * must run before the first bind. Audio/video devices get an icon, a name, an address and a Pair
 * or Unpair button, whose tap goes to clickButton on a hosting ScreenMain; other rows are blanked.
 */
package com.ValteRix.wirelessmicvideorecorder.adapter

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.models.ScanModel
import com.ValteRix.wirelessmicvideorecorder.ui.ScreenMain

class ScanAdapter(
    var discoverList: List<ScanModel>,
    var context: Context
) :
    RecyclerView.Adapter<ScanAdapter.ViewHolder>() {
    /**
     * Devices in the same order as discoverList; it stays null until setData runs, and
     * onBindViewHolder dereferences it with !!, so a bind before setData throws.
     */
    private var mData: List<BluetoothDevice>? = null
    /**
     * Only stores the reference and requests no refresh, so rows already bound keep their old
     * content until the caller notifies the adapter.
     */
    fun setData(data: List<BluetoothDevice>) {
        mData = data
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapterscan, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = discoverList[position]
        // Indexed with the same position as discoverList, so it needs at least getItemCount()
        // entries; with 5 scan models and 4 devices, binding position 4 throws
        // IndexOutOfBoundsException.
        val device = mData!![position]
        val bluetoothClass = device.bluetoothClass
        if (holder.name.text != "" || holder.name.text != null) {

            // Only audio/video class devices get their row filled in
            if ((bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VCR)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR)
                || (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)
            ) {
                holder.device_pic.setImageResource(R.drawable.ic_headphone_symbol)

                // A BOND_BONDED device shows Unpair, while BOND_NONE or BOND_BONDING show Pair, as
                // read at bind time.
                holder.pair_btn.text =
                    if (device.bondState == BluetoothDevice.BOND_BONDED) "Unpair" else "Pair"
                val name = model.name
                val str_address = model.address
                holder.name.text = name
                holder.address.text = str_address
                // The lambda captures this bind's position, and the tap does nothing unless the
                // context is a ScreenMain.
                holder.pair_btn.setOnClickListener {
                    if (context is ScreenMain) {
                        (context as ScreenMain).clickButton(position)
                    }
                }
                Log.e("newwww", "newwwww")


            } else {
                // Any other device gets the blank row of a new holder, so a recycled one shows
                // nothing of the device it held before.
                holder.device_pic.setImageDrawable(null)
                holder.pair_btn.setText(R.string.pair)
                holder.name.text = ""
                holder.address.text = ""
                holder.pair_btn.setOnClickListener(null)
            }


        }
    }

    /**
     * Only discoverList is counted, so mData must be kept at least as long.
     */
    override fun getItemCount(): Int {
        return discoverList.size

    }

    /**
     * Looks up the four row views once per inflated layout, so binds reuse them rather than
     * searching the view tree each time.
     */
    class ViewHolder( itemView: View) :
        RecyclerView.ViewHolder( itemView) {
        var name: TextView = itemView.findViewById<TextView>(R.id.name_bt)
        var address: TextView = itemView.findViewById<TextView>(R.id.address_bt)
        var pair_btn: Button = itemView.findViewById<Button>(R.id.pair_btn)
        var device_pic: ImageView = itemView.findViewById<ImageView>(R.id.image_device)
    }

}
