/*
 * Removes a ProductWithSwatches through removeitemfromcart, the same service method
 * RemoveSingleProductRequest calls with a SingleProduct body. Headers come from getHeaders, and
 * RemoveItemWithSwatchesCallback fills the LiveData with the updated CartDetailResponse.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveItemWithSwatchesRequest :
    AbstractCartRequest<ProductWithSwatches, CartDetailResponse>() {
    override fun resourcePath(): String {
        return "cart"
    }

    override fun request(request: ProductWithSwatches): LiveData<CartDetailResponse> {
        // The LiveData is created per call and returned at once, before the enqueued call
        // completes.
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .removeitemfromcart(getHeaders(), request)
            .enqueue(RemoveItemWithSwatchesCallback(liveData, CartDetailResponse::class.java))
        return liveData
    }

}
