package app.order.payment

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class PlacedOrderCallback(
    private val liveData: SugarNetworkLiveData<PlacedOrderDetailsResponse>,
    responseClass: Class<PlacedOrderDetailsResponse>
) :
    SugarCallback<PlacedOrderDetailsResponse>(responseClass) {
    /**
     * response throws NullPointerException on a null body; fail posts a null body (no answer) on to
     * the observers.
     */
    override fun response(response: PlacedOrderDetailsResponse?) {
        response!!
        liveData.value = response
    }

    override fun fail(response: PlacedOrderDetailsResponse?) {
        liveData.value = response
    }


}
