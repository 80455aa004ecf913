/*
 * Puts the cart details from a single-product removal into its LiveData; fail and response both
 * store the received CartDetailResponse, so null can reach observers.
 */
package app.requests

import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveSingleProductCallback(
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
