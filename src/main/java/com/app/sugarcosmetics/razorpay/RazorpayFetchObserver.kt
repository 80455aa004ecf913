/*
 * Handles the saved-card fetch; on success it first stores the items on the activity. For success,
 * server failure and null responses alike, it asks the Razorpay instance for payment methods with
 * a matching callback. These overrides skip the base handling, and each callback later calls the
 * observer's _V1 method instead.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RazorpayFetchObserver(
    private val activity: RazorPayActivityNew,
    o: RazorpayHandler
) : SugarBlockingUiNetworkObserver<FetchCardMainResponse, RefreshTokenMainRespone>(
    activity,
    o
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: FetchCardMainResponse?) {
        activity.setItems(response?.resbody?.items)
        // If activity.razorpay is null, no callback is made, so the _V1 step never runs.
        activity.razorpay?.getPaymentMethods(
            RazorpaySuccessCallback(
                activity,
                this,
                response
            )
        )
    }

    override fun responseIsOkWithFailFromSugarServer(response: FetchCardMainResponse?) {
        activity.razorpay?.getPaymentMethods(
            RazorpayFailureCallback(
                activity,
                this,
                response
            )
        )
    }

    override fun responseIsNull() {
        activity.razorpay?.getPaymentMethods(RazorpayNullCallback(activity, this))
    }

}
