/*
 * Feeds the order-status network result into the live data that OrderStatusRepository returned.
 * Failure and success are written the same way, so observers must check the response itself to
 * tell them apart.
 */
package app.orders

import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class OrderStatusCallback constructor(
    data: SugarNetworkLiveData<OrderStatusResponse>, c: Class<OrderStatusResponse>
) : SugarCallback<OrderStatusResponse>(c) {
    private val liveData = data
    override fun fail(response: OrderStatusResponse?) {
        this.liveData.value = response
    }

    override fun response(response: OrderStatusResponse?) {
        this.liveData.value = response
    }

}
