/*
 * Creates a Razorpay draft order from a DraftOrder on the "orders" resource. It returns a LiveData
 * that RazorpayDraftOrderCallback fills when the call ends.
 */
package app.order.payment

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest

class RazorpayDraftOrderRepository : AbstractCartRequest<DraftOrder, RazorpayDraftOrderResponse>() {

    override fun request(request: DraftOrder): LiveData<RazorpayDraftOrderResponse> {
        val paymentLiveData: SugarNetworkLiveData<RazorpayDraftOrderResponse> = SugarNetworkLiveData()
        val masterService = ApiClient.createService(this, SugarCosmeticService::class.java)
        // There is no try/catch here, unlike in PaytmRepository, so an exception from
        // createService or enqueue reaches whoever called request.
        masterService.drafRazorPayOrder(headers, request).enqueue(RazorpayDraftOrderCallback(paymentLiveData, RazorpayDraftOrderResponse::class.java))
        return paymentLiveData
    }

    override fun resourcePath(): String {
        return "orders"
    }
}
