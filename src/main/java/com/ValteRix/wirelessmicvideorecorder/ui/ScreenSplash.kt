/*
 * Runs the launch screen: it refreshes the stored "status" flag from the user's subscription
 * purchases via the Play Billing library, and after five seconds routes to ScreenMain or
 * ScreenPermission depending on whether five runtime permissions are granted. The billing query
 * runs asynchronously, and the routing timer does not wait for it. The next screen may therefore
 * read a flag value written on an earlier launch. SubscribePerf.init runs before
 * checkSubscription, which writes through it.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import android.util.Log

class ScreenSplash : AppCompatActivity() {

    /**
     * Nullable because it is only created in checkSubscription, after the activity is constructed.
     */
    var billingClient: BillingClient? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screensplash)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().navigationBarColor = getResources().getColor(R.color.colorPrimary);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = getResources().getColor(R.color.colorPrimary);
        }
        SubscribePerf.init(this)

        checkSubscription()

        // Handler() without a looper binds to the calling thread's looper, here the main thread,
        // so the routing runs on the UI thread.
        Handler().postDelayed({
            // Nothing opens once the user has left the splash with back.
            if (isFinishing) return@postDelayed
            // Both branches finish the splash, so pressing back on the next screen does not return
            // here.
            if (CheckingPermissionIsEnabledOrNot()){
                startActivity(Intent(this@ScreenSplash, ScreenMain::class.java))
                finish()
            }else{
                startActivity(Intent(this@ScreenSplash, ScreenPermission::class.java))
                finish()

            }

        }, 5000) // 5000 is the delayed time in milliseconds.

    }


    /**
     * Returns true only when all five permissions are granted; a single denial, such as CAMERA,
     * sends the user to ScreenPermission instead.
     */
    fun CheckingPermissionIsEnabledOrNot(): Boolean {
        val FirstPermissionResult =
            ContextCompat.checkSelfPermission(applicationContext, READ_EXTERNAL_STORAGE)
        val SecondPermissionResult =
            ContextCompat.checkSelfPermission(applicationContext, ACCESS_FINE_LOCATION)
        val ThirdPermissionResult =
            ContextCompat.checkSelfPermission(applicationContext, ACCESS_COARSE_LOCATION)
        val FourthPermissionResult =
            ContextCompat.checkSelfPermission(applicationContext, CAMERA)
        val FifthPermissionResult =
            ContextCompat.checkSelfPermission(applicationContext, RECORD_AUDIO)
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED
                && SecondPermissionResult == PackageManager.PERMISSION_GRANTED
                && ThirdPermissionResult == PackageManager.PERMISSION_GRANTED
                && FourthPermissionResult == PackageManager.PERMISSION_GRANTED
                && FifthPermissionResult == PackageManager.PERMISSION_GRANTED
    }


    private fun checkSubscription() {

        // The purchases-updated listener is empty, so this client is used only to read existing
        // purchases, not to react to new ones.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases().setListener { billingResult, purchases ->

            }
            .build()
        // A non-null copy that the setup callback uses for the query.
        val finalBillingClient: BillingClient = billingClient!!
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On any other setup result nothing is written, and the stored flag keeps its
                // earlier value.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    finalBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->

                        if(billingResult.responseCode== BillingClient.BillingResponseCode.OK) {
                            // A failed query or a null list also leaves the flag unchanged, and an
                            // empty list writes nothing.
                            if (purchases != null){


                                // Walks purchases in order. The first purchased entry whose first
                                // SKU is camera1, camera2 or camera3 writes true, then returns
                                // from the whole callback, which ends the loop. Each entry before
                                // it writes false first. For example, [unpurchased x, purchased
                                // camera2] writes false and then true.
                                purchases.forEachIndexed { index, s ->

                                    val purchased = purchases[index].purchaseState == Purchase.PurchaseState.PURCHASED
                                    // Only skus[0] is compared, so a purchase whose matching SKU
                                    // sits at a later index is treated as non-matching.
                                    if(purchased && purchases[index].skus[0].equals("camera1")){
                                        Log.e("camera1", purchases[index].toString()+ "")
                                        SubscribePerf.writebool("status",true)

                                        return@queryPurchasesAsync
                                    } else if(purchased && purchases[index].skus[0].equals("camera2")){
                                        Log.e("camera2", purchases[index].toString()+ "")
                                        SubscribePerf.writebool("status",true)

                                        return@queryPurchasesAsync
                                    } else if(purchased && purchases[index].skus[0].equals("camera3")) {
                                        Log.e("camera3", purchases[index].toString() + "")
                                        SubscribePerf.writebool("status", true)

                                        return@queryPurchasesAsync

                                    }else{
                                        // Runs for every non-matching entry, so when no entry
                                        // matches, the last write leaves the flag false.
                                        Log.e("camera4", "no subscribe")
                                        SubscribePerf.writebool("status",false)

                                    }
                                }


                            }

                        }

                    }



                }
            }
            // Only logs the disconnect; no reconnect is attempted, and the flag keeps whatever was
            // last written.
            override fun onBillingServiceDisconnected() {
                Log.e("SubTest", "Disconnect")
            }
        })
    }
}
