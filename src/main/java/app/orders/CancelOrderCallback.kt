/*
 * Both the failure and the success hooks write the received response straight into the live data
 * passed in, so observers get the result either way and must inspect the response to tell the two
 * apart.
 */
package app.orders

import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CancelOrderCallback constructor(data: SugarNetworkLiveData<SugarResponse>, c: Class<SugarResponse>) : SugarCallback<SugarResponse>(c) {
    private val liveData = data
    override fun fail(response: SugarResponse?) {
        this.liveData.value = response
    }

    override fun response(response: SugarResponse?) {
        this.liveData.value = response
    }

}
