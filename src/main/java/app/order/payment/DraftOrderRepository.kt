/*
 * Sends a draft order together with headers from the AbstractCartRequest base, and returns a
 * LiveData that DraftOrderCallback fills once the reply arrives.
 */
package app.order.payment

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class DraftOrderRepository : AbstractCartRequest<DraftOrder, PlacedOrderDetailsResponse>() {
    override fun request(request: DraftOrder): LiveData<PlacedOrderDetailsResponse> {
        val data = SugarNetworkLiveData<PlacedOrderDetailsResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .draftOrder(this.headers, request).enqueue(
                DraftOrderCallback(data, PlacedOrderDetailsResponse::class.java)
            )
        // Returned at once and still empty; the value comes later through the callback, and each
        // call creates its own LiveData.
        return data
    }

    override fun resourcePath(): String {
        return "orders"
    }
}
