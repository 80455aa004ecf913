/*
 * Handles the checksum response, calling the base handling first in each override. Success passes
 * the whole CheckSumResponse to onPaytmChecksum. A server failure toasts its message, and an
 * out-of-range cart quantity goes to the activity's error display.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.ui.toast.CustomToast

class PaytmDraftOrderObserver(private val activity: RazorPayActivityNew, o: PaytmDraftOrderHandler):
    SugarBlockingUiNetworkObserver<CheckSumResponse, RefreshTokenMainRespone>(activity, o) {

    override fun responseIsOkWithSuccessFromSugarServer(response: CheckSumResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Only a non-null response is forwarded.
        response?.let { RazorPayActivityNew.onPaytmChecksum(activity, it) }
    }

    override fun responseIsOkWithFailFromSugarServer(response: CheckSumResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // A null response or message shows the text null.
        CustomToast(activity).showMessage(response?.message.toString())
    }

    override fun responseIsOkWithCartQuantityIsOutOfRange(response: CheckSumResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
        activity.showError(response?.message)
    }

}
