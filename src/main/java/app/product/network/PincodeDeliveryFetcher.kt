/*
 * Asks for the delivery date of a pincode and returns a LiveData that PincodeCallback fills when
 * the call answers.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.product.PincodeReq
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import app.network.ApiClient
import app.support.request.ApiRequest

internal class PincodeDeliveryFetcher : ApiRequest<PincodeReq, SugarResponse>() {

    override fun resourcePath() = "pincode"

    override fun request(request: PincodeReq): LiveData<SugarResponse> {
        val allPincodeDeliveryLiveData: SugarNetworkLiveData<SugarResponse> = SugarNetworkLiveData()
        // Unlike the cart fetchers, this call passes no headers; the PincodeReq is its only
        // argument.
        ApiClient.createService(this, SugarCosmeticService::class.java).pincodeDateOfDelivery(request)
            .enqueue(
                PincodeCallback(
                    allPincodeDeliveryLiveData, SugarResponse::class.java
                )
            )
        // Empty when returned; observe it to get the result.
        return allPincodeDeliveryLiveData
    }
}
