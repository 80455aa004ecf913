/*
 * Fetches orders from the orders resource synchronously. It passes the request map and headers to
 * the service and waits in the calling thread until the call finishes.
 */
package app.orders

import app.callback.ResponseHandler
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import kotlin.jvm.internal.Ref

class OrdersRepository : ApiRequest<Map<String, String>, OrdersResponse>() {

    override fun resourcePath(): String {
        return "orders"
    }

    // function to request  the server
    override fun requestWithOutReactive(request: Map<String, String>): OrdersResponse? {
        // The holder starts empty and OrdersCallback fills it inside ResponseHandler.handle. It
        // stays null if any step throws before that.
        val resultHolder: Ref.ObjectRef<OrdersResponse?> = Ref.ObjectRef()
        try {
            val service: SugarCosmeticService = ApiClient.createService(this, SugarCosmeticService::class.java)
            val headers = getHeaders()
            val response = service.getOrdersV2(headers, request).execute()

            ResponseHandler.handle(response, OrdersCallback(resultHolder, OrdersResponse::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return resultHolder.element
    }

}
