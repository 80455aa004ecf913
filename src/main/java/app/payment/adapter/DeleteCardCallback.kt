/*
 * Passes the result of a delete-card call into the live data the repository returned, whether the
 * call succeeded or failed.
 */
package app.payment.adapter

import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class DeleteCardCallback(private val liveData: SugarNetworkLiveData<DeleteCardResponse>,
    responseClass: Class<DeleteCardResponse>) : SugarCallback<DeleteCardResponse>(responseClass) {
    /**
     * The failure path sets the value exactly as success does, so observers must tell the two
     * apart from the response content, which may be null.
     */
    override fun fail(response: DeleteCardResponse?) {
        liveData.value = response
    }

    override fun response(response: DeleteCardResponse?) {
        liveData.value = response
    }
}
