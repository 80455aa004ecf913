/*
 * Passes a checksum API result into the LiveData given at construction. The success, out-of-range
 * and failure callbacks all set that same LiveData, so observers get whatever body arrived,
 * including null.
 */
package app.order.payment

import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CheckSumCallback(private val liveData: SugarNetworkLiveData<CheckSumResponse>, responseClass: Class<CheckSumResponse>) :
    SugarCallback<CheckSumResponse>(responseClass) {


    override fun response(response: CheckSumResponse?) {
        liveData.value = response
    }

    override fun outOfRange(response: CheckSumResponse?) {
        liveData.value = response
    }

    override fun fail(response: CheckSumResponse?) {
        liveData.value = response
    }
}
