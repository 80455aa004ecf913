/*
 * Passes a Razorpay draft-order result to the given LiveData. The success and out-of-range paths
 * need a non-null body and throw NullPointerException otherwise. The failure path passes the body
 * through even when it is null.
 */
package app.order.payment

import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RazorpayDraftOrderCallback(
    private val liveData: SugarNetworkLiveData<RazorpayDraftOrderResponse>,
    responseClass: Class<RazorpayDraftOrderResponse>
) :
    SugarCallback<RazorpayDraftOrderResponse>(responseClass) {
    override fun response(response: RazorpayDraftOrderResponse?) {
        response!!
        liveData.value = response
    }

    override fun outOfRange(response: RazorpayDraftOrderResponse?) {
        response!!
        liveData.value = response
    }

    override fun fail(response: RazorpayDraftOrderResponse?) {
        // Only this path can hand observers null, so observers must check for it.
        liveData.value = response
    }


}
