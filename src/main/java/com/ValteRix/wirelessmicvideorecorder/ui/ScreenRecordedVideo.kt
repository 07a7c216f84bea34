/*
 * Lists the videos that the media store holds under the app's recording folder in the first
 * external media directory, shows them in a three-column grid, and can delete one by its media
 * store URI. onCreate reads the saved "status" flag into adsstatus. When that flag is false, it
 * builds an adaptive banner in adViewContainer. The pause, resume and destroy callbacks drive the
 * same mAdView, so they depend on that flag too. The grid is filled from getAllImagesFromFolder.
 * Refresh rebuilds it, and delete calls Refresh both at once and again after the launcher reports
 * that the delete succeeded.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.adapter.ScreenVideoAdapter
import com.ValteRix.wirelessmicvideorecorder.databinding.ScreenrecordedvideoBinding
import com.ValteRix.wirelessmicvideorecorder.models.VideoModel
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import com.ValteRix.wirelessmicvideorecorder.utils.FileUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import java.io.File
import java.text.CharacterIterator
import java.text.SimpleDateFormat
import java.text.StringCharacterIterator
import java.util.Date
import kotlin.math.sign

class ScreenRecordedVideo : AppCompatActivity() {

    /**
     * Holds the content URI that delete found most recently, so the non-null check and the
     * hand-off to FileUtils work on the same value.
     */
    private var uri: Uri? = null
    val binding by lazy {
        ScreenrecordedvideoBinding.inflate(layoutInflater)
    }

    var files = ArrayList<VideoModel>()

    //Google
    var adsstatus = false

    @SuppressLint("SourceLockedOrientationActivity")
    fun delete(path: String) {


        // The video's own MediaStore entry: the one whose DATA is path.
        val fileUri = contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Video.Media._ID),
            MediaStore.Video.Media.DATA + " = ?", arrayOf(path), null
        )?.use { if (it.moveToFirst()) ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, it.getLong(0)) else null }
        // Stays null when no media store row has exactly this DATA path, for example a file that
        // was never indexed.
        uri = fileUri
        if (uri == null) {
            Toast.makeText(this@ScreenRecordedVideo, "null", Toast.LENGTH_SHORT).show()
        } else {
            // The launcher is passed in so that a system confirmation can come back to this
            // activity through the launcher's callback.
            FileUtils.instance.with(this)?.delete(launcher, uri!!)
            // This runs straight after the request, so if the delete still waits on a user
            // confirmation the list is simply requeried again from the launcher callback.
            Refresh()
        }
    }


    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it reaches STARTED, as the Activity Result API requires.
     */
    private val launcher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->

            if (result.resultCode == Activity.RESULT_OK) {

                Toast.makeText(this, "File deleted Successfully", Toast.LENGTH_SHORT).show()
                // Requeries the store so the deleted video drops out of the grid; a cancelled or
                // failed result leaves the list as it is.
                Refresh()
            }
        }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = resources.getColor(R.color.colorPrimary)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.colorPrimary)
        }


        SubscribePerf.init(this)
        // A true value means ads stay off: the label is hidden and no AdView is created, so
        // mAdView stays null.
        adsstatus = SubscribePerf.readbool("status",false)!!
        if (adsstatus){
            binding.adstxt!!.visibility = View.GONE
        }
        else {
            MobileAds.initialize(this) {}
            // Posting delays the banner until the container has been laid out, so adSize can read
            // its real width instead of 0.
            binding.adViewContainer?.post {
                // Create an ad view.
                mAdView = AdView(this)
                mAdView!!.adUnitId = getString(R.string.banner)
                binding.adViewContainer?.removeAllViews()
                binding.adViewContainer?.addView(mAdView)
                val adSize = adSize
                mAdView!!.setAdSize(adSize)
                // Request a banner ad.
                val adRequest = AdRequest.Builder().build()
                mAdView!!.loadAd(adRequest)
                mAdView?.setAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        // The placeholder text is hidden only once an ad has actually loaded; the
                        // other listener callbacks do nothing.
                        binding.adstxt!!.visibility = View.GONE
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                    }

                    override fun onAdOpened() {
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdClosed() {
                    }
                })
            }
        }


        binding.back?.setOnClickListener { finish() }
        binding.rvMain?.hasFixedSize()
        binding.rvMain?.layoutManager = GridLayoutManager(applicationContext, 3)
        // Always the first entry of getExternalMediaDirs; Refresh repeats the same folder string.
        val allImagesFromFolder = getAllImagesFromFolder("${getExternalMediaDirs()[0].absolutePath}/Wireless Video Recorder/")
        if (allImagesFromFolder.size > 0) {
            val obj = ScreenVideoAdapter(this, allImagesFromFolder)
            binding.rvMain?.adapter = obj
        } else {
            // With no videos, the adapter is never set and the icon and message views are hidden.
            binding.icon?.visibility = View.GONE
            binding.msg?.visibility = View.GONE
        }
    }

    fun getAllImagesFromFolder(path: String): ArrayList<VideoModel> {
        val arrayList = ArrayList<VideoModel>()
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.SIZE
        )
        // LIKE with the path wrapped in % matches any DATA value that contains the folder path
        // anywhere, subfolders included.
        val selection = MediaStore.Video.VideoColumns.DATA + " like ? "
        // The !! throws a NullPointerException if the resolver returns no cursor; rows are sorted
        // newest first by datetaken.
        val cursor: Cursor =
            applicationContext.contentResolver.query(
                uri,
                projection,
                selection,
                arrayOf("%$path%"),
                "datetaken DESC"
            )!!
        val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
        cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
        val thumbColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
        val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)
        val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
        while (cursor.moveToNext()) {
            // SIZE is read as a string and parsed, so a row with a null size would throw here.
            val size = humanReadableByteCountBin(
                cursor.getString(sizeColumn).toLong()
            )
            val videoPath = cursor.getString(pathColumn)
            // The date comes from the file's own last-modified time on disk, not from the
            // DATE_MODIFIED column, and is shown as dd/MM/yyyy.
            val date = SimpleDateFormat("dd/MM/yyyy").format(
                Date(
                    File(videoPath).lastModified()
                )
            )
            Log.e("jdoe", videoPath)
            val videoModel = VideoModel()
            videoModel.setStr_path(videoPath)
            videoModel.setStr_thumb(cursor.getString(thumbColumn))
            videoModel.setTitle(cursor.getString(titleColumn))
            videoModel.setSize(size)
            videoModel.setDate(date)
            arrayList.add(videoModel)
        }
        // Closed only after the loop finishes, so an exception inside the loop leaves the cursor
        // open.
        cursor.close()
        return arrayList
    }

    fun humanReadableByteCountBin(bytes: Long): String {
        // Long.MIN_VALUE has no positive counterpart, so MAX_VALUE stands in to keep abs
        // non-negative; the sign is restored later from bytes.
        val abs = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(bytes)
        if (abs < 1024) {
            // Values under 1024 keep the raw count, for example 500 gives "500 B".
            return bytes.toString() + " B"
        }
        val characterIterator: CharacterIterator = StringCharacterIterator("KMGTPE")
        var i = 40
        var value = abs
        // Each pass divides value by 1024 and moves the unit letter one step along KMGTPE; the
        // loop runs at most five times.
        while (i >= 0 && abs > 0xfffccccccccccccL shr i) {
            value = value shr 10
            characterIterator.next()
            i -= 10
        }
        // The last division by 1024.0 is the final step, which is why the iterator starts on K:
        // with no loop passes, the result is in KB with one decimal.
        return String.format(
            "%.1f %cB",
            value * bytes.sign / 1024.0,
            characterIterator.current()
        )
    }

    override fun onBackPressed() {
        finish()
    }
    override fun onDestroy() {
        // Destroy the AdView before destroying the activity.
        if (!adsstatus) {
            // mAdView can still be null here if the posted setup has not run yet.
            if (mAdView != null) {
                mAdView!!.destroy()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Pause ad handling.
        if (!adsstatus) {
            // Pausing comes before super.onPause, and resuming in onResume comes after
            // super.onResume.
            if (mAdView != null) {
                mAdView!!.pause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        // Resume ad handling here.
        super.onResume()
        if (!adsstatus) {
            if (mAdView != null) {
                mAdView!!.resume()
            }
        }
    }

    //region Ads
    var mAdView: AdView? = null
    private val adSize: AdSize
        private get() {
            // Determine the screen width (less decorations) to use for the ad width.
            // If the ad hasn't been laid out, default to the full screen width.
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val density = displayMetrics.density
            // The container width is in pixels; before layout it is 0, so the full screen width is
            // used instead.
            var adWidthPixels = binding.adViewContainer!!.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = displayMetrics.widthPixels.toFloat()
            }
            // Turns pixels into dp, as the adaptive banner API expects: 1080 px at density 2.75
            // gives 392 dp.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }
    //endregion

    fun Refresh() {
        val allImagesFromFolder = getAllImagesFromFolder("${getExternalMediaDirs()[0].absolutePath}/Wireless Video Recorder/")
        // A new adapter is built from a fresh query each time, not an update to the old list.
        binding.rvMain?.adapter = ScreenVideoAdapter(this, allImagesFromFolder)
        if (allImagesFromFolder.size == 0) {
            binding.icon?.visibility = View.GONE
            binding.msg?.visibility = View.GONE
        }
    }


}
