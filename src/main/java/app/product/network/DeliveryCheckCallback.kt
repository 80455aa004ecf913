/*
 * Copies whatever the delivery check call yields into the supplied LiveData. The success and
 * failure hooks set the same value, so a null body reaches observers as null.
 */
package app.product.network

import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

internal class DeliveryCheckCallback(
    private val liveData: SugarNetworkLiveData<DeliveryCheckResponse>,
    adapterClazz: Class<DeliveryCheckResponse>
) : SugarCallback<DeliveryCheckResponse>(adapterClazz) {
    override fun response(response: DeliveryCheckResponse?) {
        liveData.value = response
    }

    override fun fail(response: DeliveryCheckResponse?) {
        liveData.value = response
    }
}
