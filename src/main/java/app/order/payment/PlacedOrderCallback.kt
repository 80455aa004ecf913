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
     * Both overrides throw NullPointerException on a null body, so the values they post are never
     * null.
     */
    override fun response(response: PlacedOrderDetailsResponse?) {
        response!!
        liveData.value = response
    }

    override fun fail(response: PlacedOrderDetailsResponse?) {
        response!!
        liveData.value = response
    }


}
