/*
 * Payment-methods callback for a null card-fetch response. Received methods go to the activity,
 * then the observer's responseIsNull_V1 runs. On error, responseIsNull_V1 runs first and the error
 * text is then toasted.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.razorpay.PaymentMethodsCallback
import app.ui.toast.CustomToast

class RazorpayNullCallback(
    private val activity: RazorPayActivityNew,
    private val observer: SugarBlockingUiNetworkObserver<FetchCardMainResponse, RefreshTokenMainRespone>
) : PaymentMethodsCallback {

    override fun onPaymentMethodsReceived(result: String) {
        RazorPayActivityNew.onPaymentMethods(activity,result)
        observer.responseIsNull_V1()
    }

    override fun onError(error: String) {
        observer.responseIsNull_V1()
        CustomToast(activity).showMessage(error)
    }
}
