/*
 * Requests cart details by posting a CartQuantity body with the inherited headers, and returns
 * live data that GetCartDetailCallback fills when the call completes.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class GetCartDetailRequest : AbstractCartRequest<CartQuantity, CartDetailResponse>() {

    /**
     * Non-blocking: the holder is returned empty and filled later; a new one per call keeps
     * results from separate calls apart.
     */
    override fun request(request: CartQuantity): LiveData<CartDetailResponse> {

        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        val service =
            ApiClient.createService(this, SugarCosmeticService::class.java)
        service.getCartDetail(headers, request).enqueue(
            GetCartDetailCallback(liveData, CartDetailResponse::class.java)
        )
        return liveData
    }

    override fun resourcePath(): String {
        return "cart"
    }
}
