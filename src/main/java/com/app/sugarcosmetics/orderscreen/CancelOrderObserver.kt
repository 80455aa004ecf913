/*
 * Handles a successful cancel reply on the order screen. It sends tracking events with the order
 * total and gateway, then shows the server's message. It also hides the track and cancel controls
 * so they are no longer offered. CancelOrderHandler creates it and passes in the order values it
 * captured before sending the request.
 */
package com.app.sugarcosmetics.orderscreen

import android.view.View
import android.widget.TextView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import app.orders.OrderDetailClickListener
import app.dialog.ClickDialog
import app.analytics.WebEngageTracker
import app.analytics.AnalyticsEventDispatcher

class CancelOrderObserver(
    private val activity: OrderDetailActivity,
    request: CancelOrderHandler,
    private val resbody: Resbody?,
    private val orderStatus: String?,
    private val shippingPackagesStatus: String?,
    private val cancellationReason: String?,
    private val orderTotalPrice: Double?,
    private val cod: Boolean?
) : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(activity, request) {

    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
        resbody?.name
        val method = cancellationReason
        val gateway = resbody?.gateway
        WebEngageTracker.paymentFailureEvent(appCompatActivity, orderTotalPrice, method, gateway)

        AnalyticsEventDispatcher.trackCkeckoutCoupon(appCompatActivity, orderTotalPrice, method, gateway)


        // For cash-on-delivery orders, the base class shows the reply as a toast. In every other
        // case, including a null cod flag, the no-argument base method runs and a dialog shows the
        // message with an Ok button wired to OrderDetailClickListener.
        if (cod == true){
            super.responseIsOkWithSuccessFromSugarServerWithToastMessage(response)
        }else{
            super.responseIsOkWithSuccessFromSugarServer()
            ClickDialog.show(activity, response?.message.toString())
            ClickDialog.addPositiveButton(OrderDetailClickListener(activity),"Ok")
        }


        // Both views are looked up by id on the activity and hidden, whichever branch ran above.
        activity.findViewById<TextView>(R.id.textview_order_track).visibility=View.GONE
        activity.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.textview_cancel_order).visibility=View.GONE
    }
}
