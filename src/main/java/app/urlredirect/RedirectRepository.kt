/*
 * Looks up redirect details for a URL. It builds a service whose base URL ends in
 * "/seo/<environment>/", enqueues the call and returns live data that RedirectCallback fills on
 * the main thread.
 */
package app.urlredirect

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.entity.urlredirect.Url
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RedirectRepository : ApiRequest<Url, RedirectDTO>() {

    /**
     * Returns at once with empty live data, which gets its value only when the enqueued call
     * finishes. A new service and Retrofit instance are built on every request.
     */
    override fun request(request: Url): LiveData<RedirectDTO> {
        val liveData = SugarNetworkLiveData<RedirectDTO>()
        val service: SugarCosmeticService = ApiClient.createService(this, SugarCosmeticService::class.java)
        val call = service.getUrlDetails(headers, request)
        call.enqueue(RedirectCallback(liveData, RedirectDTO::class.java))
        return liveData
    }

    override fun resourcePath(): String {
        return "seo"
    }
}
