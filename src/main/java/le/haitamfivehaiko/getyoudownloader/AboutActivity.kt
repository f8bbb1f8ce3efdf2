/*
 * Shows an about screen whose status line depends on whether the value stored through
 * AppPreferences.getAboutBuy equals Tools.refixVideoAudioCompletedChangeName, and lets the user
 * check for or start an in-app purchase with the Play Billing library. checkPurchase builds a
 * BillingClient with this activity as its listener, then getPurchase connects and reads owned
 * in-app purchases: a purchased item stores the flag, while an empty result clears it and looks up
 * the R.string.pro SKU to launch the purchase flow. Purchase results come back asynchronously to
 * onPurchasesUpdated, which passes each one to handlePurchase. onResume re-reads the flag so the
 * text catches up after those callbacks.
 */
package le.haitamfivehaiko.getyoudownloader

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences

class AboutActivity : AppCompatActivity(), PurchasesUpdatedListener {
    /**
     * Assigned in checkPurchase, which must run before getPurchase or comsumePurchase reads it,
     * since reading an unassigned lateinit property throws.
     */
    lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // The text is the app name, a fixed version line and a status line; any stored value other
        // than Tools.refixVideoAudioCompletedChangeName gives the not-yet-open status.
        if(AppPreferences.getAboutBuy() == Tools.refixVideoAudioCompletedChangeName){
            findViewById<TextView>(R.id.textView3).text = getString(R.string.app_name)+"\n"+"2.1.5"+"\n"+"Purchased Version."
        } else {
            findViewById<TextView>(R.id.textView3).text = getString(R.string.app_name)+"\n"+"2.1.5"+"\n"+"All features are not yet open."
        }
    }

    /**
     * The View argument is never read; the signature only lets the method act as a click handler.
     */
    fun checkPurchase(v: View){
        val builder = BillingClient.newBuilder(this)
            .setListener(this)
        // Pending purchases have to be enabled on the builder before build, which the billing
        // library requires.
        val enablePendingPurchases = builder.enablePendingPurchases()
        billingClient = enablePendingPurchases.build()

        // "pro" is later compared with each returned SKU id, so the purchase flow starts only if
        // the SKU named by R.string.pro is also exactly "pro".
        getPurchase("pro")

        // startConnection returns before its callback runs, so this text still reflects the flag
        // as it was before the query.
        if(AppPreferences.getAboutBuy() == Tools.refixVideoAudioCompletedChangeName){
            findViewById<TextView>(R.id.textView3).text = getString(R.string.app_name)+"\n"+"2.1.5"+"\n"+"Purchased Version."
        } else {
            findViewById<TextView>(R.id.textView3).text = getString(R.string.app_name)+"\n"+"2.1.5"+"\n"+"All features are not yet open."
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the purchase screen passes through here, so a flag stored by the
        // billing callbacks shows up now.
        if(AppPreferences.getAboutBuy() == Tools.refixVideoAudioCompletedChangeName){
            findViewById<TextView>(R.id.textView3).text = getString(R.string.app_name)+"\n"+"2.1.5"+"\n"+"Purchased Version."
        } else {
            findViewById<TextView>(R.id.textView3).text = getString(R.string.app_name)+"\n"+"2.1.5"+"\n"+"All features are not yet open."
        }
    }

    fun getPurchase(typePurchase: String){
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }

        // Only numbers the debug log lines; it is captured and incremented inside the callbacks.
        var i = 0

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
            }

            // Called once the connection attempt ends; any result other than OK only logs and goes
            // no further.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                i += 1
                Log.d("jaksdhjskahkd", "Get info $i")
                if (billingResult.responseCode ==  BillingResponseCode.OK) {
                    i += 1
                    Log.d("jaksdhjskahkd", "Get infox $i")
                    // Reads the cached in-app purchases without a network round trip. For example,
                    // one item in PURCHASED state stores the flag and shows a toast, while an item
                    // still PENDING changes nothing.
                    val purchaseResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
                    val purchases = purchaseResult?.purchasesList
                    if(purchases != null && purchases.size > 0) {
                        for (purchase in purchases) {
                            i += 1
                            Log.d("jaksdhjskahkd", "Get inforg $i")
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                AppPreferences.setAboutBuy(Tools.refixVideoAudioCompletedChangeName)
                                Tools.toast(this@AboutActivity, "Purchased Version.")
                            }
                        }
                    } else {
                        // A null or empty list means nothing is owned, so the flag is cleared
                        // before the SKU lookup.
                        AppPreferences.setAboutBuy("")
                        i += 1
                        Log.d("jaksdhjskahkd", "Get info $i")
                        val skuList: MutableList<String> = ArrayList()
                        skuList.add(getString(R.string.pro))
                        val params = SkuDetailsParams.newBuilder()
                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                        billingClient.querySkuDetailsAsync(params.build()
                        ) { billingResult, skuDetailsList ->
                            // Process the result.
                            if (billingResult.responseCode == BillingResponseCode.OK && skuDetailsList != null) {
                                // Stays -1 unless some SKU id equals typePurchase; if several
                                // match, the last index wins. With results [pro] and typePurchase
                                // "pro" it becomes 0.
                                var currentObjIndex: Int = -1
                                // This loop variable shadows the outer log counter i only inside
                                // the loop.
                                for ((i, skuDetails) in skuDetailsList.withIndex()) {
                                    val sku = skuDetails.sku
                                    val price = skuDetails.price
                                    if (typePurchase == sku) {
                                        currentObjIndex = i
                                    }
                                    if (sku == getString(R.string.pro)) {
                                    }
                                }
                                // The flow starts only with a non-empty requested type and a
                                // matching SKU, so an empty string or an unmatched id skips it.
                                if (
                                    typePurchase.isNotEmpty()
                                    && skuDetailsList.isNotEmpty()
                                    && currentObjIndex != -1
                                ) {
                                    val billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList[currentObjIndex])
                                        .build()
                                    // Opens the Play purchase screen over this activity; the
                                    // outcome arrives later in onPurchasesUpdated, not in this
                                    // response code.
                                    val responseCode = billingClient.launchBillingFlow(this@AboutActivity, billingFlowParams).responseCode
                                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                                    }
                                }
                            }
                        }
                    }
                } else {
                    i += 1
                    Log.d("jaksdhjskahkd", "Get failed info $i")
                }
            }
        })
    }

    /**
     * Each purchase is forwarded only when the result is OK and the list is non-null;
     * cancellations and other codes fall into the remaining branches.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult?.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult?.responseCode == BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow.
        } else {
            // Any other error code.
        }
    }

    /**
     * Tells pending purchases from completed ones by purchaseState alone.
     */
    fun handlePurchase(purchase: Purchase) {
        val purchaseState = purchase.purchaseState

        // if purchase is in pending state
        if (purchaseState == Purchase.PurchaseState.PENDING) {
        }

        // if the purchase is purchased
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
        }
    }

    /**
     * Consuming by purchase token lets the same in-app item be bought again; the result passed to
     * the listener is ignored.
     */
    private fun comsumePurchase(purchase: Purchase) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val consumeResponseListener = ConsumeResponseListener { _, _ ->
        }
        billingClient.consumeAsync(consumeParams, consumeResponseListener)
    }
}
