/*
 * Starts an asynchronous order-cancel call and returns a new live data at once, which
 * CancelOrderCallback fills when the enqueued call completes. The value is unset until then, so
 * callers must observe it instead of reading it right away. Each call gets its own live data, so
 * one request's result never reaches another's observers.
 */
package app.orders

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.orders.OrderCancelRequest
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CancelOrderRepository : AbstractCartRequest<OrderCancelRequest, SugarResponse>() {
    override fun resourcePath(): String {
        return "orders"
    }

    override fun request(request: OrderCancelRequest): LiveData<SugarResponse> {
        val data = SugarNetworkLiveData<SugarResponse>()
        val apiService = ApiClient.createService(this, SugarCosmeticService::class.java)
        // headers is inherited from the base request class and goes with the cancel request body.
        apiService.cancelOrder(headers, request).enqueue(
            CancelOrderCallback(
                data, SugarResponse::class.java
            )
        )
        return data
    }
}
