/*
 * Removes a cart item that carries a gift card by sending a ProductWithGiftCard body with the
 * inherited headers, returning live data that RemoveItemWithGiftCardCallback fills.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveItemWithGiftCardRequest() : AbstractCartRequest<ProductWithGiftCard, CartDetailResponse>() {

    override fun request(request: ProductWithGiftCard): LiveData<CartDetailResponse> {

        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        val service =
            ApiClient.createService(this, SugarCosmeticService::class.java)
        // The same service method name also takes a ProductWithKit body in
        // RemoveItemWithKitRequest; the argument type selects which one runs.
        service.removeitemfromcart(headers, request).enqueue(
            RemoveItemWithGiftCardCallback(liveData, CartDetailResponse::class.java)
        )
        return liveData
    }

    override fun resourcePath(): String {
        return "cart"
    }
}
