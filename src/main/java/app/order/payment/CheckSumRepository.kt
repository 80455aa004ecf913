/*
 * Starts a Paytm draft-order request for a DraftOrder and returns a LiveData that CheckSumCallback
 * fills when the call ends. request builds the service through ApiClient, passing this object, and
 * sends the headers from the base class. It returns at once, before any answer arrives.
 */
package app.order.payment

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest

class CheckSumRepository : AbstractCartRequest<DraftOrder, CheckSumResponse>() {

    /**
     * Returned to AbstractCartRequest as this request's resource path.
     */
    override fun resourcePath(): String {
        return "orders"
    }

    override fun request(request: DraftOrder): LiveData<CheckSumResponse> {
        // Each call makes a new LiveData, so each caller observes only its own request's result.
        val checkSumLiveData = SugarNetworkLiveData<CheckSumResponse>()
        val checksumService = ApiClient.createService(this, SugarCosmeticService::class.java)
        checksumService.draftPaytmOrder(headers, request)
            .enqueue(CheckSumCallback(checkSumLiveData, CheckSumResponse::class.java))
        return checkSumLiveData
    }

}
