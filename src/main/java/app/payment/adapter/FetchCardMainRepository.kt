/*
 * Requests the customer's saved cards and returns live data at once; FetchCardCallback fills it in
 * when the response arrives.
 */
package app.payment.adapter

import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class FetchCardMainRepository : AbstractCartRequest<FetchCardRequest, FetchCardMainResponse>() {
    override fun request(request: FetchCardRequest): SugarNetworkLiveData<FetchCardMainResponse> {
        val liveData = SugarNetworkLiveData<FetchCardMainResponse>()
        // Unlike DeleteCardRepository, there is no try/catch here, so an exception while
        // enqueueing reaches the caller.
        ApiClient.createService(this, SugarCosmeticService::class.java)
                .getCustomerCard(getHeaders(), request)
                .enqueue(FetchCardCallback(liveData, FetchCardMainResponse::class.java))
        return liveData
    }

    override fun resourcePath(): String {
        return "payments"
    }
}
