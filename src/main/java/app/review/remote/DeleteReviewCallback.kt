/*
 * Publishes the outcome of a review deletion into the LiveData supplied by DeleteReviewTask,
 * setting the same value for both success and failure.
 */
package app.review.remote

import com.app.sugarcosmetics.entity.review.DeleteReviewResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class DeleteReviewCallback(val liveData: SugarNetworkLiveData<DeleteReviewResponse>,
                           responseClass: Class<DeleteReviewResponse>) : SugarCallback<DeleteReviewResponse>(responseClass) {
    override fun response(response: DeleteReviewResponse?) {
        liveData.value = response
    }

    /**
     * A null response still reaches observers, so they must handle null.
     */
    override fun fail(response: DeleteReviewResponse?) {
        liveData.value = response
    }
}
