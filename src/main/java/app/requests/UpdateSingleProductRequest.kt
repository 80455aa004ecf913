/*
 * Updates a cart item described by a SingleProduct through updateitemincart with the shared
 * headers. UpdateSingleProductCallback passes whatever response it gets, including failure
 * responses, into the returned LiveData.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class UpdateSingleProductRequest : AbstractCartRequest<SingleProduct, CartDetailResponse>() {
    override fun resourcePath(): String {
        return "cart"
    }

    override fun request(request: SingleProduct): LiveData<CartDetailResponse> {
        // Each call gets its own LiveData, empty until the callback sets it.
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java).updateitemincart(getHeaders(), request)
            .enqueue(UpdateSingleProductCallback(liveData, CartDetailResponse::class.java))
        return liveData
    }
}
