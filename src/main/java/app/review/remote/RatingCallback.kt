/*
 * Carries the result of a rating count call into its LiveData for RatingCountTask; both response
 * and fail set the received value, which may be null.
 */
package app.review.remote

import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RatingCallback(val liveData: SugarNetworkLiveData<RatingResponse>,
                     responseClass: Class<RatingResponse>) : SugarCallback<RatingResponse>(responseClass) {
    override fun response(response: RatingResponse?) {
        liveData.value = response
    }
    override fun fail(response: RatingResponse?) {
        liveData.value = response
    }
}
