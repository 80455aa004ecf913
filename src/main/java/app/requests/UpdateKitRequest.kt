/*
 * Updates a cart item described by a ProductWithKit through updateitemincart with the shared
 * headers. UpdateKitCallback fills the returned LiveData, which receives null after a failure
 * instead of a response.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class UpdateKitRequest : AbstractCartRequest<ProductWithKit, CartDetailResponse>() {
    override fun resourcePath(): String {
        return "cart"
    }

    override fun request(request: ProductWithKit): LiveData<CartDetailResponse> {
        // A new LiveData per call; it is empty when returned and set only by the callback.
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java).updateitemincart(getHeaders(), request)
            .enqueue(UpdateKitCallback(liveData, CartDetailResponse::class.java))
        return liveData
    }
}
