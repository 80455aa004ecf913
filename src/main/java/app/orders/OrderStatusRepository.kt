/*
 * Starts an asynchronous order-status check and returns a new live data at once, which
 * OrderStatusCallback fills when the enqueued call completes. The value stays unset until then, so
 * callers must observe it. Each call gets its own live data, so one request's result never reaches
 * another request's observers.
 */
package app.orders

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.orders.OrderStatusRequest
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class OrderStatusRepository : AbstractCartRequest<OrderStatusRequest, OrderStatusResponse>() {
    override fun resourcePath(): String {
        return "orders"
    }

    override fun request(request: OrderStatusRequest): LiveData<OrderStatusResponse> {
        val data = SugarNetworkLiveData<OrderStatusResponse>()
        val apiService = ApiClient.createService(this, SugarCosmeticService::class.java)
        apiService.checkOrderStatus(headers, request).enqueue(
            OrderStatusCallback(
                data, OrderStatusResponse::class.java
            )
        )
        return data
    }
}
