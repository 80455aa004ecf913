/*
 * Removes a cart item bundled with a kit by sending a ProductWithKit body with the inherited
 * headers, returning live data that RemoveItemWithKitCallback fills when done.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveItemWithKitRequest() : AbstractCartRequest<ProductWithKit, CartDetailResponse>() {

    override fun request(request: ProductWithKit): LiveData<CartDetailResponse> {

        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        val service =
            ApiClient.createService(this, SugarCosmeticService::class.java)
        // The same service method name also takes a ProductWithGiftCard body elsewhere; the
        // argument type picks this one.
        service.removeitemfromcart(headers, request).enqueue(
            RemoveItemWithKitCallback(liveData, CartDetailResponse::class.java)
        )
        return liveData
    }

    override fun resourcePath(): String {
        return "cart"
    }
}
