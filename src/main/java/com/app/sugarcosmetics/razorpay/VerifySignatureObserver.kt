/*
 * Handles the server's reply to signed-in signature verification. On success it passes the placed
 * order to the next screen, restores Freshchat and closes the payment activity. The fail branch
 * only defers to the base observer.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import app.model.FreshchatRestorer
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class VerifySignatureObserver(private val activity:RazorPayWebViewActivity,o:VerifySignatureHandler):SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse?,RefreshTokenMainRespone?>(activity, o) {

    override fun responseIsOkWithFailFromSugarServer_V1(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithFailFromSugarServer_V1(response)
    }
    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val onBundle = Bundle().apply {
            // Unlike the guest path, only the placed order is bundled, with no customer id or
            // guest flag.
            putParcelable(Constants.Bundle.PlacedOrder, response)
        }
        FreshchatRestorer.restoreFreshchat(activity)
        NavigationHelper.openWithExtras(activity,onBundle)
        activity.finish()
    }

}
