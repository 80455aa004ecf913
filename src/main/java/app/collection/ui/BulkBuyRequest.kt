/*
 * Sends a list of bulk-buy products through the service's bulkBuy call, with the request headers,
 * session id and device id. It hands back a LiveData at once; SugarResponseCallback fills it later
 * with either the success or the failure response.
 */
package app.collection.ui

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import app.network.ApiClient
import app.session.SessionManager
import app.support.request.ApiRequest

class BulkBuyRequest : ApiRequest<ArrayList<SingleBulkBuyProduct>, SugarResponse>() {
    override fun resourcePath(): String {
        return ""
    }

    override fun request(request: ArrayList<SingleBulkBuyProduct>): LiveData<SugarResponse> {
        val liveData = SugarNetworkLiveData<SugarResponse>()
        // The first service parameter keeps its default value
        ApiClient.createService(this, SugarCosmeticService::class.java).bulkBuy(
            headers = headers,
            sessionId = SessionManager.getSessionId(),
            deviceId = SessionManager.getDeviceId(),
            products = request
        )
            .enqueue(SugarResponseCallback(liveData, SugarResponse::class.java))
        return liveData
    }
}
