/*
 * Runs the purchase screen on a Play Billing client. onCreate connects, and only after the
 * connection reports OK are the three subscription SKUs queried and their details cached by SKU; a
 * button click looks its SKU up in that cache and launches the billing flow, whose outcome arrives
 * later in onPurchasesUpdated. Every failure ends as text in the message view rather than as an
 * exception.
 */
package com.ValteRix.wirelessmicvideorecorder.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ValteRix.wirelessmicvideorecorder.R
import com.ValteRix.wirelessmicvideorecorder.peref.SubscribePerf
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * Offers the subscriptions that ScreenSplash's check accepts. A purchase that comes back PURCHASED
 * stores "status" true, as that check does, which turns the ads off.
 */
class Subscribe : AppCompatActivity(), PurchasesUpdatedListener {
    /**
     * These ids are queried, tied to the three buttons and checked again in onPurchasesUpdated, so
     * all three places must agree.
     */
    private val skus = listOf("camera1", "camera2", "camera3")
    private val skuDetails = HashMap<String, SkuDetails>()
    private lateinit var billingClient: BillingClient
    private lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscribe)
        // SubscribePerf must be initialised before onPurchasesUpdated writes the status flag.
        SubscribePerf.init(this)
        message = findViewById(R.id.message)
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<View>(R.id.camera1).setOnClickListener { buy("camera1") }
        findViewById<View>(R.id.camera2).setOnClickListener { buy("camera2") }
        findViewById<View>(R.id.camera3).setOnClickListener { buy("camera3") }

        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    message.text = "Billing unavailable: " + billingResult.debugMessage
                    return
                }
                val params = SkuDetailsParams.newBuilder().setSkusList(skus)
                    .setType(BillingClient.SkuType.SUBS).build()
                // The response code is not checked: a null or short list just leaves those SKUs
                // out of the cache, and their buttons then show the unavailable message.
                billingClient.querySkuDetailsAsync(params) { _, details ->
                    details?.forEach { skuDetails[it.sku] = it }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun buy(sku: String) {
        val details = skuDetails[sku]
        if (details == null) {
            message.text = "Billing unavailable: this subscription can't be bought now."
            return
        }
        val result = billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(details).build())
        // OK only means the flow opened; the purchase itself is reported to onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            message.text = "Purchase failed: " + result.debugMessage
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Takes the first purchase that is completed and whose first SKU is one of ours; a pending
        // purchase matches nothing, so it shows the failure text.
        val purchase = purchases?.firstOrNull {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.skus[0] in skus
        }
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchase == null) {
            message.text = "Purchase failed: " + billingResult.debugMessage
            return
        }
        // The flag is stored before acknowledging, and the acknowledgement's result is ignored.
        SubscribePerf.writebool("status", true)
        if (!purchase.isAcknowledged) {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) {}
        }
        message.text = "Subscribed: the ads are removed."
    }
}
