/*
 * A private billing consume-response listener that ignores both the result and the purchase token,
 * so a consume gets no follow-up.
 */
package le.haitamfivehaiko.getyoudownloader

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener

private object MainActivityComsumePurchaseConsumeResponseListener1 : ConsumeResponseListener {
    override fun onConsumeResponse(
        response: BillingResult,
        outToken: String) {
    }
}
