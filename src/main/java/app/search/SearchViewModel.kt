/*
 * Backs the search screen. Posting, updating and deleting searches and notify-me requests each
 * return LiveData from a repository built lazily on first use, while search results are paged.
 * initPagedList connects a SearchPaginationCallback to a DataSourceFactory and a
 * LivePagedListBuilder only once. The callback fetches pages of 20 with a call that returns the
 * response directly, posting a LOADING placeholder and then the response into
 * searchResponseLiveData. refreshPagedList swaps in a new query by invalidating the current data
 * source, which makes the builder load again from the start.
 */
package app.search

import androidx.lifecycle.LiveData
import app.collection.ui.NotifyProductRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.search.Query
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.search.SearchResponse
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback
import com.app.sugarcosmetics.sugar_customs.SugarRequest

class SearchViewModel : ViewModel() {

    private val notifyRepository by lazy {
        NotifyProductRequest()
    }

    private val updateSearchRepository by lazy {
        UpdateSearchRepository()
    }

    private val postSearchRepository by lazy { PostSearchRepository() }

    /**
     * True once initPagedList has built the paging pipeline; after that, initPagedList ignores new
     * queries, so they must go through refreshPagedList.
     */
    fun isInitialized(): Boolean {
        return paginationCallback != null
    }

    private val deleteSearchRepository by lazy {
        DeleteSearchSource()
    }

    //searched data holder
    val searchResponseLiveData: MutableLiveData<SearchResponse> = MutableLiveData()

    //paging variables
    private var paginationCallback: SearchPaginationCallback? = null
    private var dataSourceFactory: DataSourceFactory<Int, Results>? = null
    var pagedResults: LiveData<PagedList<Results>>? = null

    //post search
    fun postSearch(postSearchRequest: PostSearchRequest): LiveData<PostSearchResponse> =
        postSearchRepository.request(postSearchRequest)

    /**
     * updateSearch and deleteSearch both send an empty SugarRequest, so they carry no
     * search-specific input.
     */
    fun updateSearch(): LiveData<UpdateSearchResponse> =
        updateSearchRepository.request(SugarRequest())

    fun deleteSearch(): LiveData<DeleteSearchResponse> =
        deleteSearchRepository.request(SugarRequest())

    fun notifyProduct(notifyProduct: NotifyProduct): LiveData<NotifyProductResponse> =
        notifyRepository.request(notifyProduct)

    class SearchPaginationCallback(private val responseLiveData: MutableLiveData<SearchResponse>?) :
        PaginationCallback<Int, Results>() {

        //variables
        private var searchRepository: SearchRepository? = null
        private var query: Query? = null
        // Kept equal to the PagedList page size of 20; loadInitial sets it as the query count, and
        // loadAfter reuses that count.
        private val pageSize: Int = 20
        // Nothing changes this value, so the first page always starts at offset 0.
        private var skip = 0
        private var lastResponse: SearchResponse? = null

        // A null response gets no status but is still posted as null.
        private fun postLoading(response: SearchResponse?) {
            response?.statusForUI = Constants.Status.LOADING
            responseLiveData?.postValue(response)
        }

        private fun postSuccess(response: SearchResponse?) {
            response?.statusForUI = Constants.Status.SUCCESS
            responseLiveData?.postValue(response)
        }

        override fun loadInitial(
            params: PageKeyedDataSource.LoadInitialParams<Int>,
            callback: PageKeyedDataSource.LoadInitialCallback<Int, Results>
        ) {
            try {
                searchRepository = SearchRepository()
                lastResponse = SearchResponse()
                // Posts a new empty response marked LOADING before the request, so observers see a
                // loading state for every page.
                lastResponse.let { this.postLoading(it) }
                // With no query set, nothing is fetched and the callback is never called.
                if (query != null) {
                    query?.count = pageSize
                    query?.skip = skip
                    val response = searchRepository?.requestWithOutReactive(query!!)
                    val searchedResults = response?.results
                    postSuccess(response)
                    if (searchedResults != null)
                        // The next key is the offset after this page: 20 results from skip 0 give
                        // key 20 for loadAfter. A null result list leaves the callback uncalled.
                        callback.onResult(
                            searchedResults,
                            null,
                            skip + searchedResults.size
                        )

                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Left empty because pages are only appended; the initial load gives null as the previous
        // key.
        override fun loadBefore(
            params: PageKeyedDataSource.LoadParams<Int>,
            callback: PageKeyedDataSource.LoadCallback<Int, Results>
        ) {
        }

        override fun loadAfter(
            params: PageKeyedDataSource.LoadParams<Int>,
            callback: PageKeyedDataSource.LoadCallback<Int, Results>
        ) {
            var searchedResults: List<Results>? = null
            searchRepository = SearchRepository()
            lastResponse = SearchResponse()
            lastResponse.let { this.postLoading(it) }
            if (query != null) {
                // The offset comes from the previous page's key; the count set in loadInitial
                // stays on the query.
                query?.skip = params.key
                val response = searchRepository?.requestWithOutReactive(query!!)
                searchedResults = response?.results
                postSuccess(response)
                if (searchedResults != null)
                    // With key 20 and 20 results the next key is 40; a short last page advances it
                    // by fewer.
                    callback.onResult(
                        searchedResults,
                        params.key + searchedResults.size
                    )
            }

        }

        // Stores the query that both load methods read; any input that is not a Query throws
        // ClassCastException.
        override fun <Input> postValue(inputData: Input) {
            query = inputData as Query
        }
    }

    fun initPagedList(query: Query?) {
        try {
            val configBuilder = PagedList.Config.Builder()
            configBuilder.setPageSize(20)
            configBuilder.setInitialLoadSizeHint(20)
            // loadAfter is requested once the user scrolls within 5 items of the end. With
            // placeholders off, the list grows only by loaded items.
            configBuilder.setPrefetchDistance(5)
            configBuilder.setEnablePlaceholders(false)
            val config = configBuilder.build()
            // Builds only once: a null query or an existing callback leaves pagedResults
            // unchanged.
            if ((query != null) && (paginationCallback == null)) {
                paginationCallback = SearchPaginationCallback(searchResponseLiveData)
                paginationCallback?.postValue(query)
                dataSourceFactory = DataSourceFactory(paginationCallback!!)
                pagedResults =
                    LivePagedListBuilder(dataSourceFactory!!, config).build()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Does nothing for a null query, or before initPagedList has run, because dataSourceFactory is
     * then null.
     */
    fun refreshPagedList(query: Query?) {
        if (query != null) {
            // hand the new query to the callback once the current data source is invalidated
            dataSourceFactory?.dataSource?.addInvalidatedCallback(object : DataSource.InvalidatedCallback {
                override fun onInvalidated() {
                    paginationCallback?.postValue(query)
                }
            })
            // Invalidation runs the listener above, which sets the new query on the callback given
            // to the factory, and makes LivePagedListBuilder load a new data source starting from
            // loadInitial.
            dataSourceFactory?.dataSource?.invalidate()
        }
    }
}
