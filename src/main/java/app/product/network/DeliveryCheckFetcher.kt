/*
 * Sends a delivery check request with the base class headers and returns a LiveData that
 * DeliveryCheckCallback fills once the call answers.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest

internal class DeliveryCheckFetcher : AbstractCartRequest<DeliveryCheckRequest, DeliveryCheckResponse>() {
    override fun resourcePath() = "reviews"
    override fun request(request: DeliveryCheckRequest): LiveData<DeliveryCheckResponse> {

        val allOrdersLiveData: SugarNetworkLiveData<DeliveryCheckResponse> =
            SugarNetworkLiveData()
        val allOrdersLiveData1: SugarNetworkLiveData<DeliveryCheckResponse> =
            SugarNetworkLiveData()
        // The callback is given allOrdersLiveData, the same object returned below, which ties the
        // caller's observer to this call's result.
        ApiClient.createService(this, SugarCosmeticService::class.java).getDeliveryCheck(
            headers, request
        ).enqueue(
            DeliveryCheckCallback(
                allOrdersLiveData, DeliveryCheckResponse::class.java
            )
        )
        // Comes back empty; observers get the response only after the callback runs.
        return allOrdersLiveData
    }

}
