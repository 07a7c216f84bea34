/*
 * Records camera video with the legacy Camera API and MediaRecorder, and lists earlier recordings
 * from the app's media folder. onCreate sets up the window, an optional interstitial ad, the audio
 * route (Bluetooth SCO or speaker, chosen by ScreenMain.BTFlag), the one-hour tick timer, the
 * frame-rate and bit-rate spinners, and the video list. onStart opens the camera, attaches a
 * CameraPreview to the layout's SurfaceView, and wires the resolution, focus, exposure and zoom
 * controls. The record buttons call recordingStart or recordingStop, directly when adsstatus is
 * true and through displayInterstitial otherwise. The spinner positions are kept in pos,
 * posFrameRate and posBitRate, with defaultW and defaultH; prepareMediaRecorder reads them to
 * configure each new numbered file, and the preference "n" carries that number between recordings.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.util.Range
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.widget.ZoomControls

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.adapter.ScreenVideoAdapter
import com.ValteRix.wirelessmicvideorecorder.databinding.ScreenrecorderBinding
import com.ValteRix.wirelessmicvideorecorder.models.VideoModel
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd

import java.io.File
import java.io.IOException
import java.sql.Time
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.text.StringCharacterIterator
import java.util.Date

import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Deprecation warnings are silenced for the whole activity, which is built on
 * android.hardware.Camera, Camera.Parameters, SurfaceHolder.setType, getColor without a theme and
 * similar deprecated calls.
 */
@Suppress("DEPRECATION")
class ScreenRecorder : AppCompatActivity(), View.OnTouchListener {
    /**
     * Inflated on first access, which is setContentView(binding.root) in onCreate; after that,
     * binding and findViewById both reach the same view instances.
     */
    val binding by lazy { ScreenrecorderBinding.inflate(layoutInflater) }
    /**
     * Non-null only from the start of prepareMediaRecorder until releaseMediaRecorder, which
     * resets, releases and nulls it. The start, stop, pause and resume calls all go through !!,
     * inside try blocks.
     */
    var mediarecorder: MediaRecorder? = null
    /**
     * Created in onStart; selectCamera and the resolution and focus spinners call refreshCamera on
     * it to restart the preview after a camera or parameter change.
     */
    var camPreview: CameraPreview? = null
    private var zoomControls: ZoomControls? = null
    private var myContext: Context? = null
    private var FRONTCAMERA = false
    /**
     * Set true at the top of recordingStart, before the recorder is prepared, and false in
     * recordingStop only after the recorder is released. Each record button, displayInterstitial,
     * onStop, onPause and onResume decide what to do from it.
     */
    var recording = false
    var surfaceHolder: SurfaceHolder? = null
    /**
     * The single open camera. onStart opens it with Camera.open(), selectCamera replaces it, and
     * releaseCamera releases it and sets it to null. Most users check it for null before touching
     * its parameters.
     */
    var cameraControl: Camera? = null
    var MSGFlag = true
    private var STARTFLAG = false
    /**
     * True after torch mode was last applied. Both flash buttons toggle it, and recordingStop and
     * onStop set it back to false with the flash turned off.
     */
    var FLASHFLAG = false
    /**
     * Number of the current recording, as a string. prepareMediaRecorder sets it to the stored "n"
     * plus one, and recordingStop writes it back under "n".
     */
    private var stringtxt: String? = ""
    private var msgcontinue: String? = null
    private var msgbtsettings: String? = null
    private val currentZoomLevel = 5
    var currentZoom = 5
    /**
     * True while the settings panel is closed; both settings buttons read it to choose between
     * opening and closing, then invert it.
     */
    var flagSettings = true
    /**
     * Read by selectCamera before the flip handlers invert it: false opens the front camera, true
     * opens the back one. It starts false while onStart's camera is in use, so the first flip goes
     * to the front camera and the next flip back.
     */
    var flagFlip = false
    /**
     * Set by the timer when a recording reaches one hour. recordingStop then clears it and calls
     * recordingStart, so the recording goes on in a new numbered file.
     */
    var flagRec = false
    /**
     * Preview size that onStart reads from the camera. It becomes the "Default" resolution entry,
     * sets the upper bound for every other entry, and is the video size prepareMediaRecorder uses
     * when pos is 0.
     */
    var defaultH = 0
    var defaultW = 0
    var msg = ""
    /**
     * Assigned in onCreate before the preview's touch listener is set, so onTouch never reads it
     * uninitialized.
     */
    private lateinit var mScaleGestureDetector: ScaleGestureDetector
    /**
     * Scale factor of the latest pinch event; ScaleListener stores it and turns it into a zoom
     * step.
     */
    var mScaleFactor = 1.0f
    private val mPrimStartTouchEventX = -1f
    private val mPrimStartTouchEventY = -1f
    private val mSecStartTouchEventX = -1f
    private val mSecStartTouchEventY = -1f
    private var mPrimSecStartTouchDistance = 0f
    private var mDist = 0f
    private var brightness = 0
    var filter: IntentFilter? = null
    var settingsCanWrite = false
    /**
     * Both refer to the private preferences named after the app string. Key "n" holds the number
     * of the last saved recording as a string, and createDir seeds it with "0".
     */
    var editor: SharedPreferences.Editor? = null
    var sharedPref: SharedPreferences? = null
    /**
     * Output file path. onCreate sets a fixed Recording.mp4 path in the app folder, and
     * prepareMediaRecorder replaces it with the numbered file for each recording. Both media scans
     * pass it.
     */
    var path: String? = null

    /**
     * Elapsed recording time, used only as an hours/minutes/seconds counter. The timer's onTick
     * advances it, onFinish resets it to 0:0:0, and recordingStop turns it into seconds.
     */
    var time: Time? = null
    /**
     * Index into the bit-rate spinner. The initial 2 matches dropdown1.setSelection(2), which
     * prepareMediaRecorder maps to 20000000 bps.
     */
    var posBitRate = 2
    var posFocus = 3
    /**
     * Last accepted resolution index, 0 to 5. An unsupported choice puts the spinner back to this
     * index, and prepareMediaRecorder maps it to a video size.
     */
    var pos = 0
    /**
     * Index into the frame-rate spinner; prepareMediaRecorder maps 0, 1, 2 and 3 to 30, 25, 24 and
     * 15 fps.
     */
    var posFrameRate = 0
    /**
     * The loaded interstitial, if any. It is set to null once the ad shows or fails to show, so no
     * ad object is shown twice.
     */
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Only the record buttons set this, to "a2", just before calling displayInterstitial. Both of
     * its paths toggle recording only when it holds that value.
     */
    var status: String? = null
    /**
     * Read from SubscribePerf key "status" in onCreate. When true, no ads are loaded and the
     * record buttons toggle recording directly.
     */
    var adsstatus = false
    var files: ArrayList<VideoModel> =
        ArrayList<VideoModel>()

