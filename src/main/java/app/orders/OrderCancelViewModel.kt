/*
 * Gives the cancel screen one entry point to three requests: cancelling an order, checking its
 * status and loading cancel reasons. Each repository is created lazily on first use and then
 * reused for the view model's lifetime. Every call returns the live data made by the repository
 * for that single request.
 */
package app.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse
import com.app.sugarcosmetics.entity.orders.OrderCancelRequest
import com.app.sugarcosmetics.entity.orders.OrderStatusRequest
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class OrderCancelViewModel : ViewModel() {
    private val orderStatusRepository by lazy { OrderStatusRepository() }
    private val cancelOrderRepository by lazy { CancelOrderRepository() }
    private val cancelReasonsRepository by lazy { CancelReasonsRequest() }

    fun cancelOrder(orderCancelRequest: OrderCancelRequest): LiveData<SugarResponse> =
        cancelOrderRepository.request(orderCancelRequest)


    fun getOrderStatus(orderStatusRequest: OrderStatusRequest): LiveData<OrderStatusResponse> =
        orderStatusRepository.request(orderStatusRequest)

    fun getCancelReasons(): LiveData<CancelReasonsResponse> = cancelReasonsRepository.request()
}
