/*
 * Handles the guest order response from GuestDraftOrderHandler, calling the base class first in
 * each override. Success hands the response body to the activity. A server failure shows the
 * message as a toast, and an out-of-range cart quantity shows it through the activity's error
 * display.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.ui.toast.CustomToast

class GuestDraftOrderObserver(
    private val activity: RazorPayActivityNew,
    o: GuestDraftOrderHandler
) :
    SugarBlockingUiNetworkObserver<RazorpayDraftOrderResponse, RefreshTokenMainRespone>(
        activity,
        o
    ) {
    override fun responseIsOkWithSuccessFromSugarServer(response: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // A null success response is ignored after the base handling.
        if (response != null) {
            println("Resbody : ${response.resbody}")
            RazorPayActivityNew.onGuestOrderCreated(activity, response.resbody)
        }
    }

    override fun responseIsOkWithFailFromSugarServer(response: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // A null response or message turns the toast text into the literal word null.
        CustomToast(activity).showMessage(response?.message.toString())
    }

    override fun responseIsOkWithCartQuantityIsOutOfRange(response: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
        activity.showError(response?.message)
    }
}
