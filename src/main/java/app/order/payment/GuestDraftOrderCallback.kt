/*
 * Feeds the guest draft-order reply, typed as a Razorpay draft-order response, into
 * GuestDraftOrderRepository's LiveData.
 */
package app.order.payment

import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class GuestDraftOrderCallback(val liveData: SugarNetworkLiveData<RazorpayDraftOrderResponse>,clazz: Class<RazorpayDraftOrderResponse>):
    SugarCallback<RazorpayDraftOrderResponse>(clazz) {


    override fun response(response: RazorpayDraftOrderResponse?) {
        // A null body on this path throws instead of being posted, while fail and outOfRange pass
        // null through to observers.
        liveData.value = response!!
    }

    override fun fail(response: RazorpayDraftOrderResponse?) {
        liveData.value = response
    }

    override fun outOfRange(response: RazorpayDraftOrderResponse?) {
        liveData.value = response
    }
}
