/*
 * Posts a RecentlyViewedRequest with the base class headers and returns a LiveData that
 * PostRecentlyViewedCallback fills once the server replies.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import app.network.ApiClient
import app.support.request.ApiRequest

internal class PostRecentlyViewedFetcher : ApiRequest<RecentlyViewedRequest, SugarResponse>() {
    override fun resourcePath() = "products"
    override fun request(request: RecentlyViewedRequest): LiveData<SugarResponse> {
        val responseLiveDtat = SugarNetworkLiveData<SugarResponse>()
        // The call is handed to enqueue, so this method does not wait; callers that need the reply
        // must observe the returned LiveData.
        ApiClient.createService(this, SugarCosmeticService::class.java).postRecentlyViewedProducts(
            headers, request
        ).enqueue(
            PostRecentlyViewedCallback(
                responseLiveDtat,
                SugarResponse::class.java
            )
        )
        return responseLiveDtat
    }

}
