/*
 * Feeds the result of the cancel-reasons call into the given SugarNetworkLiveData. Success and
 * failure both set the possibly null response, so observers receive a value either way and must
 * tell the two apart themselves.
 */
package app.orders

import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CancelReasonsCallback(private val liveData: SugarNetworkLiveData<CancelReasonsResponse>,
    responseType : Class<CancelReasonsResponse>
) : SugarCallback<CancelReasonsResponse>(responseType) {

    override fun fail(response: CancelReasonsResponse?) {
        liveData.setValue(response)
    }

    override fun response(response: CancelReasonsResponse?) {
        liveData.setValue(response)
    }

}
