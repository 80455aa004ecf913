/*
 * Fetches an order's current status. execute asks the activity's cancelViewModel about the given
 * order id and observes the returned LiveData with an OrderStatusObserver. It passes this handler
 * as the request, and passes the given resbody on for the status dialog.
 */
package com.app.sugarcosmetics.orderscreen

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.orders.OrderStatusRequest
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class OrderStatusHandler(
    private val activity: OrderDetailActivity,
    private val orderId: String?,
    private val resbody: Resbody?
) : SugarHttpHandler() {

    override fun execute() {
        val responseLiveData: LiveData<OrderStatusResponse>? =
            activity.cancelViewModel.getOrderStatus(OrderStatusRequest(orderId))

        // If the view model returns null, no observer is attached and no dialog appears.
        responseLiveData?.observe(activity,
            OrderStatusObserver(activity, this, resbody))
    }
}
