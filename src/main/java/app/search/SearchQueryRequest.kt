/*
 * Runs a search query synchronously against a separate search host, supplying its own base URL and
 * bearer authorization header in place of the inherited ones.
 */
package app.search

import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.search.Query
import com.app.sugarcosmetics.entity.search.SearchResponse

class SearchQueryRequest : ApiRequest<Query, SearchResponse>() {

    /**
     * Blocks the calling thread on execute() until the response arrives; returns null when
     * anything throws or the response carries no body, so every caller must handle null.
     */
    override fun requestWithOutReactive(request: Query): SearchResponse? {
        try {
            val apiService = ApiClient.createServiceForUrl(getBaseUrl(), SugarCosmeticService::class.java);
            val headers = getHeaders()
            if (headers != null)
                return apiService.getSearchResponse(headers, request).execute().body() as SearchResponse?;
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null;
    }

    override fun getBaseUrl(): String {
        return "https://SEARCHTAP_APP_ID-fast.searchtap.net/"
    }

    override fun getHeaders(): String {
        return "Bearer " + "SEARCHTAP_API_TOKEN"
    }
}
