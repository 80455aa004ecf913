/*
 * Stores the parsed orders response in a shared holder on both success and failure, so the caller
 * reads the same slot either way.
 */
package app.orders

import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import kotlin.jvm.internal.Ref

internal class OrdersCallback(
    private val resultHolder: Ref.ObjectRef<OrdersResponse?>,
    c: Class<OrdersResponse>
) : SugarCallback<OrdersResponse>(c) {

    override fun response(response: OrdersResponse?) {
        resultHolder.element = response
    }

    override fun fail(response: OrdersResponse?) {
        resultHolder.element = response
    }

}
