/*
 * Feeds the draft-order reply into the LiveData returned by DraftOrderRepository. All three hooks
 * post the body unchanged, null included, so success, failure and out-of-range replies reach
 * observers alike and must be told apart by their content.
 */
package app.order.payment

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class DraftOrderCallback(val liveData: SugarNetworkLiveData<PlacedOrderDetailsResponse>,clazz: Class<PlacedOrderDetailsResponse>):
    SugarCallback<PlacedOrderDetailsResponse>(clazz) {


    override fun response(response: PlacedOrderDetailsResponse?) {
        liveData.value = response
    }

    override fun fail(response: PlacedOrderDetailsResponse?) {
        liveData.value = response
    }

    override fun outOfRange(response: PlacedOrderDetailsResponse?) {
        liveData.value = response
    }
}
