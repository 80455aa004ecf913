/*
 * Sends a delete-saved-card request and returns live data at once; DeleteCardCallback fills it in
 * when the call finishes.
 */
package app.payment.adapter

import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class DeleteCardRepository : AbstractCartRequest<FetchCardRequest, DeleteCardResponse>() {
    override fun request(request: FetchCardRequest): SugarNetworkLiveData<DeleteCardResponse> {
        val liveData: SugarNetworkLiveData<DeleteCardResponse> = SugarNetworkLiveData()
        val service = ApiClient.createService(this, SugarCosmeticService::class.java)
        // If building or enqueueing the call throws, the error is only printed and the returned
        // live data never receives a value.
        try {
            service.deleteCustomerCard(getHeaders(), request).enqueue(DeleteCardCallback(liveData, DeleteCardResponse::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return liveData
    }

    /**
     * Resource path that this repository reports to AbstractCartRequest.
     */
    override fun resourcePath(): String {
        return "payments"
    }
}
