/*
 * Supplies a collection screen with a paged product list and a status stream. fetchCollection
 * wraps a CollectionDataSource in a factory and a LivePagedListBuilder. The paging library then
 * calls loadInitial and loadAfter, which fetch 20-item pages through CollectionRequest. Each load
 * posts a loading response to collectionSource, then the fetched one. invalidateCollection gives
 * the data source a new input and invalidates the current one so the list is rebuilt. Bulk buy and
 * notify requests go to their own request objects.
 */
package app.collection.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct
import com.app.sugarcosmetics.entity.collection.CollectionInput
import com.app.sugarcosmetics.entity.collection.CollectionResponse
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CollectionViewModel : ViewModel() {
    /**
     * Set by fetchCollection and null until then, so invalidateCollection does nothing before the
     * first fetch.
     */
    private var dataSourceFactory: DataSourceFactory<Int, Result>? = null

    val bulkBuyRepository by lazy { BulkBuyRequest() }
    val notifyRepository by lazy { NotifyProductRequest() }

    /**
     * Gets a LOADING response before every page request and the fetched response, or null, after
     * it; postValue lets the background loads post here.
     */
    val collectionSource: MutableLiveData<CollectionResponse> = MutableLiveData()
    /**
     * Replaced on every fetchCollection call, so an observer of an earlier value keeps watching
     * the old list and must subscribe again.
     */
    var collectionLiveData: LiveData<PagedList<Result>>? = null
        private set

    var dataSourceCallback: CollectionDataSource? = null
        private set

    fun requestBulkBuy(bulkBuyProductList: ArrayList<SingleBulkBuyProduct>): LiveData<SugarResponse> {
        return bulkBuyRepository.request(bulkBuyProductList)
    }

    /**
     * The callback is registered before invalidate() so the new input is already stored when
     * paging asks for a fresh load; a null input or a missing factory changes nothing.
     */
    fun invalidateCollection(input: CollectionInput?) {
        input?.let {
            dataSourceFactory?.dataSource?.addInvalidatedCallback(object : DataSource.InvalidatedCallback {
                override fun onInvalidated() {
                    dataSourceCallback?.postValue(input)
                }
            })
            dataSourceFactory?.dataSource?.invalidate()
        }
    }

    fun fetchCollection(input: CollectionInput?) {
        input?.let {
            dataSourceCallback = CollectionDataSource(collectionSource)
            dataSourceCallback?.postValue(it)
            dataSourceFactory = DataSourceFactory(dataSourceCallback!!)
            // Pages of 20 match the data source's own count. The next page is requested once the
            // user is within 5 items of the end. Without placeholders the list grows only by
            // loaded items.
            val config = PagedList.Config
                .Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(5)
                .setEnablePlaceholders(false)
                .build()

            collectionLiveData = LivePagedListBuilder(dataSourceFactory!!, config).build()
        }
    }

    fun requestNotify(notifyProduct: NotifyProduct): LiveData<NotifyProductResponse> {
        return notifyRepository.request(notifyProduct)
    }

    class CollectionDataSource(private val callbackInput: MutableLiveData<CollectionResponse>?) :
        PaginationCallback<Int, Result>() {
        private var requestInput: CollectionInput? = null
        private var request: CollectionRequest? = null
        private var response: CollectionResponse? = null

        private val pageSize = 20
        private val skip = 0

        /**
         * Must run before any load, since both loads do nothing while requestInput is null;
         * anything other than a CollectionInput fails the cast.
         */
        override fun <Input> postValue(request: Input) {
            this.requestInput = request as CollectionInput
        }

        override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Result>) {
            // No Code to be written
        }

        /**
         * The key is the skip offset, the number of results already loaded. The first page starts
         * at 0, and its next key is the count received: 20 results give 20. There is never a
         * previous key.
         */
        override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, Result>) {
            request = CollectionRequest()
            response = CollectionResponse()

            setLoadingStatus(response)

            if (requestInput != null) {
                requestInput?.let {
                    // Written on the caller's own CollectionInput object, not a copy, so it keeps
                    // the last count and skip used.
                    it.count = pageSize     // Paging Limit
                    it.skip = skip          // Current Skip
                }

                val response = request?.requestWithOutReactive(requestInput!!)
                val dataResult = response?.resbody?.result

                setResultStatus(response)

                dataResult?.let { list ->
                    callback.onResult(list, null, list?.size?.plus(skip))
                }
            }
        }

        override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Result>) {
            request = CollectionRequest()
            response = CollectionResponse()

            setLoadingStatus(response)

            if (requestInput != null) {
                requestInput?.let {
                    // params.key is the next key from the previous load, so this request skips
                    // every result already shown; count stays 20 from loadInitial.
                    it.skip = params.key // Current Skip
                }

                val response = request?.requestWithOutReactive(requestInput!!)

                setResultStatus(response)
                val dataResult = response?.resbody?.result

                // The following key adds this page's size to the current offset: key 20 with 20
                // results gives 40, and with 7 results gives 27.
                dataResult?.let { list ->
                    callback.onResult(list, params.key?.plus(list?.size ?: 0))
                }
            }
        }

        fun setLoadingStatus(response: CollectionResponse?) {
            response?.statusForUI = Constants.Status.LOADING     // Change status to loading
            callbackInput?.postValue(response)
        }

        /**
         * SUCCESS and FAILED status ids are mapped to the UI status, any other id leaves
         * statusForUI unchanged, and the response is posted even when null.
         */
        fun setResultStatus(response: CollectionResponse?) {
            if (response?.statusId != null) {
                if (response.statusId == Constants.ResponseStatus.SUCCESS) {
                    response.statusForUI = Constants.Status.SUCCESS   // Change status to success
                } else if (response.statusId == Constants.ResponseStatus.FAILED) {
                    response.statusForUI = Constants.Status.FAILED   // Change status to failed
                }
            }
            callbackInput?.postValue(response)
        }
    }
}
