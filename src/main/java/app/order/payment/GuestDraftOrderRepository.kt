/*
 * Sends a guest draft order and returns a LiveData that GuestDraftOrderCallback fills later. It
 * passes the request's own token as the first argument, where DraftOrderRepository passes
 * inherited headers.
 */
package app.order.payment

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class GuestDraftOrderRepository : ApiRequest<GuestDraftOrder, RazorpayDraftOrderResponse>() {
    override fun request(request: GuestDraftOrder): LiveData<RazorpayDraftOrderResponse> {
        val data = SugarNetworkLiveData<RazorpayDraftOrderResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .draftGuestOrder(request.token,request).enqueue(
                GuestDraftOrderCallback(data, RazorpayDraftOrderResponse::class.java)
            )
        // Empty until the callback runs; each call creates its own LiveData.
        return data
    }
    override fun resourcePath(): String {
        return "orders"
    }
}
