/*
 * Removes a SingleProduct through removeitemfromcart, sharing that service method with the swatch
 * removal but with a different body type. RemoveSingleProductCallback writes the
 * CartDetailResponse into the LiveData this request returns.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveSingleProductRequest : AbstractCartRequest<SingleProduct, CartDetailResponse>() {
    override fun resourcePath(): String {
        return "cart"
    }

    override fun request(request: SingleProduct): LiveData<CartDetailResponse> {
        // A new LiveData for each call, returned before the enqueued call completes.
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .removeitemfromcart(getHeaders(), request)
            .enqueue(RemoveSingleProductCallback(liveData, CartDetailResponse::class.java))
        return liveData
    }

}
