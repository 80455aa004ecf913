/*
 * Sends an UpdateReviewRequest with the inherited headers to updateCustRating and returns a new
 * LiveData at once; CustomerOrderRatingCallback sets the CustomerOrderRatingResponse on it when
 * the asynchronous call ends.
 */
package app.review.remote

import app.network.ApiClient.createService
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class UpdateCustomerOrderRatingTask : AbstractCartRequest<UpdateReviewRequest, CustomerOrderRatingResponse>() {
    override fun resourcePath() = "reviews"

    override fun request(request: UpdateReviewRequest): SugarNetworkLiveData<CustomerOrderRatingResponse> {
        val orderListLiveData = SugarNetworkLiveData<CustomerOrderRatingResponse>()
        // The reply type is the order rating response, so CustomerOrderRatingCallback also serves
        // as the callback here.
        createService(this, SugarCosmeticService::class.java)
                .updateCustRating(headers, request)
                .enqueue(CustomerOrderRatingCallback(orderListLiveData, CustomerOrderRatingResponse::class.java))
        return orderListLiveData
    }

}
