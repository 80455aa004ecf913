/*
 * Sends a discount to the cart service without blocking and returns live data that
 * ApplyDiscountCallback fills when the call completes; headers come from the base request class.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class ApplyDiscountRequest() : AbstractCartRequest<Discount, CartDetailResponse>() {

    /**
     * Returns before the network answers; each call builds its own holder, so observers of an
     * earlier call never receive this result.
     */
    override fun request(request: Discount): LiveData<CartDetailResponse> {

        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        val service =
            ApiClient.createService(this, SugarCosmeticService::class.java)
        service.applydiscount(headers, request).enqueue(
            ApplyDiscountCallback(liveData, CartDetailResponse::class.java)
        )
        return liveData
    }

    override fun resourcePath(): String {
        return "cart"
    }
}
