/*
 * Writes the cart details from a single-product update to its LiveData, storing the received
 * CartDetailResponse on both fail and response, null included.
 */
package app.requests

import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class UpdateSingleProductCallback(
    val liveData: SugarNetworkLiveData<CartDetailResponse>,
    c1: Class<CartDetailResponse>
) : SugarCallback<CartDetailResponse>(c1) {

    override fun fail(response: CartDetailResponse?) {
        liveData.value = response
    }

    override fun response(response: CartDetailResponse?) {
        liveData.value = response
    }
}
