/*
 * Posts a new review asynchronously through postRating and hands back a fresh LiveData, which
 * ReviewCallback fills with the ReviewResponse when the call completes.
 */
package app.review.remote

import app.network.ApiClient.createStrictService
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class PostReviewTask : AbstractCartRequest<ReviewRequest, ReviewResponse>() {
    override fun resourcePath() = "reviews"

    override fun request(request: ReviewRequest): SugarNetworkLiveData<ReviewResponse> {
        val liveData = SugarNetworkLiveData<ReviewResponse>()
        // This is the only task in these files built with createStrictService rather than
        // createService; the task object itself is passed in along with the service interface.
        createStrictService(
                this,
                SugarCosmeticService::class.java
        ).postRating(headers, request).enqueue(
                ReviewCallback(
                        liveData,
                        ReviewResponse::class.java
                )
        )
        return liveData
    }

}
