/*
 * Fetches the user's search data from the API. Each request builds a fresh live data and a strict
 * service, enqueues getUserSearch with the inherited headers and the given request, and returns
 * the live data at once. UpdateSearchCallback fills that live data when the call finishes, whether
 * it succeeds or fails.
 */
package app.search

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarRequest

class UpdateSearchRepository : AbstractCartRequest<SugarRequest, UpdateSearchResponse>() {
    override fun resourcePath(): String = "search"
    override fun request(args: SugarRequest): LiveData<UpdateSearchResponse> {
        val apiResponseLiveData = SugarNetworkLiveData<UpdateSearchResponse>()
        val apiService = ApiClient.createStrictService(
            this,
            SugarCosmeticService::class.java
        )
        apiService.getUserSearch(headers, args).enqueue(
            UpdateSearchCallback(
                apiResponseLiveData,
                UpdateSearchResponse::class.java
            )
        )
        return apiResponseLiveData
    }
}
