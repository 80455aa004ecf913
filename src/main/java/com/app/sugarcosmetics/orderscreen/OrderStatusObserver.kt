/*
 * On a successful status reply, the base handling runs first. It then reports a cancel-order tap
 * with the order's status, shipping state, payment label and gift card. Finally it asks the
 * activity to show its status dialog, using both the fresh response and the resbody given at
 * construction.
 */
package com.app.sugarcosmetics.orderscreen

import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.analytics.AnalyticsEventDispatcher

class OrderStatusObserver(
    private val activity: OrderDetailActivity,
    request: OrderStatusHandler,
    private val resbody: Resbody?
) : SugarBlockingUiNetworkObserver<OrderStatusResponse, RefreshTokenMainRespone>(activity, request) {

    override fun responseIsOkWithSuccessFromSugarServer(response: OrderStatusResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        val orderStatus = response?.resbody?.orderStatus
        val shippingPackagesStatus = response?.resbody?.shippingPackagesStatus
        val cod = response?.resbody?.cod
        // Same mapping as in CancelOrderHandler: true gives "cod", false gives "prepaid", and a
        // null flag or response stays null.
        val payment_method_name = when(cod) {
            true -> "cod"
            false -> "prepaid"
            else -> null
        }
        val giftCard  = response?.resbody?.giftCard

        AnalyticsEventDispatcher.trackCancelOrderTap(
            appCompatActivity,
            orderStatus,
            shippingPackagesStatus,
            payment_method_name,
            giftCard)

        resbody?.name
        resbody?.gateway
        // Runs after tracking, with the response passed through exactly as received, which may be
        // null.
        activity.showOrderStatusDialog(response, resbody)
    }
}
