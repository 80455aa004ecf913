/*
 * Requests rating counts asynchronously with a mutable string map of parameters and returns a
 * LiveData that RatingCallback fills when getRatingCount answers.
 */
package app.review.remote

import androidx.lifecycle.LiveData
import app.network.ApiClient.createService
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RatingCountTask: ApiRequest<MutableMap<String, String>, RatingResponse>() {
    override fun resourcePath() = "reviews"

    /**
     * The return type is plain LiveData, so callers cannot set values; unlike the cart-based
     * tasks, no headers argument is passed to the service call.
     */
    override fun request(params: MutableMap<String, String>): LiveData<RatingResponse> {
        val liveData = SugarNetworkLiveData<RatingResponse>()
        createService(
                this,
                SugarCosmeticService::class.java
        ).getRatingCount(params).enqueue(
                RatingCallback(
                        liveData,
                        RatingResponse::class.java
                )
        )
        return liveData
    }

}
