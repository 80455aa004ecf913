/*
 * Updates a cart item described by a ProductWithSwatches via updateitemincart and exposes the new
 * CartDetailResponse as LiveData. UpdateProductWithSwatchesCallback sets the value, and a failure
 * arrives as null.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class UpdateProductWithSwatchesRequest : AbstractCartRequest<ProductWithSwatches, CartDetailResponse>() {
    override fun resourcePath(): String {
        return "cart"
    }

    override fun request(request: ProductWithSwatches): LiveData<CartDetailResponse> {
        // The LiveData is created per call and returned before the call finishes.
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java).updateitemincart(getHeaders(), request)
            .enqueue(UpdateProductWithSwatchesCallback(liveData, CartDetailResponse::class.java))
        return liveData
    }
}
