/*
 * Sends a customer order rating request asynchronously and returns a new LiveData at once;
 * CustRatingCallback fills it later, when getCustRating completes.
 */
package app.review.remote

import app.network.ApiClient.createService
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.orders.CustRatingResponse
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CustRatingTask: AbstractCartRequest<CustomerOrderRatingRequest, CustRatingResponse>() {
    override fun resourcePath() = "reviews"

    /**
     * Each call makes its own LiveData, so observers of an earlier call never see the results of a
     * later one.
     */
    override fun request(request: CustomerOrderRatingRequest): SugarNetworkLiveData<CustRatingResponse> {
        val orderListLiveData = SugarNetworkLiveData<CustRatingResponse>()
        // headers comes from AbstractCartRequest and is sent together with the request body.
        createService(this, SugarCosmeticService::class.java)
                .getCustRating(headers, request)
                .enqueue(CustRatingCallback(orderListLiveData, CustRatingResponse::class.java))
        return orderListLiveData
    }

}
