/*
 * Payment-methods callback used when the saved-card fetch failed on the server. It finishes the
 * deferred failure handling by calling the observer's responseIsOkWithFailFromSugarServer_V1 with
 * the stored response. This happens both when methods arrive and when an error occurs.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.razorpay.PaymentMethodsCallback
import app.ui.toast.CustomToast

class RazorpayFailureCallback(
    private val activity: RazorPayActivityNew,
    private val observer: SugarBlockingUiNetworkObserver<FetchCardMainResponse, RefreshTokenMainRespone>,
    private val response: FetchCardMainResponse?
) : PaymentMethodsCallback {

    override fun onPaymentMethodsReceived(result: String) {
        // The methods reach the activity before the observer's failure handling runs.
        RazorPayActivityNew.onPaymentMethods(activity, result)
        observer.responseIsOkWithFailFromSugarServer_V1(response)
    }

    override fun onError(error: String) {
        observer.responseIsOkWithFailFromSugarServer_V1(response)
        CustomToast(activity).showMessage(error)
    }
}
