/*
 * Handles the server's reply to guest signature verification. On success it packs the customer id,
 * the placed order and the guest flag into a Bundle. It then restores Freshchat, opens the next
 * screen through NavigationHelper and closes the payment activity. The fail branch only defers to
 * the base observer.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import app.model.FreshchatRestorer
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class GuestVerifySignatureObserver(private val activity:RazorPayWebViewActivity,o:GuestVerifySignatureHandler):SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse?,RefreshTokenMainRespone?>(activity, o) {

    override fun responseIsOkWithFailFromSugarServer_V1(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithFailFromSugarServer_V1(response)
    }
    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val customerId = response?.resbody?.customer_id
        // A null response or customer_id gives the text "null" here, since Kotlin's toString on a
        // null value returns that string.
        val id = customerId.toString()

        val onBundle = Bundle().apply {
            putString(Constants.Bundle.Customer_Id,id)
           putParcelable(Constants.Bundle.PlacedOrder,response)
            putBoolean("GUEST_AVAILABLE",activity.guestAvailable)
         }
        FreshchatRestorer.restoreFreshchat(activity)
        NavigationHelper.openWithExtras(activity,onBundle)
        activity.finish()
    }
}
