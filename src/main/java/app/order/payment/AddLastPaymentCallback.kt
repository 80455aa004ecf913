/*
 * Bridges the add-last-payment network call to the LiveData that AddLastPaymentRepository hands
 * out.
 */
package app.order.payment

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class AddLastPaymentCallback(

    val liveData: SugarNetworkLiveData<LastPaymentModel>,
    clazz: Class<LastPaymentModel>
):
    SugarCallback<LastPaymentModel>(clazz) {

    override fun response(response: LastPaymentModel?) {
        liveData.value = response
    }

    /**
     * Failure posts its body too, null included, so observers see both outcomes on one stream and
     * must tell them apart by content.
     */
    override fun fail(response: LastPaymentModel?) {
        liveData.value = response
    }
}
