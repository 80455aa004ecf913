/*
 * Receives the cart response for a multi-item cart call and writes it to one live data holder on
 * both the failure and success paths, so observers get one value and must judge the outcome
 * themselves.
 */
package app.requests

import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class AddMultipleItemsCallback(
    private val liveData: SugarNetworkLiveData<CartDetailResponse>,
    responseClass: Class<CartDetailResponse>
) : SugarCallback<CartDetailResponse>(responseClass) {
    override fun fail(response: CartDetailResponse?) {
        liveData.value = response
    }
    override fun response(response: CartDetailResponse?) {
        liveData.value = response
    }
}