    /**
     * Handles a record press while ads are on. With an ad loaded, it shows the ad and leaves the
     * start or stop to the dismiss callback. With none, it asks for a new ad for the next press
     * and toggles recording at once, so the user never waits for an ad to load.
     */
    fun displayInterstitial() {
        // If an ad is loaded show it, otherwise request a new one.
        if (mInterstitialAd != null) {
            // While an ad is showing, recording is toggled only from
            // onAdDismissedFullScreenContent. If the ad fails to show, it is dropped and recording
            // is toggled as if it had been dismissed.
            mInterstitialAd!!.show(this@ScreenRecorder)
            mInterstitialAd!!.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Load the next ad, then toggle recording.
                        val adRequest = AdRequest.Builder().build()
                        InterstitialAd.load(
                            this@ScreenRecorder,
                            resources.getString(R.string.intrestial),
                            adRequest,
                            ScreenRecorderInterstitialCallback(this@ScreenRecorder)
                        )
                        // Requiring "a2" limits this start or stop to a dismissal that follows a
                        // record button press.
                        if (status == "a2") {
                            try {
                                if (recording) {
                                    recordingStop()
                                } else {
                                    recordingStart()
                                }
                            } catch (e: Exception) {
                                Log.e("Error", "Stop Recording Error " + e.message)
                            }
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Code to be invoked when the interstitial ad
                        // failed to show fullscreen content.
                        super.onAdFailedToShowFullScreenContent(adError)
                        mInterstitialAd = null
                        onAdDismissedFullScreenContent()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // make sure to set the interstitialAd to null after displaying
                        // an interstitial ad
                        mInterstitialAd = null
                    }
                }
        } else {
            // No ad is ready: one is requested for the next press while the current press is
            // handled right away below.
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                resources.getString(R.string.intrestial),
                adRequest,
                ScreenRecorderInterstitialCallback(this@ScreenRecorder))
            if (status == "a2") {
                try {
                    if (recording) {
                        recordingStop()
                    } else {
                        recordingStart()
                    }
                } catch (e: Exception) {
                    Log.e("Error", "Stop Recording Error " + e.message)
                }
            }
        }
    }

    /**
     * Sets up the window, ads, audio route, timer, settings spinners, control buttons and the list
     * of saved videos. The camera itself is opened later, in onStart.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before any content is set, which is why it runs ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Fullscreen hides the status bar, and FLAG_KEEP_SCREEN_ON keeps the display awake while a
        // long recording runs.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) //int flags, int mask
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(binding.root)
        // setNavigationBarColor and setStatusBarColor exist only from API 21, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow()
                .setNavigationBarColor(getResources().getColor(R.color.colorPrimary))
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary))
        }


        // SubscribePerf is initialised before it is read. The !! makes a null result from readbool
        // throw here rather than later.
        SubscribePerf.init(this@ScreenRecorder)
        adsstatus = SubscribePerf.readbool("status", false)!!


        // Without the "status" flag, the Mobile Ads SDK is initialised and one interstitial is
        // requested, so the first record press may already have an ad to show.
        if (!adsstatus) {
            //  LOading the Intrestial
            MobileAds.initialize(this@ScreenRecorder) { }
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                this@ScreenRecorder,
                resources.getString(R.string.intrestial),
                adRequest,
                ScreenRecorderInterstitialCallback(this@ScreenRecorder))
        }


        // Must be set before the branch below, which uses it through !!.
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager


        val displayMetrics = DisplayMetrics()
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)


        // Bluetooth route: SCO on, speaker off, normal mode. Otherwise: SCO off, speaker on,
        // in-communication mode. Both branches call startBluetoothSco, and onDestroy undoes either
        // route.
        if (ScreenMain.BTFlag) {
            binding.audioIcon.setImageResource(R.drawable.camera_bluetooth)

            audioManager!!.setBluetoothScoOn(true)
            audioManager!!.setSpeakerphoneOn(false)
            audioManager!!.setMode(AudioManager.MODE_NORMAL)
            audioManager!!.startBluetoothSco()
            Log.e("BTFlag", "true")
        } else {
            binding.audioIcon.setImageResource(R.drawable.camera_voice)

            audioManager!!.setBluetoothScoOn(false)
            audioManager!!.setSpeakerphoneOn(true)
            audioManager!!.setMode(AudioManager.MODE_IN_COMMUNICATION)
            audioManager!!.startBluetoothSco()
        }

        // The detector reports to the inner ScaleListener. The preview forwards its touches
        // through this activity's onTouch.
        mScaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
        binding.previewCamera.setOnTouchListener(this)

        filter = IntentFilter()
        filter!!.addAction("android.bluetooth.device.action.ACL_CONNECTED")
        filter!!.addAction("android.bluetooth.device.action.ACL_DISCONNECT_REQUESTED")
        filter!!.addAction("android.bluetooth.device.action.ACL_DISCONNECTED")

        // The preferences and their editor must exist before createDir runs further down, because
        // createDir reads and writes them through !!.
        sharedPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
        editor = sharedPref!!.edit()


        // Default output path used by the media scan in this method. prepareMediaRecorder
        // overwrites it with a numbered name for every recording.
        path =
            getExternalMediaDirs()[0].absolutePath + "/Wireless Video Recorder/Recording.mp4"

        dateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        // time must be non-null before the first tick and before recordingStop reads it.
        time = Time(0, 0, 0)

        // Counts down 3600060 ms, the same limit prepareMediaRecorder gives setMaxDuration, in
        // 1000 ms steps. Each tick adds one second to time and shows it unpadded, for example "0 :
        // 1 : 5" after 65 ticks.
        timer = object : CountDownTimer(3600000 + 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                time!!.setSeconds(time!!.getSeconds() + 1)
                findViewById<TextView>(R.id.txtTimer).setText(
                    time!!.getHours()
                        .toString() + " : " + time!!.getMinutes() + " : " + time!!.getSeconds()
                )
                // At one hour the recording is split. flagRec makes the posted recordingStop save
                // this file and start the next numbered one.
                if (time!!.getHours() == 1) {
                    flagRec = true
                    // Posted, so this tick ends before the stop cancels the timer and the new
                    // recording starts it again; from inside the tick it would run twice as fast.
                    binding.txtTimer.post { recordingStop() }
                }
            }

            // recordingStop also calls this directly after cancel(). It clears and hides the timer
            // text and sets time back to zero, so the next recording's three-second check and
            // display start from 0:0:0.
            override fun onFinish() {
                findViewById<TextView>(R.id.txtTimer).setText("")
                time = Time(0, 0, 0)
                findViewById<TextView>(R.id.txtTimer).visibility = View.GONE
            }
        }


        // onStart passes myContext!! to checkCamera, so it has to be set here.
        myContext = this


        recording = false


        // Runs after the preferences are set up. It creates the media folder and seeds "n" on
        // first use.
        createDir()


        // Labels for posFrameRate. Only the position matters: prepareMediaRecorder turns 0 to 3
        // into 30, 25, 24 and 15 fps.
        val items = arrayOf("30 (NTSC)", "25 (PAL)", "24 (Film)", "15 (Low Fram Rate)")

        val dropdown = binding.spinner3
        dropdown.adapter = ArrayAdapter(this@ScreenRecorder, R.layout.spinnertxt, items)

        dropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // The when branches below are empty; the stored position is read later, when a
                // recording is prepared.
                posFrameRate = position
                when (posFrameRate) {
                    0 -> {
                    }
                    1 -> {
                    }
                    2 -> {
                    }
                    3 -> {
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Index 0 is 30 fps, the same as the initial posFrameRate.
        dropdown.setSelection(0)

        // Labels for posBitRate. prepareMediaRecorder turns 0 to 3 into 40000000, 30000000,
        // 20000000 and 1000000 bits per second.
        val items1 = arrayOf(
            "40000000 (max quality/size)",
            "30000000",
            "20000000",
            "1000000 (min quality/size)"
        )
        val dropdown1 = binding.spinner4
        dropdown1.adapter = ArrayAdapter(this@ScreenRecorder, R.layout.spinnertxt, items1)
        dropdown1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                posBitRate = position
                when (posBitRate) {
                    0 -> {}
                    1 -> {}
                    2 -> {}
                    3 -> {}
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Index 2, 20000000 bps, is preselected to match the initial posBitRate.
        dropdown1.setSelection(2)
        // The current camera is released first, because the device can be opened only once at a
        // time. selectCamera reads flagFlip before it is inverted, so the flag records which
        // camera the next press opens.
        binding.flip.setOnClickListener(View.OnClickListener {
            releaseCamera()
            if (flagFlip) {
                selectCamera()
                flagFlip = false
            } else {
                selectCamera()
                flagFlip = true
            }
        })
        // Same camera flip as binding.flip, for the icon button.
        binding.buttonFlip.setOnClickListener(View.OnClickListener {
            releaseCamera()
            if (flagFlip) {
                selectCamera()
                flagFlip = false
            } else {
                selectCamera()
                flagFlip = true
            }
        })
        binding.btnClose.setOnClickListener(View.OnClickListener {
            binding.settingLayout.setVisibility(View.GONE)
            binding.btresourcelayout.setVisibility(View.VISIBLE)
        })
        // Toggles the settings panel. flagSettings decides between opening it (close icon and
        // label, resource layout hidden) and closing it (settings icon and label, resource layout
        // shown).
        binding.btnSettings.setOnClickListener(View.OnClickListener {
            if (flagSettings) {
                binding.btnSettings.setImageResource(R.drawable.camera_close)
                binding.txtSettings.setText(getString(R.string.close))
                binding.settingLayout.setVisibility(View.VISIBLE)
                binding.btresourcelayout.setVisibility(View.GONE)
                //### so that you can close your settings layout next time
                flagSettings = false
            } else {
                flagSettings = true

                //### change the image to setting
                binding.btnSettings.setImageResource(R.drawable.camera_setting)
                binding.txtSettings.setText(getString(R.string.settings))

                //### close the settings layout
                binding.settingLayout.setVisibility(View.GONE)
                binding.btresourcelayout.setVisibility(View.VISIBLE)
            }
        })
        // Same toggle as btnSettings, attached to the settings container so a press anywhere in it
        // works.
        binding.laySettings.setOnClickListener(View.OnClickListener {
            if (flagSettings) {
                binding.btnSettings.setImageResource(R.drawable.camera_close)
                binding.txtSettings.setText(getString(R.string.close))
                binding.settingLayout.setVisibility(View.VISIBLE)
                binding.btresourcelayout.setVisibility(View.GONE)
                //### so that you can close your settings layout next time
                flagSettings = false
            } else {
                flagSettings = true

                //### change the image to setting
                binding.btnSettings.setImageResource(R.drawable.camera_setting)
                binding.txtSettings.setText(getString(R.string.settings))

                //### close the settings layout
                binding.settingLayout.setVisibility(View.GONE)
                binding.btresourcelayout.setVisibility(View.VISIBLE)
            }


        })
        // Does nothing when no camera is open. Otherwise it switches between torch mode and off
        // through Camera.Parameters, and the icon and label offer the opposite action.
        binding.flash.setOnClickListener(View.OnClickListener {
            if (cameraControl == null) {
                return@OnClickListener
            }
            if (FLASHFLAG == false) {
                try {
                    FLASHFLAG = true
                    val params = cameraControl!!.parameters
                    params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    cameraControl!!.setParameters(params)
                    binding.buttonFlash.setImageResource(R.drawable.camera_flash_off)
                    binding.txtFlash.setText(getText(R.string.flashoff))
                } catch (e: Exception) {
                }
            } else {
                FLASHFLAG = false
                val params = cameraControl!!.parameters
                params.flashMode = Camera.Parameters.FLASH_MODE_OFF

                cameraControl!!.setParameters(params)
                binding.buttonFlash.setImageResource(R.drawable.camera_flash_on)
                binding.txtFlash.setText(getText(R.string.flashon))
            }
        })


        // Same flash toggle as binding.flash, on the flash icon itself.
        binding.buttonFlash.setOnClickListener(View.OnClickListener {
            if (cameraControl == null) {
                return@OnClickListener
            }
            if (FLASHFLAG == false) {
                FLASHFLAG = true
                val params = cameraControl!!.parameters
                params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                cameraControl!!.setParameters(params)
                binding.buttonFlash.setImageResource(R.drawable.camera_flash_off)
                binding.txtFlash.setText(getText(R.string.flashoff))
            } else {
                FLASHFLAG = false
                val params = cameraControl!!.parameters
                params.flashMode = Camera.Parameters.FLASH_MODE_OFF
                cameraControl!!.setParameters(params)
                binding.buttonFlash.setImageResource(R.drawable.camera_flash_on)
                binding.txtFlash.setText(getText(R.string.flashon))
            }
        })


        binding.buttonCapture.setImageResource(R.drawable.camera_recording)
        // With ads disabled, a press starts or stops recording directly. Otherwise status is set
        // to "a2" and the press goes through displayInterstitial, which toggles recording itself.
        binding.play.setOnClickListener(View.OnClickListener {
            if (adsstatus) {
                try {
                    if (recording) {
                        recordingStop()
                    } else {
                        recordingStart()
                    }
                } catch (e: Exception) {
                    Log.e("Error", "Stop Recording Error " + e.message)
                }
            } else {
                status = "a2"
                displayInterstitial()
            }
        })

        // Same record toggle as binding.play, on the capture icon.
        binding.buttonCapture.setOnClickListener(View.OnClickListener {
            if (adsstatus) {
                try {
                    if (recording) {
                        recordingStop()
                    } else {
                        recordingStart()
                    }
                } catch (e: Exception) {
                    Log.e("Error", "Stop Recording Error " + e.message)
                }
            } else {
                status = "a2"
                displayInterstitial()
            }
        })


        binding.rvMain.hasFixedSize()
        // Saved videos are shown in a single column.
        binding.rvMain.layoutManager = GridLayoutManager(getApplicationContext(), 1)


        // Folder path with a trailing slash. getAllImagesFromFolder uses it as a substring match
        // on MediaStore file paths.
        val paths = getExternalMediaDirs()[0].absolutePath + "/Wireless Video Recorder/"

        // Asks the media scanner to index path so MediaStore can list it. The callback only logs
        // the result.
        MediaScannerConnection.scanFile(this, arrayOf<String>(path.toString()), null,
             { str: String?, uri: Uri? ->
                Log.i("ExternalStorage", "Scanned $str:")
                Log.i("ExternalStorage", "-> uri=$uri")
            })

        // With no matching videos, the list and its "videos" header are hidden; recordingStop
        // shows them again once a scan finds files.
        val detailModelArrayList = getAllImagesFromFolder(paths)

        if (detailModelArrayList.size > 0) {

            val adapter =
                ScreenVideoAdapter(this, detailModelArrayList)

            binding.rvMain.adapter = adapter
        } else {
            binding.videos.visibility = View.GONE
            binding.rvMain.visibility = View.GONE
        }
    }

    /**
     * Queries MediaStore for videos whose file path contains path, newest first by "datetaken".
     * Each row becomes a VideoModel with path, thumbnail column, title, readable size, and the
     * file's last-modified date as dd/MM/yyyy. Any row that throws, for example on a null or
     * non-numeric size, is skipped. An empty result gives an empty list.
     */
    fun getAllImagesFromFolder(path: String): ArrayList<VideoModel> {
        var uri: Uri? = null

        var cursor: Cursor
        var column_index_folder_name: Int
        var column_index_id: Int
        var thum: Int
        var image_path: Int
        var date_modified: Int
        var title: Int
        var columnsize: Int
        val listOfAllImages = ArrayList<VideoModel>()
        var absolutePathOfImage: String? = null
        var sizeofimage: String
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val projection =
            arrayOf(
                MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Thumbnails.DATA,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.TITLE,
                MediaStore.Video.Media.SIZE
            )

        // The selection "like ?" with "%path%" matches path anywhere in the file location. The !!
        // throws if the resolver returns no cursor.
        cursor = applicationContext.contentResolver.query(
            uri,
            projection,
            MediaStore.Images.Media.DATA + " like ? ",
            arrayOf("%$path%"), "datetaken" + " DESC"
        )!!

        // Column indices are looked up once, before the loop. The OrThrow lookups throw if the
        // projection lacks a column.
        image_path =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        column_index_folder_name =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        column_index_id =
            cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
        thum = cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA)
        date_modified = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
        title = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)
        columnsize = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
        while (cursor.moveToNext()) {
            try {
                // The size column is read as text and parsed to Long before formatting, for
                // example "1536" becomes "1.5 KB".
                sizeofimage = cursor.getString(columnsize)
                val size = humanReadableByteCountBin(sizeofimage.toLong())


                absolutePathOfImage = cursor.getString(image_path)
                // The displayed date comes from the file on disk, not from a MediaStore column.
                val lastModDate =
                    File(absolutePathOfImage).lastModified()

                val format = "dd/MM/yyyy"
                val sdf1 =
                    SimpleDateFormat(format)
                val date2 = sdf1.format(Date(lastModDate)).toString()

                Log.e("kestrel", absolutePathOfImage)

                val videoModel = VideoModel()
                videoModel.setStr_path(absolutePathOfImage)
                videoModel.setStr_thumb(cursor.getString(thum))
                videoModel.setTitle(cursor.getString(title))
                videoModel.setSize(size)
                videoModel.setDate(date2)

                listOfAllImages.add(videoModel)
            } catch (e: Exception) {

            }
        }
        cursor.close()

        return listOfAllImages
    }

    /**
     * Formats a byte count with binary units and one decimal. Below 1024 it prints plain bytes,
     * for example "512 B". Above that, the loop moves one unit (10 bits) further while absB
     * exceeds a threshold just below the next power of 1024, so 1536 stays in K and prints "1.5
     * KB", while 5000000 moves once and prints 4882/1024.0 as "4.8 MB". Long.MIN_VALUE is mapped
     * to Long.MAX_VALUE because its absolute value overflows, and signum restores the sign.
     */
    fun humanReadableByteCountBin(bytes: Long): String {
        val absB = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(bytes)

        return if (absB < 1024) {
            bytes.toString() + " B"
        } else {
            var value = absB
            val ci = StringCharacterIterator("KMGTPE")
            var i = 40
            // The StringCharacterIterator starts on 'K', and each step both shifts value and moves
            // to the next unit letter, so letter and value stay paired.
            while (i >= 0 && absB > 0xfffccccccccccccL shr i) {
                value = value shr 10
                ci.next()


                i -= 10
            }
            value *= java.lang.Long.signum(bytes).toLong()
            String.format("%.1f %cB", value / 1024.0, ci.current())
        }
    }


    /**
     * Euclidean distance between pointers pt1 and pt2 of a touch event; with fewer than two
     * pointers it returns 0. For example, points (0,0) and (3,4) give 5.
     */
    fun calDistance(theEvent: MotionEvent, pt1: Int, pt2: Int): Float? { //Track the distance between Finger 1 and 2
        return if (theEvent.pointerCount < 2) {
            // We need two finger!
            0f
        } else {
            val x = theEvent.getX(pt1) - theEvent.getX(pt2)
            val y = theEvent.getY(pt1) - theEvent.getY(pt2)
            sqrt((x * x + y * y).toDouble()).toFloat()
        }
    }

    /**
     * Ends the current recording. Stop errors are only logged, and the recorder is still released
     * and the camera relocked. Then the controls and timer are reset, the file number is saved,
     * the torch is turned off, a new recording starts if the hour limit caused this stop, and the
     * video list is rebuilt. A request in the first three seconds returns with nothing changed,
     * and recording stays true.
     */
    fun recordingStop() {
        try {
            val sd = findViewById<LinearLayout>(R.id.exposurelayout)
            val zoomout = findViewById<LinearLayout>(R.id.layzoomout)

            // ignore stop requests during the first three seconds of a recording
            val elapsedSeconds = time!!.getHours() * 3600 + time!!.getMinutes() * 60 + time!!.getSeconds()
            // Worked case: a time of 0:0:2 gives 2 seconds, so the request is dropped and the
            // recording continues.
            if (elapsedSeconds >= 3) {
                try {
                    mediarecorder!!.stop() // stop the recording
                } catch (e: Exception) {
                    Log.i("Exception stop", e.message + "")
                }
                try {
                    // Release comes right after stop. releaseMediaRecorder also relocks the
                    // camera, which the flash change below needs.
                    releaseMediaRecorder() // release the MediaRecorder object
                    recording = false
                    Toast.makeText(this, "Video captured", Toast.LENGTH_LONG).show()

                    binding.flip.visibility = View.VISIBLE
                    binding.laySettings.visibility = View.GONE

                    sd.visibility = View.VISIBLE
                    zoomout.visibility = View.VISIBLE
                    binding.flash.visibility = View.VISIBLE

                    // Saving the number here makes the next prepareMediaRecorder count on from
                    // this file, for example Recording5.mp4 followed by Recording6.mp4.
                    editor!!.putString("n", stringtxt)
                    editor!!.commit()
                    binding.txtTimer.visibility = View.GONE
                    binding.buttonCapture.setImageResource(R.drawable.camera_recording)
                    binding.txtRec.setText(getString(R.string.start))

                    // CountDownTimer.cancel() does not call onFinish, so it is called directly to
                    // clear the display and reset time.
                    timer!!.cancel()
                    timer!!.onFinish()
                } catch (e: Exception) {
                }
                if (FLASHFLAG == true) {
                    try {
                        FLASHFLAG = false
                        val params = cameraControl!!.parameters
                        params.flashMode = Camera.Parameters.FLASH_MODE_OFF
                        cameraControl!!.setParameters(params)
                        binding.buttonFlash.setImageResource(R.drawable.camera_flash_on)
                        binding.txtFlash.setText(getText(R.string.flashon))
                    } catch (e: Exception) {
                    }
                }
                // The restart comes after the timer reset above, so the new file's timer starts at
                // zero and onFinish cannot clear the fresh recording's display.
                if (flagRec) {
                    try {
                        flagRec = false
                        recordingStart()
                    } catch (e: Exception) {
                    }
                }

                // Scans the file just written, then queries the folder again; the list and header
                // are shown only if the query finds videos.
                MediaScannerConnection.scanFile(this, arrayOf<String>(path.toString()), null,
                     { str: String?, uri: Uri? ->
                        Log.i("ExternalStorage", "Scanned $str:")
                        Log.i("ExternalStorage", "-> uri=$uri")
                    })
                val paths = getExternalMediaDirs()[0].absolutePath + "/Wireless Video Recorder/"
                val detailModelArrayList = getAllImagesFromFolder(paths)
                if (detailModelArrayList.size > 0) {
                    val adapter =
                        ScreenVideoAdapter(this, detailModelArrayList)
                    binding.videos.visibility = View.VISIBLE
                    binding.rvMain.visibility = View.VISIBLE
                    binding.rvMain.adapter = adapter
                } else {
                    binding.rvMain.visibility = View.GONE
                    binding.videos.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Starts a recording. It marks recording true, starts the timer, and prepares the recorder; if
     * preparing returns false or throws, a toast is shown and the activity finishes. After that it
     * switches the controls to recording state and starts the recorder, and errors from start are
     * ignored.
     */
    fun recordingStart() {
        try {
            recording = true
            binding.flip.visibility = View.GONE
            // The timer starts before the recorder is prepared; onFinish has already reset time to
            // zero at the previous stop.
            timer!!.start()
            if (prepareMediaRecorder() == false) // initialize video
            {
                Toast.makeText(this, "Fail in prepareMediaRecorder()\n - Ended -", Toast.LENGTH_LONG)
                    .show()
                this@ScreenRecorder.finish()
            }
            binding.laySettings.visibility = View.GONE
            binding.audioIcon.visibility = View.VISIBLE
            binding.txtTimer.visibility = View.VISIBLE
            binding.previewCamera.visibility = View.VISIBLE


            // Shows the same audio-route icon that onCreate chose from ScreenMain.BTFlag.
            if (ScreenMain.BTFlag) {
                binding.audioIcon.setImageResource(R.drawable.camera_bluetooth)
            } else {
                binding.audioIcon.setImageResource(R.drawable.camera_voice)
            }


            binding.buttonCapture.setImageResource(R.drawable.camera_recording)

            binding.txtRec.setText(getString(R.string.stop))
        } catch (e: Exception) {
            // A prepareMediaRecorder that throws fails like one that returns false.
            Toast.makeText(this, "Fail in prepareMediaRecorder()\n - Ended -", Toast.LENGTH_LONG).show()
            this@ScreenRecorder.finish()
        }

        //for recording
        try {
            // runOnUiThread runs the block at once when called on the main thread and posts it
            // otherwise. start() must follow a successful prepare().
            runOnUiThread(Runnable {
                try {
                    mediarecorder!!.start()
                } catch (e: Exception) {
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Distance between the first two pointers, like calDistance with fixed indices. It has no
     * pointer-count check, so the event must carry at least two pointers.
     */
    private fun detectPressing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Opens the default camera. If that fails, cameraControl keeps its previous value. After the
     * hardware check it builds the preview and, with a camera open, reads the default preview size
     * and sets up the resolution, focus, exposure and zoom controls. Errors anywhere in this setup
     * are caught and end it early.
     */
    public override fun onStart() {
        super.onStart()
        try {
            cameraControl = Camera.open()
        } catch (e: Exception) {
        }
        try {
            // Checks PackageManager.FEATURE_CAMERA and finishes the activity when the device
            // reports no camera.
            if (!checkCamera(myContext!!)) {
                Toast.makeText(
                    myContext,
                    "Sorry, your phone does not have a camera",
                    Toast.LENGTH_LONG
                ).show()
                finish()
            } else {
                // CameraPreview is not added to the layout. It registers itself on the holder of
                // the layout's previewCamera SurfaceView and draws the camera there.
                camPreview = CameraPreview(
                    this@ScreenRecorder,
                    cameraControl,
                    findViewById<SurfaceView>(R.id.previewCamera)
                )
                if (cameraControl != null) {
                    val params = cameraControl!!.parameters
                    // Continuous-video focus is chosen when the camera supports it; these
                    // parameters are applied further down, at the setParameters call after the
                    // exposure seek bar is set up.
                    if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    }
                    Log.i("autofocus", params.focusMode + "")
                    // The current preview size is taken as the default, and as the upper bound for
                    // every fixed resolution below.
                    defaultW = params.previewSize.width
                    defaultH = params.previewSize.height


                    val dropdown = findViewById<Spinner>(R.id.spinner1)
                    // Entry 0 is replaced below with the default size. Entries 1 to 5 map to the
                    // fixed sizes applied in the listener and in prepareMediaRecorder.
                    val items = arrayOf(
                        "",
                        "4096*2160 (8.8MP 4K UHD)",
                        "3840*2160 (8.3MP 16:9 \$K UHD)",
                        "1920*1080 (2.1MP 16:9 Full HD)",
                        "1280*960 (1.2MP 4:3)",
                        "1280*720 (0.9 MP 16:9HD)"
                    )

                    items[0] = defaultW.toString() + "*" + defaultH + " (Default)"

                    dropdown.adapter = ArrayAdapter(this@ScreenRecorder, R.layout.spinnertxt, items)
                    dropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View,
                            position: Int,
                            id: Long
                        ) {
                            // A fixed size is accepted only if both default dimensions are at
                            // least as large. For example, a 1920x1080 default accepts entries 3,
                            // 4 and 5 and rejects 1 and 2. A rejected choice shows a toast and
                            // puts the spinner back to pos. In every case the parameters are
                            // written and the preview restarted.
                            if (cameraControl != null) {
                                val params = cameraControl!!.parameters
                                when (position) {
                                    0 -> {
                                        try {
                                            params.setPreviewSize(defaultW, defaultH)
                                            pos = 0
                                            cameraControl!!.setParameters(params)
                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                    }
                                    1 -> {
                                        try {
                                            if (defaultW >= 4096 && defaultH >= 2160) {
                                                params.setPreviewSize(4096, 2160)
                                                pos = position
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items[position] + " Resolution Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                dropdown.setSelection(pos)
                                            }

                                            cameraControl!!.setParameters(params)
                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                    }
                                    2 -> {
                                        try {
                                            if (defaultW >= 3840 && defaultH >= 2160) {
                                                params.setPreviewSize(3840, 2160)
                                                pos = position
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items[position] + " Resolution Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                dropdown.setSelection(pos)
                                            }

                                            cameraControl!!.setParameters(params)
                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                    }
                                    3 -> {
                                        try {
                                            if (defaultW >= 1920 && defaultH >= 1080) {
                                                params.setPreviewSize(1920, 1080)
                                                pos = position
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items[position] + " Resolution Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                dropdown.setSelection(pos)
                                            }

                                            cameraControl!!.setParameters(params)
                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                    }
                                    4 -> {
                                        try {
                                            if (defaultW >= 1280 && defaultH >= 960) {
                                                params.setPreviewSize(1280, 960)
                                                pos = position
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items[position] + " Resolution Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                dropdown.setSelection(pos)
                                            }

                                            cameraControl!!.setParameters(params)
                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                    }
                                    5 -> {
                                        try {
                                            if (defaultW >= 1280 && defaultH >= 720) {
                                                params.setPreviewSize(1280, 720)
                                                pos = position
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items[position] + " Resolution Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                dropdown.setSelection(pos)
                                            }

                                            cameraControl!!.setParameters(params)
                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                    // Resolution
                    dropdown.setSelection(3)


                    // Positions 0 to 6 map to the auto, continuous-picture, continuous-video,
                    // fixed, EDOF, infinity and macro focus modes. A mode the camera does not list
                    // shows a toast and moves the spinner to 3, Fixed.
                    val items2 = arrayOf(
                        "Auto",
                        "Continuous Picture",
                        "Continuous Video",
                        "Fixed/ Off",
                        "EDOF",
                        "Infinity",
                        "Macro"
                    )
                    val focusmode = findViewById<Spinner>(R.id.spinner2)
                    focusmode.adapter = ArrayAdapter(this@ScreenRecorder, R.layout.spinnertxt, items2)
                    focusmode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View,
                            position: Int,
                            id: Long
                        ) {
                            // posFocus records the chosen position before the matching mode is
                            // applied below.
                            if (cameraControl != null) {
                                val para = cameraControl!!.parameters
                                posFocus = position
                                when (position) {
                                    0 -> {
                                        try {
                                            if (para.getSupportedFocusModes()
                                                    .contains(Camera.Parameters.FOCUS_MODE_AUTO)
                                            ) {
                                                para.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items2[position] + " Auto Focus Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                focusmode.setSelection(3)
                                            }
                                            cameraControl!!.parameters = para
                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                    }
                                    1 -> {
                                        try {
                                            if (para.getSupportedFocusModes()
                                                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                                            ) {
                                                para.focusMode =
                                                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items2[position] + " Auto Focus Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                focusmode.setSelection(3)
                                            }
                                            cameraControl!!.parameters = para

                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                        return
                                    }
                                    2 -> {
                                        try {
                                            if (para.getSupportedFocusModes()
                                                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                                            ) {
                                                para.focusMode =
                                                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items2[position] + " Auto Focus Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                focusmode.setSelection(3)
                                            }
                                            cameraControl!!.parameters = para

                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                        return
                                    }
                                    3 -> {
                                        try {
                                            if (para.getSupportedFocusModes()
                                                    .contains(Camera.Parameters.FOCUS_MODE_FIXED)
                                            ) {
                                                para.focusMode = Camera.Parameters.FOCUS_MODE_FIXED
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items2[position] + " Auto Focus Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                focusmode.setSelection(3)
                                            }
                                            cameraControl!!.parameters = para

                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                        return
                                    }
                                    4 -> {
                                        try {
                                            if (para.getSupportedFocusModes()
                                                    .contains(Camera.Parameters.FOCUS_MODE_EDOF)
                                            ) {
                                                para.focusMode = Camera.Parameters.FOCUS_MODE_EDOF
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items2[position] + " Auto Focus Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                focusmode.setSelection(3)
                                            }
                                            cameraControl!!.parameters = para

                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                        return
                                    }
                                    5 -> {
                                        try {
                                            if (para.getSupportedFocusModes()
                                                    .contains(Camera.Parameters.FOCUS_MODE_INFINITY)
                                            ) {
                                                para.focusMode =
                                                    Camera.Parameters.FOCUS_MODE_INFINITY
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items2[position] + " Auto Focus Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                focusmode.setSelection(3)
                                            }
                                            cameraControl!!.parameters = para

                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                        return
                                    }
                                    6 -> {
                                        try {
                                            if (para.getSupportedFocusModes()
                                                    .contains(Camera.Parameters.FOCUS_MODE_MACRO)
                                            ) {
                                                para.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                                            } else {
                                                Toast.makeText(
                                                    this@ScreenRecorder,
                                                    items2[position] + " Auto Focus Not supported",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                focusmode.setSelection(3)
                                            }
                                            cameraControl!!.parameters = para

                                            camPreview!!.refreshCamera(cameraControl)
                                        } catch (e: Exception) {
                                        }
                                        return
                                    }
                                    7 -> try {
                                        if (items2[position] == "Off") {
                                            focusmode.setSelection(3)
                                            items2[position] = "On"
                                        } else {
                                            focusmode.setSelection(2)
                                            items2[position] = "Off"
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                    // Continuous Video is preselected, matching the mode chosen from the supported
                    // list above.
                    focusmode.setSelection(2)


                    // The seek bar range comes from the camera2 CONTROL_AE_COMPENSATION_RANGE of
                    // camera id "0". Only the upper bound is used, and the default is 30 when the
                    // range cannot be read. A progress below that maximum is applied directly as
                    // exposureCompensation, so for a range of -12..12 the bar runs 0..12 and
                    // progress 6 sets compensation 6.
                    val exposureSeekbar =
                        findViewById<SeekBar>(R.id.exposureSeekbar) // initiate the seekbar

                    var maxExposure = 30
                    var cm =
                        getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    var characteristics: CameraCharacteristics
                    var range: Range<Int>? = null
                    try {
                        characteristics = cm.getCameraCharacteristics("0")
                        range = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    }


                    if (range != null) {
                        maxExposure =  range.getUpper()
                    }
                    exposureSeekbar.max = maxExposure
                    Log.i("seek",maxExposure.toString()+"")
                    exposureSeekbar.setOnSeekBarChangeListener(object :
                        SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            if (cameraControl != null) {
                                try {
                                    val params = cameraControl!!.parameters
                                    if (progress < maxExposure)
                                    {
                                        params.exposureCompensation = progress
                                        cameraControl!!.parameters = params
                                    }
                                } catch (e: Exception) {
                                    Log.i("seek",progress.toString()+" "+e.message)
                                }
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                        }
                    })

                    // Starts the bar at half its range. A changed progress goes through
                    // onProgressChanged, which applies that compensation.
                    exposureSeekbar.setProgress(maxExposure / 2)

                    // Writes back the parameters read at the top of this block, including the
                    // focus mode chosen there.
                    cameraControl!!.parameters = params
                    Log.i("res", "" + cameraControl!!.parameters.previewSize.width)

                    val zoomSeekBar =
                        findViewById<SeekBar>(R.id.zoomSeekBar) // initiate the seekbar
                    // The bar spans the camera's zoom steps. Each change reads fresh parameters
                    // and sets zoom when progress is below maxZoom.
                    zoomSeekBar.max = params.maxZoom // set the max zoom level available
                    zoomSeekBar.setOnSeekBarChangeListener(object :
                        SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            if (cameraControl != null) {
                                val params: Camera.Parameters = cameraControl!!.getParameters()
                                if (progress < params.maxZoom)
                                    params.zoom = progress
                                Log.i("seek", "" + progress)
                                cameraControl!!.setParameters(params)
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                        }
                    })
                }
                // Restarts the preview with whichever camera is open. refreshCamera returns at
                // once if the surface does not exist yet, and surfaceCreated starts the preview
                // later.
                camPreview!!.refreshCamera(cameraControl)
            }
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed()
     {
         finish()
    }

    var audioManager: AudioManager? = null

    /**
     * Stops an active recording when the activity leaves the screen, subject to recordingStop's
     * three-second rule, and turns the torch off. The camera stays open until onDestroy.
     */
    public override fun onStop() {
        super.onStop()
        try {
            if (recording) {
                recordingStop()
            }
        } catch (e: Exception) {
        }
        try { //set flash off on close app
            if (cameraControl != null) {
                val params: Camera.Parameters = cameraControl!!.parameters
                params.flashMode = Camera.Parameters.FLASH_MODE_OFF
                cameraControl!!.setParameters(params)
                FLASHFLAG = false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Set in onCreate. recordingStart starts it, and recordingStop cancels it and then calls
     * onFinish.
     */
    private var timer: CountDownTimer? = null

    /**
     * Releases the camera when the activity is destroyed.
     */
    public override fun onDestroy() {
        super.onDestroy()
        releaseCamera()
        // The audio route is reset to normal, whichever route onCreate set up: speaker and SCO
        // off, normal mode.
        if (audioManager != null) {
            audioManager!!.setBluetoothScoOn(false)
            audioManager!!.setSpeakerphoneOn(false)

            audioManager!!.setMode(AudioManager.MODE_NORMAL)
            audioManager!!.stopBluetoothSco()
        }
    }


    /**
     * Returns the index of the first front-facing camera and sets FRONTCAMERA, or -1 when there is
     * none.
     */
    private fun frontCamera(): Int {
        var cameraId = -1
        val numberOfCameras = Camera.getNumberOfCameras()
        var i = 0
        // for every camera check
        while (i < numberOfCameras)
        {
            val info =
                Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            {
                FRONTCAMERA = true
                return i
            }
            i++
        }
        return cameraId
    }

    /**
     * Returns the index of the first back-facing camera and clears FRONTCAMERA, or -1 when there
     * is none.
     */
    private fun backCamera(): Int {
        var cameraId = -1
        //Search for the back facing camera
        //get the number of cameras
        val numberOfCameras = Camera.getNumberOfCameras()
        //for every camera check
        var i = 0
        while (i < numberOfCameras)
        {
            val info =
                Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
            {
                FRONTCAMERA = false
                return i
            }
            i++
        }
        return cameraId
    }

    /**
     * Opens the back camera when flagFlip is true and the front one otherwise, then points the
     * preview at it. The caller must release the previous camera first. If no matching camera
     * exists, cameraControl is left as the caller set it, which is null after releaseCamera.
     */
    fun selectCamera() {
        var camId = 0
        if (flagFlip) {
            try {
                camId = backCamera()
                Log.i("Camera Id", "" + camId)
            } catch (e: Exception) {
                Log.i("Camera Id", camId.toString() + " " + e.message)
            }
            if (camId >= 0) {
                cameraControl = Camera.open(camId)
                camPreview!!.refreshCamera(cameraControl)
            }
            return
        } else {
            try {
                camId = frontCamera()
                Log.i("Camera Id", "" + camId)
            } catch (e: Exception) {
                Log.i("Camera Id", camId.toString() + " " + e.message)
            }
        }
        Log.i("Camera Id", "" + camId)
        if (camId >= 0) {
            cameraControl = Camera.open(camId)
            camPreview!!.refreshCamera(cameraControl)
        }
    }

    /**
     * Pauses an active recording while the activity is in the background; onResume resumes it.
     * Errors from either call are ignored.
     */
    public override fun onPause() {
        super.onPause()
        try {
            if (recording) mediarecorder!!.pause()
        } catch (e: Exception) {
        }
    }
    override fun onResume() {
        super.onResume()
        try {
            if (recording) {
                mediarecorder!!.resume()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * True when the package manager reports FEATURE_CAMERA.
     */
    private fun checkCamera(context: Context): Boolean { // this device has a camera

        return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            true
        } else {  // no camera on this device
            false
        }
    }

    /**
     * Frees the recorder and then relocks the camera. lock() pairs with the unlock() in
     * prepareMediaRecorder and gives the camera back to this activity for parameter and preview
     * calls.
     */
    private fun releaseMediaRecorder() {
        if (mediarecorder != null) {
            mediarecorder!!.reset() // clear recorder configuration
            mediarecorder!!.release() // release the recorder object
            mediarecorder = null
            // Lock camera for later use i.e taking it back from MediaRecorder
            cameraControl!!.lock()
        }
    }

    /**
     * Builds and prepares a new recorder on the open camera. It unlocks the camera for the
     * recorder, sets microphone and camera sources, picks the next numbered output file and the
     * one-hour limit, applies the QUALITY_HIGH profile, then overrides frame rate, bit rate and
     * size from the spinner positions. Any prepare failure releases the recorder, relocks the
     * camera and returns false.
     */
    private fun prepareMediaRecorder(): Boolean {
        Log.i("run", "prepareinit")
        mediarecorder = MediaRecorder()

        // The camera must be unlocked before setCamera so MediaRecorder can use it;
        // releaseMediaRecorder locks it again.
        cameraControl!!.unlock()
        mediarecorder!!.setCamera(cameraControl)


        // Step 2: Set sources
        mediarecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediarecorder!!.setVideoSource(MediaRecorder.VideoSource.CAMERA)

        // The next number is the stored "n" plus one, for example "4" becomes "5" and the output
        // Recording5.mp4. A non-numeric value throws out of this method, and recordingStart then
        // shows its failure toast and finishes.
        stringtxt = sharedPref!!.getString("n", "0")
        stringtxt = "" + (stringtxt!!.toInt() + 1)


        path =
            getExternalMediaDirs()[0].absolutePath + "/Wireless Video Recorder/Recording" + stringtxt + ".mp4"
        mediarecorder!!.setOutputFile(path)
        // 3600060 ms, the same span as the tick timer in onCreate.
        mediarecorder!!.setMaxDuration(3600000 + 60) // Set max duration to just over one hour.


        // Step 3: Set a CamcorderProfile
        mediarecorder!!.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH))
        when (posFrameRate) {
            0 -> mediarecorder!!.setVideoFrameRate(30)
            1 -> mediarecorder!!.setVideoFrameRate(25)
            2 -> mediarecorder!!.setVideoFrameRate(24)
            3 -> mediarecorder!!.setVideoFrameRate(15)
        }
        when (posBitRate) {
            0 -> mediarecorder!!.setVideoEncodingBitRate(40000000)
            1 -> mediarecorder!!.setVideoEncodingBitRate(30000000)
            2 -> mediarecorder!!.setVideoEncodingBitRate(20000000)
            3 -> mediarecorder!!.setVideoEncodingBitRate(1000000)
        }
        // pos 0 records at the camera's default preview size; 1 to 5 use the same fixed sizes the
        // resolution spinner offers.
        when (pos) {
            0 -> mediarecorder!!.setVideoSize(defaultW, defaultH)
            1 -> mediarecorder!!.setVideoSize(4096, 2160)
            2 -> mediarecorder!!.setVideoSize(3840, 2160)
            3 -> mediarecorder!!.setVideoSize(1920, 1080)
            4 -> mediarecorder!!.setVideoSize(1280, 960)
            5 -> mediarecorder!!.setVideoSize(1280, 720)
        }


        Log.i("run", "setend")
        // Each failure is logged and handled the same way: the recorder is released, the camera is
        // relocked, and false is returned.
        try {

            Log.i("run", "prepare")
            mediarecorder!!.prepare()
            Log.i("run", "prepare")
        } catch (e: IllegalStateException) {
            Log.i("run", e.message + "")
            releaseMediaRecorder() // if an exception is thrown, release the Media Recorder object
            return false
        } catch (e: IOException) {
            Log.i("run", e.message + "")
            releaseMediaRecorder()
            return false
        } catch (e: Exception) {
            Log.i("run", e.message + "")
            releaseMediaRecorder()
            return false
        }
        return true
    }

    /**
     * Releases the open camera and sets the field to null, so later null checks skip it; errors
     * from release are ignored.
     */
    fun releaseCamera() {
        try {
            if (cameraControl != null) {
                cameraControl!!.release()
                cameraControl = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Creates the "Wireless Video Recorder" folder under the first external media directory if it
     * is missing. On first run it also stores "n" as "0", so the first recording is
     * Recording1.mp4.
     */
    private fun createDir() { //create your folder
        try {
            val file =
                File(getExternalMediaDirs()[0].absolutePath.toString(), "/Wireless Video Recorder")
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    Log.i("App", "failed to create directory")
                }
                Log.i("App", "create directory")
            }
            //write index of last video
            if (!sharedPref!!.contains("n")) {
                editor!!.putString("n", "0")
                editor!!.commit()
            }
        } catch (e: Exception) {
        }
    }

    var dateFormat: DateFormat? = null


    /**
     * Every touch on the preview is passed to the scale detector and consumed by returning true.
     * The !! means a null event throws.
     */
    public override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        mScaleGestureDetector.onTouchEvent(event!!)
        return true
    }


    // Class used to detect scale increases/decreases of the user pressing the screen
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Turns each pinch step into a zoom change proportional to maxZoom. For example, with zoom
         * 10 and maxZoom 60, a factor of 1.05 gives 13 and a factor of 0.9 gives 4. Returning true
         * marks the event handled, so the next factor is measured from this event.
         */
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            mScaleFactor = scaleGestureDetector.scaleFactor
            val params: Camera.Parameters = cameraControl!!.parameters
            Log.i("CurrZoom", "" + mScaleFactor)
            // A pinch out (factor above 1) zooms in, a pinch in zooms out, within 0..maxZoom.
            params.zoom = (params.zoom + (mScaleFactor - 1) * params.maxZoom).roundToInt().coerceIn(0, params.maxZoom)
            if (cameraControl != null) {
                cameraControl!!.setParameters(params)
            }
            return true
        }
    }


    /**
     * Links the open camera to the layout's SurfaceView. It keeps its own mCamera reference, which
     * setCamera updates when refreshCamera is given a new camera. The surface callbacks start or
     * restart the preview on that camera.
     */
    inner class CameraPreview(context: Context?, private var mCamera: Camera?, lay: SurfaceView) :
        SurfaceView(context), SurfaceHolder.Callback {


        /**
         * Runs as an inner class, so it sets the activity's surfaceHolder field that refreshCamera
         * later checks. SURFACE_TYPE_PUSH_BUFFERS is the deprecated setting that newer platforms
         * ignore.
         */
        init {
            // Install a SurfaceHolder.Callback so we get notified when the
            // underlying surface is created and destroyed.
            surfaceHolder = lay.holder

            surfaceHolder?.addCallback(this)
            surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }

        /**
         * Starts the preview once the surface exists, if a camera was given. Errors are only
         * logged.
         */
        override fun surfaceCreated(holder: SurfaceHolder) { // The Surface has been created, now tell the camera where to draw the preview.
            try {
                if (mCamera != null) {
                    mCamera!!.setPreviewDisplay(holder)
                    mCamera!!.startPreview()
                }
            } catch (e: IOException) {
                Log.d("View", "Error setting camera preview: " + e.message)
            }
        }


        /**
         * Returns at once while there is no surface. Otherwise it stops the old preview, with
         * errors ignored, for example when that camera was already released during a flip. It then
         * switches to the given camera and starts its preview on the shared holder.
         */
        fun refreshCamera(camera: Camera?) {
            if (surfaceHolder?.surface == null) { // preview surface does not exist
                return
            }


            // stop preview before making changes
            try {
                mCamera!!.stopPreview()
            } catch (e: Exception) { // ignore: tried to stop a non-existent preview
            }

            // start preview with the new camera
            setCamera(camera)
            try {
                mCamera!!.setPreviewDisplay(surfaceHolder)
                mCamera!!.startPreview()
            } catch (e: Exception) {
                Log.d("View", "Error starting camera preview: " + e.message)
            }
        }

        /**
         * On any size or format change, the preview is restarted on the same camera.
         */
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) { // If your preview can change or rotate, take care of those events here.
            // Make sure to stop the preview before resizing or reformatting it.
            refreshCamera(mCamera)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }


        /**
         * Only swaps the reference; refreshCamera starts the preview on it afterwards.
         */
        fun setCamera(camera: Camera?) {
            mCamera = camera
        }
    }
}
