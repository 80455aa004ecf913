/*
 * Loads one order by id. request(id) delegates to loadOrderById, which builds SugarCosmeticService
 * through ApiClient, enqueues getOrdersByID with an OrderDetailCallback, and returns the new
 * SugarNetworkLiveData at once, before any reply arrives.
 */
package app.orders

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.orders.OrderDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class OrderDetailRequest : ApiRequest<Long, OrderDetailResponse>() {

    override fun resourcePath(): String {
        return "orders"
    }

    fun loadOrderById(id : Long) : LiveData<OrderDetailResponse> {

        val networkLiveData = SugarNetworkLiveData<OrderDetailResponse>()

        val service = ApiClient.createService(this, SugarCosmeticService::class.java)
        try {
            service.getOrdersByID(id).enqueue(OrderDetailCallback(networkLiveData, OrderDetailResponse::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return networkLiveData
    }

    override fun request(id: Long): LiveData<OrderDetailResponse> {
        return loadOrderById(id)
    }
}
