/*
 * Posts a GiftWithProducts body to the cart service without blocking and returns live data that
 * ApplyGwpOfferCallback fills later; headers come from the inherited request base.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class ApplyGwpOfferRequest() : AbstractCartRequest<GiftWithProducts, CartDetailResponse>() {

    /**
     * The returned holder is empty until the callback writes, and a new one is made per call, so
     * results never mix between calls.
     */
    override fun request(request: GiftWithProducts): LiveData<CartDetailResponse> {

        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        val service =
            ApiClient.createService(this, SugarCosmeticService::class.java)
        service.applygwpoffer(headers, request).enqueue(
            ApplyGwpOfferCallback(liveData, CartDetailResponse::class.java)
        )
        return liveData
    }

    override fun resourcePath(): String {
        return "cart"
    }
}
