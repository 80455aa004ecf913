/*
 * Requests offers asynchronously for the given order number and returns the live data at once.
 * OffersCallback fills it when the call ends.
 */
package offers

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.offers.Offers
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class OffersRepository : ApiRequest<String, Offers>() {

    override fun resourcePath(): String = "appconfig"

    /**
     * Fetch the offers
     */

    override fun request(orderNo: String?): LiveData<Offers> {
        //variables initialization
        val liveData = SugarNetworkLiveData<Offers>()
        // A new service and a new live data are made on every call, so each request gives its own
        // stream.
        val service = ApiClient.createService(this, SugarCosmeticService::class.java)
        val headers = getHeaders()
        //request server
        service.getOffers(headers, orderNo).enqueue(
            OffersCallback(
                liveData,
                Offers::class.java
            )
        )
        //return the liveData
        return liveData
    }
}
