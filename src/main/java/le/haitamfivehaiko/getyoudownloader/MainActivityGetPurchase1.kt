/*
 * Connects billing setup to the app's saved purchase state. Once the client connects, it reads
 * owned in-app purchases and stores a purchased flag in AppPreferences. If nothing is owned, it
 * clears that flag and, when a product id was passed, looks up that product and starts the
 * purchase flow for it. Control runs from onBillingSetupFinished through a synchronous purchases
 * query into the callback of an asynchronous SKU details query. It relies on
 * activity.billingClient being non-null throughout, and bumps a counter shared with the caller at
 * each stage for debug logging.
 */
package le.haitamfivehaiko.getyoudownloader

import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import le.haitamfivehaiko.getyoudownloader.refs.AppPreferences

/**
 * typePurchase is the SKU id to buy; an empty string means only refresh the saved state, never
 * launching a purchase. counter1 is a reference cell, so the increments made here are visible to
 * whoever passed it in.
 */
class MainActivityGetPurchase1(val activity: MainActivity,
                                       val counter1: Ref.IntRef,
                              val typePurchase: String) : BillingClientStateListener {
    /**
     * Called when the connection attempt ends; the counter is bumped once on every call, whether
     * setup succeeded or not.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        counter1.element++
        Log.d("jaksdhjskahkd", "Get info ${counter1.element}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            counter1.element++
            Log.d("jaksdhjskahkd", "Get infox ${counter1.element}")
            // Only PURCHASED entries are kept, so pending purchases count as not bought; a null
            // result is treated like an empty list.
            val purchasesList = activity.billingClient!!.queryPurchases("inapp")?.purchasesList
                ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            if (purchasesList != null && purchasesList.size > 0) {
                for (purchase in purchasesList) {
                    counter1.element++
                    Log.d("jaksdhjskahkd", "Get inforg ${counter1.element}")
                    // Every owned purchase writes the same value, so owning one product or several
                    // stores the same flag.
                    AppPreferences.setAboutBuy(Tools.refixVideoAudioCompletedChangeName)
                }
            } else {
                AppPreferences.setAboutBuy("")
                counter1.element++
                Log.d("jaksdhjskahkd", "Get info ${counter1.element}")
                // The details query asks only for the SKU named by R.string.pro.
                val skuList = ArrayList<String>()
                skuList.add(activity.getString(R.string.pro))
                val params = SkuDetailsParams.newBuilder()
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                activity.billingClient!!.querySkuDetailsAsync(params.build()) {
                    billingResult1, skuDetailsList ->
                    if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        var count = 0
                        var indexProduct = -1
                        // indexProduct ends as the position of the last entry whose id equals
                        // typePurchase: for a list [x, pro] and typePurchase pro, count is 2 at
                        // the match, giving index 1.
                        for (skuDetails in skuDetailsList) {
                            val sku = skuDetails.sku
                            val price = skuDetails.price
                            count++
                            if (typePurchase == sku) {
                                indexProduct = count - 1
                            }
                            when(sku) {
                                activity.getString(R.string.pro) -> "ghfghfgh"
                                else -> "ghfghfgh"
                            }
                        }
                        val purchaseCheck = if (typePurchase.isNotEmpty()) true else false
                        // A purchase starts only when a product id was given and found in the
                        // returned list; otherwise the callback ends without any change.
                        if (purchaseCheck && skuDetailsList.size > 0 && indexProduct != -1) {
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList[indexProduct]).build()
                            // Only the immediate response code of launching the purchase screen is
                            // read here.
                            val responseCode =
                                activity.billingClient!!.launchBillingFlow(
                                    activity, billingFlowParams).responseCode
                            when(responseCode) {
                                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.OK -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.USER_CANCELED -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.ERROR -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                                    "sdfsdf"
                                }
                                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                                    "sdfsdf"
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Setup failed: only the counter and a log line change, and the saved purchase flag
            // keeps its earlier value.
            counter1.element++
            Log.d("jaksdhjskahkd", "Get failed info ${counter1.element}")
        }
    }

    /**
     * Left empty, so a lost connection neither changes the saved flag nor reconnects here.
     */
    override fun onBillingServiceDisconnected() {
    }
}
