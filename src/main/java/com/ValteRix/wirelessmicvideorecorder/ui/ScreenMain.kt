/*
 * Runs the main screen: it lists Bluetooth devices, pairs or unpairs them on tap, routes audio
 * through a Bluetooth SCO link from a switch, and opens the recorder screens. Paired audio-class
 * devices and named devices found by discovery are appended together to mDeviceList and list, so a
 * row index means the same device in both. Three broadcast receivers feed results back: discovery
 * hits, bond changes and SCO state. Unless the stored subscription flag is set, scan and recorder
 * actions set status and go through displayInterstitial, which runs the chosen action at once or
 * after an interstitial closes.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.adapter.ScanAdapter
import com.ValteRix.wirelessmicvideorecorder.databinding.ScreenmainBinding
import com.ValteRix.wirelessmicvideorecorder.models.ScanModel
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import com.ValteRix.wirelessmicvideorecorder.utils.Explorer
import com.ValteRix.wirelessmicvideorecorder.utils.PairDevice
import com.ValteRix.wirelessmicvideorecorder.utils.UnPairDevice
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class ScreenMain : AppCompatActivity() {
    companion object {
        /**
         * Request code passed by bt_on to startActivityForResult and matched again in
         * onActivityResult.
         */
        val REQUEST_ENABLE_BT = 1
        const val MESSAGE_READ = 2
        /**
         * Companion fields live for the whole process, not per activity. BTFlag records whether
         * the mic switch turned SCO on. count keeps growing across new instances of this screen,
         * which changes when displayInterstitial starts showing ads.
         */
        var BTFlag = false
        var count = 0
    }

    /**
     * Inflated on first use, which is the setContentView call in onCreate; the receivers and
     * listeners below reach views through this same binding.
     */
    val binding by lazy {
        ScreenmainBinding.inflate(layoutInflater)
    }
    /**
     * Label shown where the banner goes; it is hidden for subscribed users in onCreate and
     * otherwise once a banner has loaded.
     */
    var adstxt: TextView? = null
    var navView: View? = null
    var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    private var mBTAdapter: BluetoothAdapter? = null
    /**
     * Row models for the adapter, one per entry of mDeviceList and in the same order; the scan
     * paths clear the two lists together and every add appends to both.
     */
    private var list: ArrayList<ScanModel>? = null
    private var mPairedDevices: Set<BluetoothDevice>? = null
    private var mBTArrayAdapter: ArrayAdapter<String>? = null
    /**
     * Devices behind the rows; clickButton indexes it with the adapter position, so it must stay
     * aligned with list.
     */
    private val mDeviceList = ArrayList<BluetoothDevice>()
    private var adapter: ScanAdapter? = null
    /**
     * Pending action for displayInterstitial: "a1" runs a scan, "a2" opens ScreenRecorder and "a3"
     * opens ScreenRecordedVideo; any other value runs nothing.
     */
    var status: String? = null
    /**
     * Progress dialog for an ongoing pairing, created by mPairReceiver on each BONDING broadcast
     * and dismissed when the bond leaves BONDING.
     */
    var pd: ProgressDialog? = null
    private var c_dialog: Dialog? = null
    var b = false
    private var cancelButton: Button? = null
    var infoDialog: Dialog? = null
    var audiomanager: AudioManager? = null
    var share_dialog: Dialog? = null
    var bt_address: String? = null
    var bt_name: String? = null
    var bt_device_type: String? = null

    //ads
    var mAdView: AdView? = null
    /**
     * Preloaded full-screen ad; null means none is ready, and displayInterstitial then runs the
     * pending action without an ad and starts a new load.
     */
    var mInterstitialAd: InterstitialAd? = null
    //ads status
    var adsstatus = false


    /**
     * Receives AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED once the mic switch has registered it,
     * and mirrors the SCO link state into the audio manager and the switch label.
     */
    private val mBluetoothScoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields -1, which matches neither branch, so such broadcasts change
            // nothing; CONNECTING and other states are ignored as well.
            val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
            when (state) {
                AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                    val am: AudioManager =
                        getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // SCO routing is switched on only once the link is actually up;
                    // startBluetoothSco in the switch listener does not set this by itself.
                    am.isBluetoothScoOn = true
                    binding.switchMic!!.text = "Wireless Bluetooth Mic Enabled"
                }

                AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                    val am2 =
                        getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    am2.isBluetoothScoOn = false
                    // Back to MODE_NORMAL, the mode onCreate reads to decide whether the switch
                    // starts checked.
                    am2.mode = AudioManager.MODE_NORMAL
                    binding.switchMic!!.text = "Wireless Bluetooth Mic Disabled"
                }

            }
        }
    }
    /**
     * Registered by discover() for found-device and discovery-finished broadcasts; it appends rows
     * as results arrive and closes the scan dialog at the end.
     */
    var blReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND == action) {
                // Get the BluetoothDevice object from the Intent
                val device: BluetoothDevice = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)!!
                // Runs for every found device, including unnamed ones that the check below then
                // drops.
                adapter!!.setData(mDeviceList)
                // Only named devices are listed: each goes into mDeviceList and list together, so
                // row i of the adapter shows and acts on the same device.
                if (device.name != null) {
                    mDeviceList.add(device)
                    mBTArrayAdapter!!.add(device.name + "\n" + device.address)
                    val name = device.name
                    val address = device.address
                    list!!.add(ScanModel(name, address))
                    // The adapter is set on the recycler again on every hit; onCreate only sets
                    // the layout manager, so the recycler first gets its adapter here or in
                    // listPairedDevices.
                    binding.myrecycler!!.adapter = adapter
                    adapter!!.notifyDataSetChanged()
                    // A device was just appended, so list holds at least one row and this always
                    // takes the else branch, hiding the empty-state views.
                    if (list!!.size == 0) {
                        binding.nodevicetext!!.visibility = View.VISIBLE
                        binding.icon!!.visibility = View.VISIBLE
                    } else {
                        binding.nodevicetext!!.visibility = View.GONE
                        binding.icon!!.visibility = View.GONE
                    }
                    mBTArrayAdapter!!.notifyDataSetChanged()
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                // Closes the dialog shown by the scan paths; cancelling discovery through that
                // dialog or through discover() also ends in this broadcast.
                c_dialog!!.dismiss()
                // Paired audio devices are appended after the discovered ones, so they come last;
                // a bonded device that discovery also found is then listed twice, once from each
                // source.
                listPairedDevices()
            }
        }
    }
    /**
     * Registered in onCreate for the whole life of the screen; turns bond-state changes, whether
     * started by clickButton or from outside, into a progress dialog and toasts.
     */
    private val mPairReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                val state =
                    intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                val prevState =
                    intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)
                // Each BONDING broadcast creates and shows a fresh ProgressDialog in pd, replacing
                // the reference to any earlier one.
                if (state == BluetoothDevice.BOND_BONDING) {
                    pd = ProgressDialog(this@ScreenMain)
                    pd!!.setTitle("Pairing...")
                    pd!!.show()
                }
                // Only a change from BONDING dismisses pd: to BONDED with a toast, to NONE (pairing
                // failed or cancelled) without. A device bonded from any other state gets no toast.
                if (state == BluetoothDevice.BOND_BONDED && prevState == BluetoothDevice.BOND_BONDING) {
                    showToast("Paired")
                    pd!!.dismiss()
                } else if (state == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDING) {
                    pd?.dismiss()
                } else if (state == BluetoothDevice.BOND_NONE && prevState == BluetoothDevice.BOND_BONDED) {
                    showToast("Unpaired")
                }
                // Refresh rows so the adapter can reflect the new bond state, whatever the
                // transition was.
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Launched only below Android 12 to ask the user to enable Bluetooth; both result branches are
     * empty, so the answer is not acted on here and the icons chosen later in onCreate come from
     * isEnabled at that moment.
     */
    private var requestBluetooth: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            //granted
        } else {
            //deny
        }
    }

    /**
     * Launched on Android 12 and later for the scan and connect permissions; the callback is
     * empty, so a refusal is not reported to the user here.
     */
    private val requestMultiplePermissions = registerForActivityResult(
        RequestMultiplePermissions()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The bar colours need API 21; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the
        // status and navigation bars with them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = resources.getColor(R.color.colorPrimary)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.colorPrimary)
        }
        // From Android 12 the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions are
        // requested; older versions ask to switch Bluetooth on instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestMultiplePermissions.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
                )
            )
        } else {
            val data = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            requestBluetooth.launch(data)
        }

        adstxt=findViewById<TextView>(R.id.adstxt)
        //init sharedpref
        SubscribePerf.init(this@ScreenMain);
        //check status subscribe
        adsstatus = SubscribePerf.readbool("status",false)!!;
        // Subscribed users skip all ad setup, so mAdView and mInterstitialAd stay null; onPause,
        // onResume and onDestroy allow for that through their adsstatus checks and ?. calls.
        if (adsstatus)
        {
            adstxt!!.visibility= View.GONE

        }
        else
        {
            MobileAds.initialize(this@ScreenMain) {}
            // Posted to the container so loadBanner runs after the view is attached; getAdSize
            // reads the container width and falls back to the screen width if it is still 0.
            binding.adViewContainer?.post { loadBanner() }
            //admob interstitial ad
            var adRequest = AdRequest.Builder().build()
            // Preloads one interstitial; a failed load leaves mInterstitialAd null, and
            // displayInterstitial then runs actions without an ad and retries the load.
            InterstitialAd.load(this@ScreenMain,resources.getString(R.string.intrestial), adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                }


                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }

            })
        }

        // A device without Bluetooth gets only a toast. The later paths that use mBTAdapter, such
        // as listPairedDevices, onBackPressed, onDestroy and bt_on/bt_off, then do nothing.
        mBTAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBTAdapter==null) {
            Toast.makeText(this@ScreenMain, "Bluetooth Not Available", Toast.LENGTH_SHORT).show()
        }
        else
        {
            // Exactly one of the two icons is visible: btAnim when Bluetooth is off, tapped to
            // turn it on, and btAnimOn when it is on, tapped to turn it off.
            if (!mBTAdapter!!.isEnabled) {
                binding.btAnim?.visibility=View.VISIBLE
                binding.btAnimOn?.visibility=View.GONE
            }
            else
            {
                binding.btAnim?.visibility=View.GONE
                binding.btAnimOn?.visibility=View.VISIBLE
            }
        }


        //bt adapter
        binding.btAnim?.setOnClickListener {
            bt_on()
        }

        // bt  device off
        binding.btAnimOn?.setOnClickListener(View.OnClickListener { bt_off() })

        //btn quit for remove ad frame
        binding.adsfree.setOnClickListener {
            // Opens the Subscribe screen; adsstatus is read only in onCreate, so a change made
            // there shows here once this activity is created again.
            startActivity(Intent(this@ScreenMain,Subscribe::class.java))
        }


        // dialog for show Scan processing
        c_dialog = Dialog(this@ScreenMain)
        c_dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        c_dialog?.setContentView(R.layout.dialogpreviousscan)
        cancelButton = c_dialog?.findViewById(R.id.mycancle)

        cancelButton?.setOnClickListener(View.OnClickListener {
            // Scan paths show this dialog only after checking that the adapter is non-null, so the
            // !! holds when the button is reached from them.
            if (mBTAdapter!!.isDiscovering == true) {
                mBTAdapter!!.cancelDiscovery()
                Toast.makeText(this@ScreenMain, "Discovery Stop", Toast.LENGTH_SHORT).show()
            } else Toast.makeText(this@ScreenMain, "Not Discovering", Toast.LENGTH_SHORT)
                .show()

            c_dialog?.dismiss()
        })



        // Touches outside do not close the dialog, so a scan is normally ended by its button or by
        // discovery finishing.
        c_dialog?.setCanceledOnTouchOutside(false)
        c_dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        //info dialog
        infoDialog = Dialog(this@ScreenMain)
        infoDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        infoDialog!!.setContentView(R.layout.infodialog)

        infoDialog!!.findViewById<ImageView>(R.id.close).setOnClickListener {
            infoDialog!!.dismiss()
        }
        infoDialog!!.setCanceledOnTouchOutside(false)
        infoDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The info dialog shows only while Explorer.infocheck is false; setting the flag before
        // show keeps later onCreate runs from showing it again while it stays true.
        if (!Explorer.infocheck) {
            Explorer.infocheck = true
            infoDialog!!.show()
        }


        // The adapter and both lists must exist before listPairedDevices below and before any
        // receiver fires, since all of them use these with !!.
        list = ArrayList()
        adapter = ScanAdapter(list!!, this@ScreenMain)
        binding.myrecycler?.layoutManager = LinearLayoutManager(this@ScreenMain)
        mBTArrayAdapter = ArrayAdapter(this@ScreenMain, android.R.layout.simple_list_item_1)

        // Registered unconditionally here because onDestroy unregisters it without a guard of its
        // own.
        registerReceiver(mPairReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        // Discovery needs fine location (Android 10 and 11); Android 12 and later grant it only when
        // coarse location is asked for in the same request.
        if (ContextCompat.checkSelfPermission(
                this@ScreenMain,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1
            )
        }
        // list was created a few lines up and is still empty, so this always shows the empty-state
        // views; listPairedDevices hides them if it adds a row.
        if (list!!.size == 0) {
            binding.nodevicetext?.visibility = View.VISIBLE
            binding.icon?.visibility = View.VISIBLE
        } else {
            binding.nodevicetext?.visibility = View.GONE
            binding.icon?.visibility = View.GONE
        }

        //bluetooth list paired device
        listPairedDevices()

        // search bluetooth
        binding.scan?.setOnClickListener {
            // Scanning needs both location providers on, as isGpsEnabled checks; otherwise a
            // dialog offers to open the location settings.
            if (isGpsEnabled()) {
                if (adsstatus) {
                    // Both lists are cleared together so row positions stay aligned with
                    // mDeviceList before new results arrive.
                    mDeviceList.clear()
                    list!!.clear()
                    if (mBTAdapter == null) {
                        Toast.makeText(
                            this@ScreenMain,
                            "Bluetooth device not found!\nTry Again",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (!mBTAdapter!!.isEnabled) Toast.makeText(
                            this@ScreenMain,
                            "Bluetooth device off!\non Bluetooth Device",
                            Toast.LENGTH_SHORT
                        )
                            .show() else {
                            c_dialog!!.show()
                            discover()
                        }
                    }
                } else {
                    // status must be set before displayInterstitial, which reads it right away or
                    // later when the ad is dismissed.
                    status = "a1"
                    displayInterstitial()
                }
            }
            else {
                    AlertDialog.Builder(this@ScreenMain)
                        .setTitle("Please activate location")
                        .setMessage("Click ok to goto settings.")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(
                            android.R.string.yes
                        ) { dialog, which ->
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                        .setNegativeButton(android.R.string.no) { dialog, which -> dialog.dismiss() }
                        .show()
                }

        }
        audiomanager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Any mode other than MODE_NORMAL starts the switch checked. This runs before the listener
        // is attached, so it does not start or stop SCO.
        if (audiomanager!!.mode == AudioManager.MODE_NORMAL) {
            binding.switchMic?.setChecked(false)
        } else {
            binding.switchMic?.setChecked(true)
        }

        // Turning the switch on is refused, and the switch forced back off, when there is no
        // adapter, Bluetooth is off, or no device is listed; only with at least one row does it
        // start or stop SCO.
        binding.switchMic?.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (mBTAdapter == null) {
                    Toast.makeText(
                        this@ScreenMain,
                        "Bluetooth device not found!\nTry Again",
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.warning?.visibility = View.VISIBLE
                    binding.warning?.text = "Bluetooth device not found!"
                    binding.switchMic?.isChecked=false
                } else if (!mBTAdapter!!.isEnabled) {
                    binding.warning?.visibility = View.VISIBLE
                    binding.warning?.text = "Bluetooth device off!"
                    binding.switchMic?.isChecked=false
                    Toast.makeText(
                        this@ScreenMain,
                        "Bluetooth device off!\non Bluetooth Device",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (list!!.size > 0) {
                    if (isChecked) {
                        binding.warning?.visibility = View.GONE
                        BTFlag = true
                        val filter =
                            IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                        // The SCO receiver is registered before startBluetoothSco so the CONNECTED
                        // update is caught; onDestroy unregisters it.
                        registerReceiver(mBluetoothScoReceiver, filter)
                        audiomanager!!.startBluetoothSco()
                    } else {
                        BTFlag = false
                        // Stopping SCO and resetting the mode here does not wait for the
                        // DISCONNECTED broadcast, which sets MODE_NORMAL again and relabels the
                        // switch.
                        audiomanager!!.stopBluetoothSco()
                        audiomanager!!.mode = AudioManager.MODE_NORMAL
                    }
                } else {
                    // Bluetooth is on but no row is listed, so the user is asked to connect a mic
                    // first.
                    binding.warning?.visibility = View.VISIBLE
                    binding.warning?.text = "Before Starting Connect Your Wireless Mic."
                    binding.switchMic?.isChecked=false
                }
            }
        })

        // navigation view
        navView = binding.navigationView?.inflateHeaderView(R.layout.navigation_header)
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.drawer_open,
            R.string.drawer_close
        )
        // The drawer arrow is tinted white to stand out on the coloured bar.
        actionBarDrawerToggle!!.drawerArrowDrawable.color = resources.getColor(R.color.white)
        binding.drawerLayout?.addDrawerListener(actionBarDrawerToggle!!)
        actionBarDrawerToggle!!.syncState()
        // Returning false leaves the tapped item unselected in the navigation view after
        // user_menu_selector has run.
        binding.navigationView?.setNavigationItemSelectedListener { item ->
            user_menu_selector(item)
            false
        }
        binding.home?.setOnClickListener {
            // The home button toggles the start drawer open or closed.
            if (!binding.drawerLayout!!.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout?.openDrawer(Gravity.START)
            } else binding.drawerLayout?.closeDrawer(Gravity.START)
        }
        binding.rate?.setOnClickListener {

            // The market: URI needs a store app; without one ActivityNotFoundException is thrown
            // and the same page opens as a web URL instead.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.ValteRix.wirelessmicvideorecorder")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.ValteRix.wirelessmicvideorecorder")
                    )
                )
            }
        }
        binding.more?.setOnClickListener { view -> ShowPopMenu(view) }
        binding.recording?.setOnClickListener {
            // Subscribed users open the recorder directly; others go through displayInterstitial
            // with status "a2", and the recorded-video button below does the same with "a3".
            if (adsstatus) {
                startActivity(Intent(this@ScreenMain, ScreenRecorder::class.java))
            } else {
                status = "a2"
                displayInterstitial()
            }
        }
        binding.recordingvideo?.setOnClickListener {
            if (adsstatus) {
                startActivity(Intent(this@ScreenMain, ScreenRecordedVideo::class.java))
            } else {
                status = "a3"
                displayInterstitial()
            }
        }
        // Exit dialog shown by onBackPressed. The four app rows open store pages of other
        // packages, rate us opens this package's page via packageName, and no thanks dismisses it
        // and finishes the activity, since onBackPressed itself never finishes.
        share_dialog = Dialog(this@ScreenMain)
        share_dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        share_dialog!!.setCancelable(true)
        share_dialog!!.setContentView(R.layout.exitdialog)
        share_dialog!!.findViewById<RelativeLayout>(R.id.app1).setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.ValteRix.bluetoothmicvoicerecorder")
                )
            )
        })
        share_dialog!!.findViewById<RelativeLayout>(R.id.app2).setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.ValteRix.bluetoothdevicemanager")
                )
            )
        })
        share_dialog!!.findViewById<RelativeLayout>(R.id.app3).setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.ValteRix.bluetoothmicloudspeaker")
                )
            )
        })
        share_dialog!!.findViewById<RelativeLayout>(R.id.app4).setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.ValteRix.bluetoothsharefilesender")
                )
            )
        })
        share_dialog!!.findViewById<LinearLayout>(R.id.rateus).setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        })
        share_dialog!!.findViewById<LinearLayout>(R.id.nothnks).setOnClickListener(View.OnClickListener {
            share_dialog!!.dismiss()
            finish()
        })
    }

    /**
     * Toggles discovery: a running scan is cancelled, which makes blReceiver close the dialog and
     * relist paired devices; otherwise discovery starts and blReceiver is registered for its
     * broadcasts.
     */
    private fun discover() {
        if (mBTAdapter!!.isDiscovering) {
            mBTAdapter!!.cancelDiscovery()
        } else {
            if (mBTAdapter!!.isEnabled) {
                // Only the string adapter is cleared here; the scan paths clear mDeviceList and
                // list themselves before calling this.
                mBTArrayAdapter!!.clear() // clear items

                mBTAdapter!!.startDiscovery()

                // STATE_CHANGED and DISCOVERY_STARTED are also delivered, but blReceiver acts only
                // on ACTION_FOUND and ACTION_DISCOVERY_FINISHED.
                val filter = IntentFilter().apply {
                    addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                    addAction(BluetoothDevice.ACTION_FOUND)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                }
                registerReceiver(blReceiver, filter)
            } else {
                Toast.makeText(
                    this@ScreenMain,
                    "Bluetooth not On\nBefore Using App you Must on Bluetooth",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Appends bonded devices whose class is one of sixteen audio/video classes to mDeviceList and
     * list, so headsets, speakers and similar devices appear without a scan; phones, computers and
     * other classes are skipped.
     */
    @SuppressLint("MissingPermission")
    private fun listPairedDevices() {
        // bondedDevices is read before the isEnabled check. With the adapter off, the set is read
        // but not used; with no adapter at all, nothing is listed.
        mPairedDevices = mBTAdapter?.bondedDevices ?: return
        if (mBTAdapter!!.isEnabled) {
            for (device in mPairedDevices!!) {
                if (device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VCR
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO
                    || device.bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX
                ) {
                    // The device is appended to mDeviceList and list in the same step, keeping
                    // both at the same index.
                    adapter!!.setData(mDeviceList)
                    mDeviceList.add(device)
                    val name = device.name
                    val address = device.address
                    list!!.add(ScanModel(name, address))
                    // A row was just added, so the else branch always runs and the empty-state
                    // views are hidden.
                    if (list!!.size == 0) {
                        binding.nodevicetext!!.visibility = View.VISIBLE
                        binding.icon!!.visibility = View.VISIBLE
                    } else {
                        binding.nodevicetext!!.visibility = View.GONE
                        binding.icon!!.visibility = View.GONE
                    }
                    binding.myrecycler!!.adapter = adapter
                    adapter!!.notifyDataSetChanged()
                }
            }
        } else {
            // Reached only with an adapter that is off; with no adapter the elvis return above has
            // already left.
            Toast.makeText(
                this@ScreenMain,
                "Bluetooth not On\nBefore Using App you Must on Bluetooth",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * position indexes mDeviceList. Tapping a bonded device removes its bond, and tapping any other
     * device starts pairing. The result arrives later through mPairReceiver.
     */
    fun clickButton(position: Int) {
        // position must be below mDeviceList.size, or the lookup throws IndexOutOfBoundsException.
        val device = mDeviceList[position]
        b = false
        // bt_device_type groups the class: COMPUTER_LAPTOP gives "laptop", the sixteen audio/video
        // classes that listPairedDevices accepts give "headphone", WEARABLE_WRIST_WATCH gives
        // "watch", and anything else "unknown". A car kit of class AUDIO_VIDEO_CAR_AUDIO becomes
        // "headphone".
        val bluetoothClass = device.bluetoothClass
        if (bluetoothClass.deviceClass == BluetoothClass.Device.COMPUTER_LAPTOP) {
            bt_device_type = "laptop"
        } else if (bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VCR
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO
            || bluetoothClass.deviceClass == BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX
        ) {
            bt_device_type = "headphone"
        } else if (bluetoothClass.deviceClass == BluetoothClass.Device.WEARABLE_WRIST_WATCH) {
            bt_device_type = "watch"
        } else {
            bt_device_type = "unknown"
        }
        bt_name = device.name
        bt_address = device.address

        // The bond state at tap time decides the action; notifyDataSetChanged runs at once, before
        // the bond change completes, and mPairReceiver refreshes again when it does.
        if (device.bondState == BluetoothDevice.BOND_BONDED) {
            UnPairDevice.unpairDevice(device)
            adapter!!.notifyDataSetChanged()
        } else {
            Toast.makeText(this@ScreenMain, "Paring... \nWait for While", Toast.LENGTH_SHORT)
                .show()
            PairDevice.pairDevice(device)
            adapter!!.notifyDataSetChanged()
        }
    }

    fun showToast(message: String) {
        Toast.makeText(this@ScreenMain, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Back does not call super, so it never closes the screen directly: it stops discovery and
     * shows the exit dialog, whose no thanks button finishes.
     */
    @SuppressLint("MissingPermission")
    override fun onBackPressed() {
        // cancelDiscovery is called unconditionally, then once more if isDiscovering still reports
        // true.
        mBTAdapter?.cancelDiscovery()
        if (mBTAdapter?.isDiscovering == true) mBTAdapter!!.cancelDiscovery()
        share_dialog!!.show()
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        try {
            if (mBTAdapter?.isDiscovering == true) mBTAdapter!!.cancelDiscovery()
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. blReceiver is registered only once discover() has started a scan, and
            // the SCO receiver only once the mic switch was turned on, so each has its own catch.
            unregisterReceiver(mPairReceiver)
            try { unregisterReceiver(blReceiver) } catch (e: IllegalArgumentException) {}
            try { unregisterReceiver(mBluetoothScoReceiver) } catch (e: IllegalArgumentException) {}
            // Whatever the switch showed, SCO routing is turned off and the mode reset, so audio
            // does not stay routed to Bluetooth after this screen is destroyed.
            BTFlag = false
            val audioManager =
                getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.isBluetoothScoOn = false
            audioManager.mode = AudioManager.MODE_NORMAL
            // mAdView exists only when ads were set up, which is what the adsstatus check tests.
            if (!adsstatus) {
                mAdView?.destroy()
            }
        } catch (e: IllegalArgumentException) {
        }
        // super.onDestroy runs after cleanup, including when the outer catch swallowed an
        // IllegalArgumentException.
        super.onDestroy()
    }

    /**
     * Drawer menu actions. scan, start and recorded repeat the scan button and the two recorder
     * buttons with the same status codes "a1", "a2" and "a3"; the other items open a store search,
     * settings or an email chooser.
     */
    private fun user_menu_selector(item: MenuItem) {
        when (item.itemId) {
            R.id.moreApps -> {
                // Publisher search on the store app, falling back to the web store search when no
                // app handles the market: scheme.
                val uri = Uri.parse("market://search?q=pub:ValteRix")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:ValteRix")
                        )
                    )
                }
            }
            R.id.settings -> startActivity(Intent(this@ScreenMain, ScreenSetting::class.java))
            R.id.askedQuestions -> {
                // ACTION_SEND with the recipient array, subject and body prefilled; the chooser
                // lets the user pick any app that accepts the intent.
                val mailIntent = Intent(Intent.ACTION_SEND)
                mailIntent.type = "text/email"
                mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                mailIntent.putExtra(Intent.EXTRA_TEXT, "Dear ...,")
                startActivity(Intent.createChooser(mailIntent, "Send Feedback:"))
            }
            R.id.contactSupport -> {
                val mailIntent2 = Intent(Intent.ACTION_SEND)
                mailIntent2.type = "text/email"
                mailIntent2.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                mailIntent2.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                mailIntent2.putExtra(Intent.EXTRA_TEXT, "Dear ...,")
                startActivity(Intent.createChooser(mailIntent2, "Send Feedback:"))
            }
            R.id.recorded -> if (adsstatus) {
                startActivity(Intent(this@ScreenMain, ScreenRecordedVideo::class.java))
            } else {
                status = "a3"
                displayInterstitial()
            }
            R.id.start -> if (adsstatus) {
                startActivity(Intent(this@ScreenMain, ScreenRecorder::class.java))
            } else {
                status = "a2"
                displayInterstitial()
            }
            // Same scan flow as the scan button in onCreate, including the location check and
            // clearing both lists together.
            R.id.scan -> if (isGpsEnabled()) {
                if (adsstatus) {
                    mDeviceList.clear()
                    list!!.clear()
                    if (mBTAdapter == null) {
                        Toast.makeText(
                            this@ScreenMain,
                            "Bluetooth device not found!\nTry Again",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (!mBTAdapter!!.isEnabled) Toast.makeText(
                            this@ScreenMain,
                            "Bluetooth device off!\non Bluetooth Device",
                            Toast.LENGTH_SHORT
                        )
                            .show() else {
                            c_dialog!!.show()
                            discover()
                        }
                    }
                } else {
                    status = "a1"
                    displayInterstitial()
                }
            } else {
                AlertDialog.Builder(this@ScreenMain)
                    .setTitle("Please activate location")
                    .setMessage("Click ok to goto settings.")

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton(
                        android.R.string.yes
                    ) { dialog, which ->
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                    .setNegativeButton(android.R.string.no) { dialog, which -> dialog.dismiss() }
                    .show()
            }
        }
    }

    /**
     * The drawer toggle handles the drawer icon first; items it does not claim fall through to the
     * default handling.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return if (actionBarDrawerToggle!!.onOptionsItemSelected(menuItem)) true else super.onOptionsItemSelected(
            menuItem
        )
    }

    /**
     * Overflow popup inflated from R.menu.menu3; handled items return true, and any other id
     * reaches the final false so the menu treats it as unhandled.
     */
    fun ShowPopMenu(view: View?) {
        val menu = PopupMenu(this@ScreenMain, view)
        menu.inflate(R.menu.menu3)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.use -> {
                    startActivity(Intent(this@ScreenMain, ScreenHowtoUse::class.java))
                    return@setOnMenuItemClickListener true
                }
                R.id.feedback -> {
                    val mailIntent = Intent(Intent.ACTION_SEND)
                    mailIntent.type = "text/email"
                    mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                    mailIntent.putExtra(Intent.EXTRA_TEXT, "Dear ...,")
                    startActivity(Intent.createChooser(mailIntent, "Send Feedback:"))
                    return@setOnMenuItemClickListener true
                }
                R.id.rateus -> {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.ValteRix.wirelessmicvideorecorder")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.ValteRix.wirelessmicvideorecorder")
                            )
                        )
                    }
                    return@setOnMenuItemClickListener true
                }
                R.id.moreapps -> {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=pub:ValteRix")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/search?q=pub:ValteRix")
                            )
                        )
                    }
                    return@setOnMenuItemClickListener true
                }
            }
            false
        }
        menu.show()
    }


    //bluetooth on off

    private fun bt_on() {
        if (mBTAdapter?.isEnabled == false) {
            val onBTIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(onBTIntent, REQUEST_ENABLE_BT)
            Toast.makeText(applicationContext, "Bluetooth turned on", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Turns Bluetooth off directly through the adapter and swaps the icons at once, without
     * waiting for ACTION_STATE_CHANGED.
     */
    private fun bt_off() {
        if (mBTAdapter?.isEnabled == true) {

            mBTAdapter!!.disable()
            binding.btAnim!!.visibility=View.VISIBLE
            binding.btAnimOn!!.visibility=View.GONE
            Toast.makeText(this@ScreenMain, "Bluetooth turned Off", Toast.LENGTH_SHORT).show()
        }
    }

    // Result of the Bluetooth enable request
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)



        // Check which request we're responding to
        if (requestCode == REQUEST_ENABLE_BT) {

            // Make sure the request was successful
            if (resultCode == RESULT_OK) {

                // On RESULT_OK the adapter is enabled and the on icon shown; any other result
                // keeps the off icon showing so the user can tap it again.
                mBTAdapter!!.enable()
                binding.btAnim!!.visibility=View.GONE
                binding.btAnimOn!!.visibility=View.VISIBLE
                Toast.makeText(applicationContext, "Bluetooth turned on", Toast.LENGTH_SHORT)
                    .show()
            } else {
                binding.btAnim!!.visibility=View.VISIBLE
                binding.btAnimOn!!.visibility=View.GONE
            }
        }
    }

    /**
     * The banner exists only when ads are on; ?. also covers the time before loadBanner has run
     * from its post.
     */
    override fun onPause() {
        if (!adsstatus)
        {
            mAdView?.pause()
        }
         super.onPause()
    }

    /**
     * super.onResume runs first here, mirroring onPause, where the banner is paused before
     * super.onPause.
     */
    override fun onResume() {
         super.onResume()
        if (!adsstatus)
        {
            mAdView?.resume()
        }

    }



    // show banner ad
    private fun loadBanner() {
        // Create the banner ad view.
        mAdView = AdView(this@ScreenMain).apply {
            // Builds a banner with the unit id from resources, replaces whatever the container
            // held, sets its adaptive size and then loads it; the size is set before loadAd
            // because an AdView needs its size before loading.
            adUnitId = getString(R.string.banner)
        }

        binding.adViewContainer?.removeAllViews()
        binding.adViewContainer?.addView(mAdView)


        // Calculate the adaptive ad size.
        val adSize = getAdSize()
        // Set the adaptive ad size on the ad view.
        mAdView?.setAdSize(adSize)

        val adRequest = AdRequest.Builder().build()
        // Start loading the ad in the background.
        mAdView?.loadAd(adRequest)
        // Only onAdLoaded does more than the base class: it hides adstxt once a banner is ready,
        // so the label stays visible if loading fails.
        mAdView?.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdLoaded() {
                adstxt!!.visibility=View.GONE
                super.onAdLoaded()
            }
        }

    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, with the width in dp.
     * Example: a container 1080 px wide at density 2.625 gives 1080 / 2.625 = 411.4, which toInt
     * truncates to 411 dp.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Width is 0 until the container has been laid out, which the check below handles.
        var adWidthPixels = binding.adViewContainer!!.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive banner for orientation and width:
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }


    //intrestial
    fun displayInterstitial() {
        // Runs the action picked by status, showing an interstitial first from the third call on.
        // count is pre-incremented on each call: calls one and two see 1 and 2 and run the action
        // directly; call three sees 3, takes the ad branch, and count++ below makes it 4, so every
        // later call also sees a value above 2.
        if (++count > 2) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(this@ScreenMain)
                // When an ad is ready, the pending action (picked by status) does not run here. It
                // runs only in onAdDismissedFullScreenContent below, after the user closes the ad
                // (or once the ad fails to show).
                mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Load the next ad, then continue with the pending action.
                        val adRequest = AdRequest.Builder().build()
                        // The next interstitial starts loading at once, so one may be ready for
                        // the following call.
                        InterstitialAd.load(this@ScreenMain, resources.getString(R.string.intrestial), adRequest, object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                mInterstitialAd = null
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                mInterstitialAd = interstitialAd
                            }
                        })
                        // "a1" clears both lists before scanning, like the scan button does for
                        // subscribed users.
                        if (status.equals("a1")) {
                            mDeviceList.clear()
                            list!!.clear()
                            if (mBTAdapter == null) {
                                Toast.makeText(
                                    this@ScreenMain,
                                    "Bluetooth device not found!\nTry Again",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                if (!mBTAdapter!!.isEnabled) Toast.makeText(
                                    this@ScreenMain,
                                    "Bluetooth device off!\non Bluetooth Device",
                                    Toast.LENGTH_SHORT
                                )
                                    .show() else {
                                    c_dialog!!.show()
                                    discover()
                                }
                            }
                        } else if (status.equals("a2")) {
                            startActivity(Intent(this@ScreenMain, ScreenRecorder::class.java))
                        } else if (status.equals("a3")) {
                            startActivity(Intent(this@ScreenMain, ScreenRecordedVideo::class.java))
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show: drop that ad and go on
                        // as if it had been dismissed.
                        super.onAdFailedToShowFullScreenContent(adError)
                        mInterstitialAd = null
                        // Calling onAdDismissedFullScreenContent directly reuses its reload and
                        // pending-action code, so the user's action still runs.
                        onAdDismissedFullScreenContent()
                    }

                    // mInterstitialAd is cleared as soon as the ad is on screen, so the next call
                    // either finds a newly loaded ad or takes the no-ad branch.
                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Clear the reference so the same ad isn't shown a second time.
                        mInterstitialAd = null
                    }
                }
            } else {
                // No ad ready: a new load starts and the pending action runs immediately, so the
                // user is not kept waiting for the ad.
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(this@ScreenMain, resources.getString(R.string.intrestial), adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                    }
                })
                if (status.equals("a1")) {
                    if (mBTAdapter == null) {
                        Toast.makeText(
                            this@ScreenMain,
                            "Bluetooth device not found!\nTry Again",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (!mBTAdapter!!.isEnabled) Toast.makeText(
                            this@ScreenMain,
                            "Bluetooth device off!\non Bluetooth Device",
                            Toast.LENGTH_SHORT
                        )
                            .show() else {
                            c_dialog!!.show()
                            discover()
                        }
                    }
                } else if (status.equals("a2")) {
                    startActivity(Intent(this@ScreenMain, ScreenRecorder::class.java))
                } else if (status.equals("a3")) {
                    startActivity(Intent(this@ScreenMain, ScreenRecordedVideo::class.java))
                }
            }
            // Second increment for calls that took the ad branch, so on those count rises by two.
            count++
        } else if (status.equals("a1")) {
            if (mBTAdapter == null) {
                Toast.makeText(
                    this@ScreenMain,
                    "Bluetooth device not found!\nTry Again",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (!mBTAdapter!!.isEnabled) Toast.makeText(
                    this@ScreenMain,
                    "Bluetooth device off!\non Bluetooth Device",
                    Toast.LENGTH_SHORT
                )
                    .show() else {
                    c_dialog!!.show()
                    discover()
                }
            }
        } else if (status.equals("a2")) {
            startActivity(Intent(this@ScreenMain, ScreenRecorder::class.java))
        } else if (status.equals("a3")) {
            startActivity(Intent(this@ScreenMain, ScreenRecordedVideo::class.java))
        }
    }

    //check gps is auvailable
    private fun isGpsEnabled(): Boolean {
        // True only when both the GPS and the network location providers are on; if either is off,
        // the scan paths show the location settings dialog instead.
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

}
