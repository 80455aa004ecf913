/*
 * On a verified Paytm payment, records the last payment details for the user and order, then opens
 * the placed-order screen with the response in a Bundle.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.login.nav.NavigationHelper
import app.model.UserObject

class VerifyChecksumObserver(
    private val activity: RazorPayActivityNew,
    o: VerifyChecksumHandler,
    private val user: UserObject?
) : SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
    activity,
    o
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val arg = Bundle()
        // The user, its id and activity.orderId must be non-null here, or the !! operators throw
        // before anything is saved or opened.
        val details = LastPaymentDetails(user?.id!!.toLong(), activity.orderId!!, activity.wallet)
        arg.putParcelable(Constants.Bundle.PlacedOrder, response)
        // The details are saved before navigation starts.
        RazorPayActivityNew.saveLastPaymentDetails(activity, details)
        NavigationHelper.openPlacedOrder(activity, arg)
    }

}
