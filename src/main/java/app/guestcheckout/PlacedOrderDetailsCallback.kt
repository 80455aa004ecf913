/*
 * Delivers placed order details into the given live data. Both response and fail assert non-null,
 * so a null response in either case throws NullPointerException and observers get nothing.
 */
package app.guestcheckout

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class PlacedOrderDetailsCallback(val liveData: SugarNetworkLiveData<PlacedOrderDetailsResponse>,
                                 responseClass: Class<PlacedOrderDetailsResponse>?): SugarCallback<PlacedOrderDetailsResponse>(responseClass) {
    override fun response(response: PlacedOrderDetailsResponse?) {
        liveData.value = response!!

    }

    override fun fail(response: PlacedOrderDetailsResponse?) {
        liveData.value= response!!
    }
}
