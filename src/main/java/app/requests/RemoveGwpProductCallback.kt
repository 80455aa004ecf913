/*
 * Forwards the cart details from a gift-with-purchase removal to its LiveData, storing the
 * received value unchanged on both the fail and the response path.
 */
package app.requests

import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveGwpProductCallback(
    val liveData: SugarNetworkLiveData<CartDetailResponse>,
    c1: Class<CartDetailResponse>
) : SugarCallback<CartDetailResponse>(c1)  {
    override fun fail(response: CartDetailResponse?) {
        liveData.value = response
    }

    override fun response(response: CartDetailResponse?) {
        liveData.value = response }
}
