package app.ixvino.cart

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import retrofit2.Call

/**
 * One cart call (get the cart, remove an item, remove a coupon, ...): every one of them answers
 * with the whole cart. The LiveData is returned at once and gets the answer, success or failure,
 * when the call finishes; the observers split it by its status.
 */
class CartRequest<REQUEST>(
    private val call: (SugarCosmeticService, String, REQUEST) -> Call<CartDetailResponse>
) : ApiRequest<REQUEST, CartDetailResponse>() {

    override fun resourcePath(): String = "cart"

    override fun request(request: REQUEST): LiveData<CartDetailResponse> {
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        val service = ApiClient.createService(this, SugarCosmeticService::class.java)
        call(service, getHeaders(), request).enqueue(object : SugarCallback<CartDetailResponse>(CartDetailResponse::class.java) {
            override fun response(response: CartDetailResponse?) {
                liveData.value = response
            }

            override fun fail(response: CartDetailResponse?) {
                liveData.value = response
            }
        })
        return liveData
    }
}
