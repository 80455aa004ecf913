/*
 * Writes the cart detail response to its live data on both the failure and success paths, so
 * observers receive a single value per call either way.
 */
package app.requests

import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class GetCartDetailCallback(private val liveData: SugarNetworkLiveData<CartDetailResponse>,
                            responseClass: Class<CartDetailResponse>
): SugarCallback<CartDetailResponse>(responseClass)
{

    override fun fail(response: CartDetailResponse?) {
         liveData.value = response
    }

    override fun response(response: CartDetailResponse?) {
        liveData.value = response
    }
}
