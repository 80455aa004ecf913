/*
 * Asks the server to delete a customer's review, sending the inherited headers and a
 * CustomerOrderRatingRequest body, and returns a LiveData that DeleteReviewCallback fills once the
 * asynchronous call ends.
 */
package app.review.remote

import app.network.ApiClient.createService
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.review.DeleteReviewResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class DeleteReviewTask: AbstractCartRequest<CustomerOrderRatingRequest, DeleteReviewResponse>() {
    override fun resourcePath() = "reviews"

    override fun request(request: CustomerOrderRatingRequest): SugarNetworkLiveData<DeleteReviewResponse> {
        val orderListLiveData = SugarNetworkLiveData<DeleteReviewResponse>()
        // enqueue returns immediately, so the returned LiveData stays empty until the callback
        // runs.
        createService(this, SugarCosmeticService::class.java)
                .deleteReviewByCust(headers, request)
                .enqueue(DeleteReviewCallback(orderListLiveData, DeleteReviewResponse::class.java))
        return orderListLiveData
    }

}
