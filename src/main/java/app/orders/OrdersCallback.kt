package app.orders

import app.callback.ApiCallback
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import kotlin.jvm.internal.Ref

internal class OrdersCallback(
    private val resultHolder: Ref.ObjectRef<OrdersResponse?>,
    c: Class<OrdersResponse>
) : ApiCallback<OrdersResponse>(c) {

    /**
     * Success and failure both store the response, so the held value alone does not tell them
     * apart.
     */
    override fun onSuccess(response: OrdersResponse?) {
        resultHolder.element = response
    }

    override fun onFailure(response: OrdersResponse?) {
        resultHolder.element = response
    }

}
