/*
 * Holds the display and paging state for a feed list, while subclasses supply the feed source and
 * its results. Setting the feed id switches embedInstance to the SDK's instance for that id.
 * Setting a layout value of 1, 2 or 3 builds a new layout manager and, as a side effect, sets mode
 * and gridColumns. Paging runs through checkLoadNext, which raises loadNext when the shown index
 * nears the end of the feed and the feed is not over; updateFeedOver sets feedOver from whether
 * the feed's repository is empty.
 */
package com.velsalin.fireworklibrary.views

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.MediatorLiveData
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.models.FeedResult

abstract class FeedViewModel<T : Any> (
    application: Application
) : AndroidViewModel(application) {

    companion object {
        /**
         * Wraps the SDK instance in a LiveData that already holds a value, so switchMap emits it
         * at once.
         */
        fun loadEmbedInstance(feedId: Int) = MutableLiveData(FwSDK.getOrCreateEmbedInstance(feedId))
        fun createLayoutManager(
            feedModel: FeedViewModel<*>,
            application: Application,
            layout: Int?
        ): RecyclerView.LayoutManager {
            // 1 gives a horizontal list and 2 a vertical list; anything else, which from setLayout
            // can only be 3, gives a grid using the current gridColumns.
            return when (layout) {
                1 -> LinearLayoutManager(application.applicationContext, RecyclerView.HORIZONTAL, false).also {
                    feedModel.mode = "horizontal"
                    // Both list layouts force gridColumns to 1, so a later switch to grid uses one
                    // column unless gridColumns is set again first.
                    feedModel.gridColumns = 1
                }
                2 -> LinearLayoutManager(application.applicationContext, RecyclerView.VERTICAL, false).also {
                    feedModel.mode = "vertical"
                    feedModel.gridColumns = 1
                }
                else -> GridLayoutManager(application.applicationContext, feedModel.gridColumns).also {
                    feedModel.mode = "grid"
                }
            }
        }
    }

    private var _imageStyle: Int = 0
    private var _textStyle: Int = 0
    abstract val feedResult: LiveData<FeedResult<T>>
    var showTitle: Boolean = false
    /**
     * -1 means no load has been triggered at an index yet; checkLoadNext stores the index that
     * triggered the last load.
     */
    var lastRequestIndex = -1
    /**
     * Starts false so paging is allowed before the first result comes in.
     */
    private val _feedOver = MutableLiveData<Boolean>(false)
    val feedOver:  LiveData<Boolean> = _feedOver
    var mode = "horizontal"
    var gridColumns = 2
    private val _loadNext = MutableLiveData<Boolean>(false)
    private val _feedId = MutableLiveData<Int>()
    abstract val feedSource: MediatorLiveData<AbstractFeed<T>>
    /**
     * Each new feed id replaces the observed source with that id's instance.
     */
    private val _embedInstance: LiveData<EmbedInstance?> = Transformations.switchMap(_feedId) { loadEmbedInstance(it) }
    val embedInstance: LiveData<EmbedInstance?> = _embedInstance
    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading
    var customLayout: Int = -1
    private val _layout = MutableLiveData<Int>()

    // a new layout manager for every layout value
    val layoutManager: LiveData<RecyclerView.LayoutManager> = Transformations.map(_layout){ createLayoutManager(this, application, it) }
    var titlePosition: Int = 2
    val textStyle: Int
        get() { return _textStyle }
    val imageStyle: Int
        get() { return _imageStyle }
    var pageSize : Int = 20
    private val _feedType = MutableLiveData<FeedType>()
    val feedType = _feedType
    val loadNext = _loadNext
    val feedId: Int?
        get() = _feedId.value

    fun getFeed(): AbstractFeed<T>? {
        return  feedSource.value
    }
    /**
     * All three conditions must hold: the position is among the last four items, it is more than
     * four past the last request or is the last item, and the feed is known not to be over, with
     * an unset value counting as over. For example, with 20 items and no earlier request, position
     * 16 loads; after that, 17 does not, but 19 does.
     */
    fun shouldLoadNext(lastPosition: Int, lastRequestedPosition:Int, mediaSize: Int): Boolean {
        return (lastPosition > (mediaSize - 5))
                && ((lastPosition - lastRequestedPosition) > 4 || lastPosition == mediaSize - 1)
                && !(feedOver.value ?: true)
    }

    fun requestLoadNext() {
        // Resetting to -1 lets the next near-end check pass the distance test.
        lastRequestIndex = -1
        // Raises loadNext directly, without the position and feedOver checks.
        _loadNext.value = true
    }

    fun setFeedId(feedId: Int) {
        _feedId.value = feedId
    }

    fun setFeedOver(feedOver: Boolean) {
        _feedOver.value = feedOver
    }

    fun setFeedType(feedType: FeedType) {
        _feedType.value = feedType
    }

    fun setImageStyle(imageStyle: Int) {
        this._imageStyle = imageStyle
    }

    fun checkLoadNext(index: Int) {
        val lastRequested = lastRequestIndex
        // The item count comes from the current feed, or 0 when there is none.
        if (shouldLoadNext(index, lastRequested, feedSource.value?.getItemCount()  ?: 0)) {
            lastRequestIndex = index
            _loadNext.value = true
        }
    }

    fun setLayout(layout: Int) {
        // Other values are ignored, so the current layout manager stays in place.
        if(listOf(1, 2, 3).contains(layout)) {
            _layout.value = layout
        }
    }

    fun setLoading(loading: Boolean) {
        this._loading.value = loading
    }

    fun setTextStyle(textStyle: Int) {
        this._textStyle = textStyle
    }

    fun updateFeedOver() {
        Log.v("FeedLog"," Next Page : ${getFeed()?.isRepositoryEmpty()}")
        // A missing feed gives false, so the feed is treated as not over.
        setFeedOver(
            getFeed()?.isRepositoryEmpty() == true
        )
    }
}
