/*
 * Delivers the cart details after a discount removal to its LiveData; the fail and response paths
 * both store the received CartDetailResponse, which may be null.
 */
package app.requests

import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveDiscountCallback(val liveData: SugarNetworkLiveData<CartDetailResponse>, c1: Class<CartDetailResponse>) : SugarCallback<CartDetailResponse>(c1) {

    override fun fail(response: CartDetailResponse?) {
        liveData.value = response
    }

    override fun response(response: CartDetailResponse?) {
        liveData.value = response
    }
}
