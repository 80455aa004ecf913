/*
 * Cancels an order. execute reads the order id, status, shipping state and payment flag from the
 * status response, and reports the cancellation to two analytics trackers. It then sends the id
 * and the chosen reason through the activity's cancelViewModel. The resulting LiveData is observed
 * by a CancelOrderObserver, which is given this handler as its request and the captured order
 * values for its own tracking.
 */
package com.app.sugarcosmetics.orderscreen

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.orders.OrderCancelRequest
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.Reason
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import app.analytics.WebEngageTracker
import app.analytics.AnalyticsEventDispatcher

class CancelOrderHandler(
    private val response: OrderStatusResponse?,
    private val reason: Reason?,
    private val activity: OrderDetailActivity,
    private val resbody: Resbody?
) : SugarHttpHandler() {

    override fun execute() {
        val  id  = response?.resbody?.orderId
        val  cancellationReason  = reason?.cancellationReason
        val cod = response?.resbody?.cod
        val orderStatus = response?.resbody?.orderStatus
        val shippingPackagesStatus = response?.resbody?.shippingPackagesStatus
        val orderTotalPrice = response?.resbody?.orderTotalPrice

        // Maps the nullable cod flag to a label: true gives "cod", false gives "prepaid", and a
        // missing flag or response gives null.
        val payment_method_name = if (cod == true){
            "cod"
        }else if (cod == false){
            "prepaid"
        }else{
            null
        }

        response?.resbody?.giftCard
        // Both tracking calls run before the cancel request is sent, so they fire even if that
        // request later fails.
        AnalyticsEventDispatcher.trackLongMultiEvent(
            activity,
            id,
            orderStatus,
            shippingPackagesStatus,
            cancellationReason,
            payment_method_name)

        WebEngageTracker.cancelSuccessEvent(
            activity,
            id,
            orderStatus,
            shippingPackagesStatus,
            cancellationReason,
            payment_method_name)



       val request = (OrderCancelRequest(id,cancellationReason))

        // If the view model returns null, nothing is observed and no observer ever runs.
        val responseLiveData: LiveData<SugarResponse>? = activity.cancelViewModel.cancelOrder(request)

        // Passing the activity as lifecycle owner ties delivery of the reply to the activity's
        // lifecycle.
        responseLiveData?.observe(activity,
            CancelOrderObserver(activity,this,resbody,orderStatus,shippingPackagesStatus,cancellationReason,orderTotalPrice,cod))
    }
}
