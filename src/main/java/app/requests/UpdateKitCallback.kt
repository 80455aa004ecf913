/*
 * Reports a kit update to its LiveData; unlike most callbacks here, fail stores null rather than
 * the failure response, so observers lose any error body.
 */
package app.requests

import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class UpdateKitCallback(val liveData: SugarNetworkLiveData<CartDetailResponse>, c1: Class<CartDetailResponse>) : SugarCallback<CartDetailResponse>(c1) {

    override fun fail(response: CartDetailResponse?) {
        liveData.value = null
    }

    override fun response(response: CartDetailResponse?) {
        liveData.value = response
    }
}
