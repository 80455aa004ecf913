/*
 * Makes the delete-user-search call and returns live data that DeleteSearchCallback fills in when
 * the reply arrives.
 */
package app.search

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarRequest

class DeleteSearchSource : AbstractCartRequest<SugarRequest, DeleteSearchResponse>() {
    /**
     * Resource path that this request type reports to the inherited request class.
     */
    override fun resourcePath(): String {
        return "search"
    }

    override fun request(request: SugarRequest): LiveData<DeleteSearchResponse> {
        val liveData = SugarNetworkLiveData<DeleteSearchResponse>()
        // A service is created on every call; the headers come from the inherited request class.
        val service = ApiClient.createStrictService(this, SugarCosmeticService::class.java)
        service.getDeleteUserSearch(headers, request).enqueue(
            DeleteSearchCallback(liveData, DeleteSearchResponse::class.java)
        )
        // Returned before the reply arrives, so observers get a value only once the callback sets
        // it.
        return liveData
    }
}
