/*
 * Removes a Discount from the cart through removeapplydiscount and returns the updated
 * CartDetailResponse via LiveData. The body goes out with the shared headers, and
 * RemoveDiscountCallback fills the LiveData once the call finishes.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveDiscountRequest : AbstractCartRequest<Discount, CartDetailResponse>(){
    override fun resourcePath(): String {
        return "cart"
    }

    override fun request(request: Discount): LiveData<CartDetailResponse> {
        // New LiveData for each call; it is returned before the response arrives.
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java).removeapplydiscount(getHeaders(), request)
            .enqueue(RemoveDiscountCallback(liveData, CartDetailResponse::class.java))
        return liveData
    }
}
