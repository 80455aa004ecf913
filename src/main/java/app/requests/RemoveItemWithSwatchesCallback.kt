/*
 * Writes the cart details from a swatch-product removal into its LiveData; fail and response
 * behave identically, so a null or error-shaped response reaches observers as is.
 */
package app.requests

import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveItemWithSwatchesCallback(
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
