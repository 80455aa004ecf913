/*
 * Fetches approved reviews synchronously by passing a string map of parameters to
 * getApproveRating, and returns the parsed body or null when the call fails in any way.
 */
package app.review.remote

import app.network.ApiClient.createService
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.review.ApprovedReviewResponse

class ApprovedReviewFetcher : ApiRequest<Map<String, String>, ApprovedReviewResponse>() {
    override fun resourcePath() = "reviews"
    override fun requestWithOutReactive(params: Map<String, String>): ApprovedReviewResponse? {
        var response: ApprovedReviewResponse? = null
        try {
                    // execute() blocks the calling thread until the reply arrives; body() is null
                    // for a non-success HTTP status, so null covers both that case and any
                    // exception caught below.
                    response = createService(this@ApprovedReviewFetcher, SugarCosmeticService::class.java)
                            .getApproveRating(params)
                            .execute().body() as ApprovedReviewResponse?
        }catch (e: Exception){
            e.printStackTrace()
        }
        return response
    }

}
