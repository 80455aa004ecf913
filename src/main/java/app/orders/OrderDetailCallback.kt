/*
 * Delivers the order-detail response, or the possibly null failure body, into the given
 * SugarNetworkLiveData, so one observer sees both outcomes and must tell them apart.
 */
package app.orders

import com.app.sugarcosmetics.entity.orders.OrderDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class OrderDetailCallback(private val liveData: SugarNetworkLiveData<OrderDetailResponse>, type: Class<OrderDetailResponse>) :
    SugarCallback<OrderDetailResponse>(type) {

    override fun fail(response: OrderDetailResponse?) {
        liveData.setValue(response)
    }

    override fun response(response: OrderDetailResponse?) {
        liveData.setValue(response)
    }

}
