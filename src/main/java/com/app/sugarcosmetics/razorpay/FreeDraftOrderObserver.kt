package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.login.nav.NavigationHelper

/**
 * A free order (nothing to pay) is placed as soon as its draft is: the placed-order screen opens
 * with it. Nothing is paid, so no last payment is stored.
 */
class FreeDraftOrderObserver(
    private val activity: RazorPayActivityNew,
    o: FreeDraftOrderHandler
) : SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
    activity,
    o
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val arg = Bundle()
        arg.putParcelable(Constants.Bundle.PlacedOrder, response)
        NavigationHelper.openPlacedOrder(activity, arg)
    }
}
