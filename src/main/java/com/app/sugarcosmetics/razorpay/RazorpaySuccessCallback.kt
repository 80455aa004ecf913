/*
 * Payment-methods callback for a successful card fetch. Received methods go to the activity before
 * the observer's responseIsOkWithSuccessFromSugarServer_V1 gets the stored response. On error that
 * same _V1 call still runs, so success handling completes even without methods, and a toast
 * follows.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.razorpay.PaymentMethodsCallback
import app.ui.toast.CustomToast

class RazorpaySuccessCallback(
    private val activity: RazorPayActivityNew,
    private val observer: SugarBlockingUiNetworkObserver<FetchCardMainResponse, RefreshTokenMainRespone>,
    private val response: FetchCardMainResponse?
) : PaymentMethodsCallback {

    override fun onPaymentMethodsReceived(result: String) {
        RazorPayActivityNew.onPaymentMethods(activity, result)
        observer.responseIsOkWithSuccessFromSugarServer_V1(response)
    }

    override fun onError(error: String) {
        // Runs before the toast, whatever the error text.
        observer.responseIsOkWithSuccessFromSugarServer_V1(response)
        // An empty error falls back to the generic message
        if (error.isNotEmpty())
            CustomToast(activity).showMessage(error)
        else
            CustomToast(activity).showMessage(activity.resources.getString(R.string.title_something_went_wrong))
    }
}
