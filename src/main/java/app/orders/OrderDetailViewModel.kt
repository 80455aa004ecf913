/*
 * Loads order details by id by delegating to an OrderDetailRequest, which is built lazily on first
 * use, once per view model.
 */
package app.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.orders.OrderDetailResponse

class OrderDetailViewModel : ViewModel() {
    val repository: OrderDetailRequest by lazy {
        OrderDetailRequest()
    }

    fun fetchOrderDetails(orderId: Long): LiveData<OrderDetailResponse> {
        return repository.loadOrderById(orderId)
    }
}
