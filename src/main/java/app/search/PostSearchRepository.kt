/*
 * Sends a post-search request to the remote service and exposes its outcome as LiveData. request
 * builds a service bound to this repository, enqueues the call with its headers and the request
 * body, and returns at once.
 */
package app.search

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class PostSearchRepository : AbstractCartRequest<PostSearchRequest, PostSearchResponse>() {
    override fun request(request: PostSearchRequest): LiveData<PostSearchResponse> {

        val liveData: SugarNetworkLiveData<PostSearchResponse> = SugarNetworkLiveData<PostSearchResponse>()
        val apiService = ApiClient.createStrictService(this@PostSearchRepository, SugarCosmeticService::class.java);
        // The call runs asynchronously, so the LiveData returned below starts empty and can only
        // get a value through the callback it was handed here.
        apiService.getPostSearch(getHeaders(),request).enqueue(PostSearchCallback(liveData, PostSearchResponse::class.java));
        return liveData
    }

    override fun resourcePath(): String {
       return "search"
    }
}
