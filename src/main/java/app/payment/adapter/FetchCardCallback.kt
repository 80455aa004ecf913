/*
 * Passes the result of a fetch-saved-cards call into the repository's live data, whether the call
 * succeeded or failed.
 */
package app.payment.adapter

import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class FetchCardCallback(private val liveData: SugarNetworkLiveData<FetchCardMainResponse>,
    responseClass: Class<FetchCardMainResponse>) : SugarCallback<FetchCardMainResponse>(responseClass) {
    /**
     * Failure sets the value just as success does, so a null or error response reaches observers
     * the same way.
     */
    override fun fail(response: FetchCardMainResponse?) {
        liveData.value = response
    }

    override fun response(response: FetchCardMainResponse?) {
        liveData.value = response
    }
}
