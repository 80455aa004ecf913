/*
 * Posts a RemoveOOS body through the service's addMultipleItemsToCart call and publishes the
 * returned cart through AddMultipleItemsCallback into fresh live data returned at once.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveOutOfStockRequest : AbstractCartRequest<RemoveOOS, CartDetailResponse>() {
    override fun request(request: RemoveOOS): LiveData<CartDetailResponse> {
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        val service = ApiClient.createService(this, SugarCosmeticService::class.java)
        // Shares its service call and callback with the multi-item cart flow, so any change to
        // either also affects this request.
        service.addMultipleItemsToCart(headers, request).enqueue(
            AddMultipleItemsCallback(
                liveData,
                CartDetailResponse::class.java
            )
        )
        return liveData
    }

    override fun resourcePath(): String {
        return "wishlist"
    }
}
