/*
 * Asks the service for the order-cancel reasons. request makes a new SugarNetworkLiveData, builds
 * SugarCosmeticService through ApiClient with this request, enqueues getOrderCancelReasons with a
 * CancelReasonsCallback bound to that live data, and returns it at once, before any reply arrives.
 */
package app.orders

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CancelReasonsRequest : ApiRequest<Void, CancelReasonsResponse>() {

    override fun request(): LiveData<CancelReasonsResponse> {
        val networkLiveData = SugarNetworkLiveData<CancelReasonsResponse>()

        val service = ApiClient.createService(this, SugarCosmeticService::class.java)
        service.getOrderCancelReasons()
            .enqueue(CancelReasonsCallback(networkLiveData, CancelReasonsResponse::class.java))
        return networkLiveData
    }

    override fun resourcePath(): String {
        return "orders"
    }

}
