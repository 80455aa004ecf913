/*
 * Feeds the Razorpay signature-verification reply into RazorpayVerifyRepository's LiveData.
 */
package app.order.payment

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RazorpayVerifyCallback(val liveData: SugarNetworkLiveData<PlacedOrderDetailsResponse>,clazz: Class<PlacedOrderDetailsResponse>):
    SugarCallback<PlacedOrderDetailsResponse>(clazz) {

    override fun response(response: PlacedOrderDetailsResponse?) {
        // A null body here throws; the fail hook posts its body as is, null included.
        liveData.value = response!!
    }

   override fun fail(response: PlacedOrderDetailsResponse?) {
        liveData.value = response
    }
}
