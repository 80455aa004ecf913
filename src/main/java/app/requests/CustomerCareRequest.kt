/*
 * Loads customer care details asynchronously with only the inherited headers and returns live data
 * that CustomerCareCallback fills once the call finishes.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.support.request.ApiRequest
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CustomerCareRequest(): ApiRequest<Void, CustomerCare>() {

    /**
     * Returns immediately with an empty holder; each call gets a fresh one, so earlier observers
     * never see later results.
     */
    override fun request(): LiveData<CustomerCare> {
        val liveData = SugarNetworkLiveData<CustomerCare>()

        val service = ApiClient.createService(this,
            SugarCosmeticService::class.java)
        service.getCustomerCareDetail(headers).enqueue(
            CustomerCareCallback(liveData, CustomerCare::class.java))

        return liveData
    }

    override fun resourcePath(): String {
        return "appconfig"
    }


}
