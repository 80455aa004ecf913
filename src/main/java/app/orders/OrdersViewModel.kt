/*
 * Loads the order history page by page through the Paging library. OrdersDataSource fetches pages
 * of 20 by offset and also posts each raw response, tagged with a UI status, to ordersLiveData.
 * initPagedList must run with the request parameters first: it stores them in the data source and
 * builds liveData from them. refresh registers a callback that hands new parameters to the data
 * source, then invalidates it.
 */
package app.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback

class OrdersViewModel : ViewModel() {
    var ordersLiveData = MutableLiveData<OrdersResponse>()
    private var dataSourceFactory: DataSourceFactory<Int, Resbody>? = null
    var dataSource: OrdersDataSource? = null
    /**
     * Stays null until initPagedList runs with a non-null map.
     */
    var liveData: LiveData<PagedList<Resbody>>? = null

    class OrdersDataSource constructor(private val liveData: MutableLiveData<OrdersResponse>?) :
        PaginationCallback<Int, Resbody>() {
        /**
         * Loads do nothing while this is null. offset and limit are written into this same map, so
         * the caller's map is changed too.
         */
        var params: HashMap<String, String>? = null
        /**
         * Nothing here changes this value, so the first page starts at offset 0.
         */
        private var offset = 0
        private var repository: OrdersRepository? = null
        private var response: OrdersResponse? = null

        /**
         * Posts LOADING on a fresh, empty response before each request.
         */
        private fun postLoading(response: OrdersResponse?) {
            response?.statusForUI = Constants.Status.LOADING
            liveData?.postValue(response)
        }

        /**
         * Any statusId other than SUCCESS is marked FAILED; a null response has no status set and
         * is posted as null.
         */
        private fun postResult(response: OrdersResponse?) {
            when (response?.statusId) {
                Constants.ResponseStatus.SUCCESS -> {
                    response?.statusForUI = Constants.Status.SUCCESS
                }
                Constants.ResponseStatus.FAILED -> {
                    response?.statusForUI = Constants.Status.FAILED
                }
                else -> {
                    response?.statusForUI = Constants.Status.FAILED
                }
            }
            liveData?.postValue(response)
        }

        /**
         * requestWithOutReactive hands the response back directly, so this load waits for the
         * first page in place.
         */
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Resbody>
        ) {
            repository = OrdersRepository()
            response = OrdersResponse()
            postLoading(response)
            if (null != this.params) {
                this.params?.put("offset", offset.toString())
                this.params?.put("limit", "20")

                val orders = repository?.requestWithOutReactive(this.params!!)
                val resbody = orders?.resbody
                postResult(orders)
                if (null != resbody) {
                    // There is no previous key, and the next key is the page size: a first page of
                    // 20 orders gives next key 20, which loadAfter uses as the offset. A null
                    // response or resbody delivers no page at all.
                    callback.onResult(resbody, null, resbody.size + 0)
                }
            }
        }

        /**
         * Left empty, so the list only grows forward from offset 0.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Resbody>
        ) {

        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Resbody>
        ) {
            repository = OrdersRepository()
            response = OrdersResponse()
            postLoading(response)
            if (null != this.params) {
                // params.key is the offset at which this page starts.
                this.params?.put("offset", params.key.toString())
                this.params?.put("limit", "20")

                val orders = repository?.requestWithOutReactive(this.params!!)
                postResult(orders)
                val resbody = orders?.resbody
                if (null != resbody) {
                    // Example: key 20 with 20 orders returned gives next key 40; an empty page
                    // gives key 20 again.
                    callback.onResult(resbody, params.key + resbody.size)
                }
            }
        }

        /**
         * Any input that is not a HashMap fails the cast with a ClassCastException.
         */
        override fun <Input> postValue(input: Input) {
            params = input as HashMap<String, String>
        }

    }

    /**
     * A null map leaves everything unset, so liveData stays null.
     */
    fun initPagedList(map: HashMap<String, String>?) {
        if (null != map) {
            dataSource = OrdersDataSource(ordersLiveData)
            // Parameters are stored before the factory and paged list are built, because the first
            // load reads them.
            dataSource?.postValue(map)
            dataSourceFactory = DataSourceFactory(dataSource!!)
            // The page size of 20 matches the limit the data source sends, and loadInitial sends
            // 20 whatever size it is asked for. Prefetch 5 asks for the next page once the list is
            // within 5 items of its end.
            val config = PagedList.Config.Builder().apply {
                setPageSize(20)
                setPrefetchDistance(5)
                setInitialLoadSizeHint(20)
                setEnablePlaceholders(false)
            }.build()
            liveData = LivePagedListBuilder(dataSourceFactory!!, config).build()
        }
    }

    /**
     * Does nothing before initPagedList has built the factory. The callback is added before
     * invalidate so the new parameters are stored when invalidation fires.
     */
    fun refresh(input: HashMap<String, String>) {
        dataSourceFactory?.dataSource?.addInvalidatedCallback(object :
            DataSource.InvalidatedCallback {
            override fun onInvalidated() {
                dataSource?.postValue(input)
            }
        })
        dataSourceFactory?.dataSource?.invalidate()
    }
}
