package com.app.sugarcosmetics.homescreen.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.requests.HomeScreenRequest
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import com.app.sugarcosmetics.entity.homeV2.Section
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback

/**
 * The home feed: the sections of homepageV2, loaded page by page (limit and offset) as the list
 * scrolls. homeContent is the paged list of sections for the feed's adapter; homeData gets the
 * answer of the first page, for the loading, success and failure states of the screen.
 */
class DeleteSearchRepository : ViewModel() {

    private val homeResponse = MutableLiveData<HomeMainResponseBodyV2>()
    val homeData: LiveData<HomeMainResponseBodyV2> = homeResponse

    private var dataSourceFactory: DataSourceFactory<Int, Section>? = null

    var homeContent: LiveData<PagedList<Section>>? = null
        private set

    /**
     * Starts a new feed for this customer. Each call builds a new paged list, so observers of the
     * previous homeContent must subscribe again.
     */
    fun updateCustomer(customer: Customer) {
        val source = HomeDataSource(homeResponse)
        source.postValue(customer)
        dataSourceFactory = DataSourceFactory(source)
        val config = PagedList.Config
            .Builder()
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setPrefetchDistance(2)
            .setEnablePlaceholders(false)
            .build()
        homeContent = LivePagedListBuilder(dataSourceFactory!!, config).build()
    }

    /**
     * Loads the sections on the paging thread through HomeScreenRequest. The offset of the next
     * page is the number of sections loaded so far; an empty page ends the list.
     */
    class HomeDataSource(private val firstPage: MutableLiveData<HomeMainResponseBodyV2>) :
        PaginationCallback<Int, Section>() {
        private var customer: Customer? = null

        override fun <Input> postValue(input: Input) {
            customer = input as Customer
        }

        override fun loadInitial(
            params: PageKeyedDataSource.LoadInitialParams<Int>,
            callback: PageKeyedDataSource.LoadInitialCallback<Int, Section>
        ) {
            val request = customer ?: return
            request.limit = PAGE_SIZE
            request.offset = 0
            val response = HomeScreenRequest().requestWithOutReactive(request)
            firstPage.postValue(response)
            val sections = response?.resbody ?: ArrayList()
            callback.onResult(sections, null, if (sections.isEmpty()) null else sections.size)
        }

        override fun loadBefore(
            params: PageKeyedDataSource.LoadParams<Int>,
            callback: PageKeyedDataSource.LoadCallback<Int, Section>
        ) {
            // The feed only grows downwards.
        }

        override fun loadAfter(
            params: PageKeyedDataSource.LoadParams<Int>,
            callback: PageKeyedDataSource.LoadCallback<Int, Section>
        ) {
            val request = customer ?: return
            request.limit = PAGE_SIZE
            request.offset = params.key
            val sections = HomeScreenRequest().requestWithOutReactive(request)?.resbody ?: ArrayList()
            callback.onResult(sections, if (sections.isEmpty()) null else params.key + sections.size)
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
