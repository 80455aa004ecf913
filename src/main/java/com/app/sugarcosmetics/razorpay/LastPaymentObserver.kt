/*
 * Receives the last-payment lookup started by LastPaymentHandler. After the base observer's
 * success handling, it only prints the response body to standard output.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class LastPaymentObserver(activity: RazorPayWebViewActivity, o: LastPaymentHandler) :
    SugarBlockingUiNetworkObserver<LastPaymentModel, RefreshTokenMainRespone>(activity,o){
    override fun responseIsOkWithSuccessFromSugarServer(response: LastPaymentModel?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // A null response prints nothing.
        response?.run{
            val resbody = this.resbody
            print(resbody)
        }
    }


}
