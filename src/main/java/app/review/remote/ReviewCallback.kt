/*
 * Publishes the result of posting a review into the LiveData from PostReviewTask; success and
 * failure both set the received ReviewResponse, which may be null.
 */
package app.review.remote

import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class ReviewCallback(val liveData: SugarNetworkLiveData<ReviewResponse>,
                     responseClass: Class<ReviewResponse>) : SugarCallback<ReviewResponse>(responseClass) {
    override fun response(response: ReviewResponse?) {
        liveData.value = response
    }

    override fun fail(response: ReviewResponse?) {
        liveData.value = response
    }
}
