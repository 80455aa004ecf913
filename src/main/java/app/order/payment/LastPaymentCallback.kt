/*
 * Feeds the last-payment lookup reply into LastPaymentRepository's LiveData.
 */
package app.order.payment

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class LastPaymentCallback(

    val liveData: SugarNetworkLiveData<LastPaymentModel>,
    clazz: Class<LastPaymentModel>
):
    SugarCallback<LastPaymentModel>(clazz) {

    override fun response(response: LastPaymentModel?) {
        liveData.value = response
    }

    override fun fail(response: LastPaymentModel?) {
        // Unlike AddLastPaymentCallback, a null failure body is dropped, so observers keep their
        // previous value instead of receiving null.
        response?.let {
            liveData.value = response

        }

    }
}
