package app.search

import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.search.Query
import com.app.sugarcosmetics.entity.search.SearchResponse

/**
 * One page of search results, fetched on the calling thread (the paged list loads its pages off
 * the main thread).
 */
class SearchRepository : ApiRequest<Query, SearchResponse>() {
    override fun resourcePath(): String = "search"

    /**
     * A failed call (no network, unreadable answer) gives null, as does an HTTP error.
     */
    override fun requestWithOutReactive(request: Query): SearchResponse? {
        return try {
            ApiClient.createService(this, SugarCosmeticService::class.java)
                .getSearchResponse(headers, request)
                .execute()
                .body()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
