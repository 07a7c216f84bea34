/*
 * Shows a banner ad unless a stored boolean flag says to hide it, and only lets the user reach
 * ScreenMain once five runtime permissions are granted. onCreate reads the flag "status" (default
 * false) from SubscribePerf and, when it is false, builds the ad view in a posted runnable whose
 * size comes from the adSize property. A button click either moves straight on, if
 * checkSelfPermission reports all five granted, or asks for them. onRequestPermissionsResult then
 * decides again from the grant results. The pause, resume and destroy hooks pass through to the ad
 * view only while ads are shown.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.databinding.ScreenpermissionBinding
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

class ScreenPermission : AppCompatActivity() {

    /**
     * Stays null until the posted runnable in onCreate runs, so the lifecycle hooks use safe calls
     * and do nothing before then.
     */
    var mAdView: AdView? = null
    /**
     * Set once in onCreate, and the lifecycle hooks read it again, so a true value means no ad
     * view is ever built or driven.
     */
    var adsstatus = false
    var adstxt: TextView? = null

    /**
     * Inflated on first use, which is the setContentView call, so the root view exists before any
     * lookups.
     */
    val binding: ScreenpermissionBinding by lazy {
        ScreenpermissionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = resources.getColor(R.color.colorPrimary)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.colorPrimary)
        }

        adstxt = findViewById(R.id.adstxt)

        SubscribePerf.init(this)
        adsstatus = SubscribePerf.readbool("status", false)!!

        // When the flag is true, the placeholder text is hidden and the ads SDK is never
        // initialized.
        if (adsstatus) {
            adstxt!!.visibility = View.GONE
        } else {

            // Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(this) {}
            // Posting defers the work until the container has been laid out, so adSize can usually
            // read a real width.
            binding.adViewContainer?.post {
                mAdView = AdView(this@ScreenPermission)
                mAdView!!.adUnitId = getString(R.string.banner)
                // Clearing the container first ensures it holds only this one ad view.
                binding.adViewContainer?.removeAllViews()
                binding.adViewContainer?.addView(mAdView)
                val adSize =
                    this.adSize
                mAdView!!.setAdSize(adSize)

                // Start loading the ad in the background.
                val adRequest = AdRequest.Builder().build()
                mAdView!!.loadAd(adRequest)

                // onAdLoaded hides the placeholder text; the other callbacks are empty, so after a
                // failed load the text stays visible.
                mAdView?.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        adstxt!!.visibility = View.GONE
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {}
                    override fun onAdOpened() {}
                    override fun onAdClicked() {}
                    override fun onAdClosed() {}
                }
            }
        }

        // On success this finishes the activity, so pressing back from ScreenMain does not return
        // here.
        binding.permission?.setOnClickListener {
            if (CheckingPermissionIsEnabledOrNot()) {
                Toast.makeText(this, "All Permissions Granted Successfully", Toast.LENGTH_LONG)
                    .show()
                startActivity(Intent(this, ScreenMain::class.java))
                finish()
            } else {
                RequestMultiplePermission()
            }
        }
    }

    private fun RequestMultiplePermission() {
        // The order of this array sets the index order of grantResults: 0 storage, 1 fine
        // location, 2 coarse location, 3 camera, 4 audio. Reordering or adding an entry must be
        // matched in onRequestPermissionsResult and in CheckingPermissionIsEnabledOrNot.
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
            ), PERMISSION_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result means the request was interrupted, so nothing is shown and the user
            // can tap again.
            if (grantResults.isNotEmpty()) {
                val ReadStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val AccessFineLocation = grantResults[1] == PackageManager.PERMISSION_GRANTED
                val AccessCoarseLocation = grantResults[2] == PackageManager.PERMISSION_GRANTED
                val Camera = grantResults[3] == PackageManager.PERMISSION_GRANTED
                val AudioRecord = grantResults[4] == PackageManager.PERMISSION_GRANTED


                // If even one of the five is denied, a toast is shown and the user stays on this
                // screen to retry.
                if (Camera && ReadStoragePermission && AudioRecord && AccessFineLocation && AccessCoarseLocation) {
                    Toast.makeText(this, "All Permissions Granted Successfully", Toast.LENGTH_LONG)
                        .show()
                    startActivity(Intent(this, ScreenMain::class.java))
                    finish()
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Returns true only when every one of the five permissions that RequestMultiplePermission asks
     * for is already granted.
     */
    fun CheckingPermissionIsEnabledOrNot(): Boolean {
        val FirstPermissionResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val SecondPermissionResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val ThirdPermissionResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val FourthPermissionResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.CAMERA
        )
        val FifthPermissionResult = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.RECORD_AUDIO
        )

        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ThirdPermissionResult == PackageManager.PERMISSION_GRANTED &&
                FourthPermissionResult == PackageManager.PERMISSION_GRANTED &&
                FifthPermissionResult == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * Used both to send the request and to recognise its callback in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 100
        private const val CONSTANT2 = 300
    }

    override fun onDestroy() {
        // Matches the onCreate guard; the ad view is destroyed before super.onDestroy runs.
        if (!adsstatus) {
            mAdView?.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (!adsstatus) {
            mAdView?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!adsstatus) {
            mAdView?.resume()
        }
    }

    /**
     * Converts the container width to dp for an adaptive banner in the current orientation. For
     * example, 1080 px at density 2.75 gives 392 dp, so the banner is requested 392 dp wide.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            var adWidthPixels = binding.adViewContainer!!.width.toFloat()
            // The width is 0 while the container is not yet laid out, so the full display width is
            // used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            val adWidth = (adWidthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }
}
