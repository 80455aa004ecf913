/*
 * A feed widget that shows items of type T in a RecyclerView and reports impressions and
 * visibility through abstract hooks that subclasses implement. attachLifecycleOwner makes a fresh
 * coroutine job and, on the first call only, registers LiveData observers on the view model. When
 * the embed instance turns ready, the adapter, the feed-result observer and the scroll listener
 * are installed, and each feed result updates the adapter and is forwarded to
 * videoContentStatusListener. inflateLayout must run first, because every observer works through
 * recyclerView and progressBar.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.adapters.FeedAdapter
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.VideoContentStatus
import com.velsalin.fireworklibrary.mvvm.MvvmFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Subclasses supply the view model, the adapter and the three reporting hooks; the two click
 * callbacks only pass through to the interface's own implementations.
 */
abstract class FeedView<T : Any>(context: Context, attrs: AttributeSet?) :
        MvvmFrameLayout<FeedViewModel<T>>(context, attrs), OnItemClickedListener,
        LifecycleObserver, CoroutineScope {
    abstract override val viewModel: FeedViewModel<T>
    abstract val adapter: FeedAdapter<T>
    var embedInstance: EmbedInstance? = null
    var eventHandler: OnItemClickedListener? = null
    var recyclerView: RecyclerView? = null
    var progressBar: View? = null
    var clip = false
    /**
     * Set once the list is first found on screen; while it stays false, each attach starts a new
     * visibility poll.
     */
    internal var embedImpressionRecorded = false
    val thumbnailImpressions = HashSet<String>()

    var myRootView: View? = null
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * A new SupervisorJob is made on each attach, so a failing child coroutine does not cancel the
     * others; coroutineContext reads it, so any launch before the first attach throws.
     */
    lateinit var job: Job

    /**
     * The cast runs on first use, not at construction, and throws if the view is hosted outside a
     * FragmentActivity.
     */
    val activity: FragmentActivity by lazy {
        context as? FragmentActivity
                ?: throw ClassCastException("Please include FeedView in FragmentActivity ")
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    var gutterSpace = resources.getDimensionPixelSize(R.dimen.fw_gutter_space)
    /**
     * Int.MIN_VALUE means no saved position.
     */
    var currentPos = Int.MIN_VALUE
    var videoContentStatusListener: OnVideoContentStatusListener? = null
    var attachedToWindow = true
    var reportThumbnailJob: Job? = null

    abstract fun reportVisibleItems(layoutManager: LinearLayoutManager, isDragging: Boolean)
    abstract fun reportThumbnails(rv: RecyclerView)
    abstract fun recordEmbedImpression()

    override fun attachLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        attachedToWindow = true
        job = SupervisorJob()
        lifecycleOwner.lifecycle.addObserver(this)
        // When the embed is already ready, the one-shot ready observer in bindEmbedInstance may
        // have removed itself, so the thumbnail report and scroll listener are set up here
        // instead.
        if (embedInstance?.ready?.value == true) {
            recyclerView?.let {
                tryReportingLater(it)
                it.addOnScrollListener(scrollListener)
            }
        }
        // Observers are registered only for the first owner; later attaches reuse them.
        if (this.lifecycleOwner == null) {
            this.lifecycleOwner = lifecycleOwner
            observeProgressBar(lifecycleOwner)
            observeLayoutManager(lifecycleOwner)
            observeEmbedInstance(lifecycleOwner)
            viewModel.feedOver.observe(lifecycleOwner, Observer {
                adapter.setFeedOver(it)
            })
        }
        if (!embedImpressionRecorded) checkVisibility()
    }

    fun setOnItemClickedListener(onItemClickedListener: OnItemClickedListener) {
        eventHandler = onItemClickedListener
    }

    // Polls once a second until the feed is on screen, then records the embed impression.
    private fun checkVisibility() {
        launch {
            var keepChecking = true
            while (keepChecking && isActive) {
                delay(1000)
                // getLocationOnScreen fills x at index 0 and the top y at index 1.
                val height = IntArray(2)
                recyclerView?.let { rv ->
                    rv.getLocationOnScreen(height)
                    if (embedInstance != null) {
                        // The list counts as visible when its vertical centre is inside the
                        // window. Example: top 1500 and height 600 give y = 1800, which passes for
                        // a decor height of 1920 and fails for 1700; with no window or decor view,
                        // any position passes.
                        val y = height[1] + rv.height / 2
                        val maxHeight = activity.window?.decorView?.height ?: Int.MAX_VALUE
                        if (y <= maxHeight && adapter.itemCount > 0) {
                            recordEmbedImpression()
                            embedImpressionRecorded = true
                            recyclerView?.let { reportThumbnails(it) }
                            keepChecking = false
                        }
                    }
                }
            }
        }
    }

    open fun setupRecyclerView(lifecycleOwner: LifecycleOwner) {
        recyclerView?.adapter = adapter
        observeFeedResults(lifecycleOwner)
        recyclerView?.addOnScrollListener(scrollListener)

    }

    private fun observeEmbedInstance(lifecycleOwner: LifecycleOwner) {
        viewModel.embedInstance.observe(lifecycleOwner, Observer {
            it?.let { bindEmbedInstance(lifecycleOwner, it) }
        })
    }

    /**
     * The ready observer removes itself on the first true, so setupRecyclerView runs once per
     * bound instance.
     */
    private fun bindEmbedInstance(lifecycleOwner: LifecycleOwner, embedInstance: EmbedInstance) {
        this.embedInstance = embedInstance
        embedInstance.ready.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(ready: Boolean?) {
                if (ready == true) {
                    embedInstance.ready.removeObserver(this)
                    setupRecyclerView(lifecycleOwner)
                }
            }
        })
    }

    private fun observeFeedResults(owner: LifecycleOwner) {
        viewModel.feedResult.observe(owner, Observer {
            handleFeedResult(it)
        })
    }

    private fun handleFeedResult(it: FeedResult<T>) {
        if (it is FeedResult.Feed<T>) {
            viewModel.setLoading(false)
            // toList passes a new list object rather than the feed's own collection.
            adapter.submitList(it.feed.toList())
            notifyVideoContentStatus(
                VideoContentStatus.ContentLoaded,
                adapter.itemCount.toString()
            )
            // maintaining scroll position
            if (currentPos != Int.MIN_VALUE && currentPos < adapter.itemCount) {
                recyclerView?.layoutManager?.scrollToPosition(currentPos)
                currentPos = Int.MIN_VALUE
            }
            viewModel.updateFeedOver()
        } else if(it is FeedResult.Error<T>) {
            viewModel.setLoading(false)
            notifyVideoContentStatus(
                VideoContentStatus.LoadingContentFailed,
                it.error
            )
        } else if(it is FeedResult.FeedOver) {
            adapter.setFeedOver(true)
            viewModel.setFeedOver(true)
            // Redraws the last row so it can show the feed-over state.
            adapter.notifyItemChanged(adapter.itemCount - 1)
            notifyVideoContentStatus(
                VideoContentStatus.ContentOver,
                adapter.itemCount.toString()
            )
        } else if (it is FeedResult.FeedExpired) {
            // An expired feed is cleared and shows loading while the next page is requested.
            adapter.submitList(null)
            viewModel.setLoading(true)
            viewModel.requestLoadNext()
            notifyVideoContentStatus(
                VideoContentStatus.ContentExpired,
                adapter.itemCount.toString()
            )
        }
    }

    fun observeLayoutManager(lifecycleOwner: LifecycleOwner) {
        viewModel.layoutManager.observe(lifecycleOwner, Observer {
            // Layout managers that arrive before inflateLayout are ignored.
            val rv = recyclerView ?: return@Observer
            rv.layoutManager = it

            when (it) {
                is GridLayoutManager -> {
                    // Grid items get twice the gutter as spacing, and the list gets one gutter of
                    // left and right padding; each emission adds a further decoration.
                    rv.addItemDecoration(
                            GridItemDecorator(
                                    viewModel.gridColumns,
                                    gutterSpace * 2
                            )
                    )
                    rv.setPadding(gutterSpace, rv.paddingTop, gutterSpace, rv.paddingBottom)
                }
                else -> {
                    // Any manager that is not a grid is cast to LinearLayoutManager, so other
                    // types would throw ClassCastException.
                    when ((it as LinearLayoutManager).orientation) {
                        LinearLayoutManager.HORIZONTAL -> {
                            recyclerView?.let { rv ->
                                rv.addItemDecoration(HorizontalItemDecorator(gutterSpace * 2))
                                rv.setPadding(gutterSpace * 2, rv.paddingTop, gutterSpace * 2, rv.paddingBottom)
                            }
                        }
                        else -> {
                            rv.addItemDecoration(VerticalItemDecorator(gutterSpace * 2))
                            rv.setPadding(rv.paddingLeft, gutterSpace, rv.paddingRight, gutterSpace)
                        }
                    }
                }
            }
        })
    }

    fun observeProgressBar(lifecycleOwner: LifecycleOwner) {
        viewModel.loading.observe(lifecycleOwner, Observer {
            progressBar?.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    fun inflateLayout(context: Context) {
        myRootView = LayoutInflater.from(context)
                .inflate(R.layout.fw_feed, this, true)
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            .apply {
                setHasFixedSize(true)
                clipToPadding = this@FeedView.clip
            }
        progressBar = myRootView?.findViewById<View>(R.id.progress_bar)
        // The progress bar stays visible until a Feed or Error result clears loading.
        viewModel.setLoading(true)
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Captured once, when the lazy scrollListener is first built; a layout manager set later
         * is not seen, and a non-linear one leaves this null, which skips every report below.
         */
        private val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            layoutManager?.apply {
                // On every state change, the last visible position lets the view model decide
                // whether to load the next page.
                viewModel.checkLoadNext(this.findLastVisibleItemPosition())
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                layoutManager?.apply {
                    this@FeedView.reportVisibleItems(layoutManager!!, false)
                }
                // Thumbnails are reported only after the list has stayed idle for one second; any
                // other state cancels the pending report.
                reportThumbnailJob = launch {
                    delay(1000)
                    if (reportThumbnailJob?.isActive == true) {
                        reportThumbnails(recyclerView)
                    }
                }
            } else {
                reportThumbnailJob?.cancel()
            }
            // Each start of a drag reports the visible items with isDragging true.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                layoutManager?.apply {
                    this@FeedView.reportVisibleItems(layoutManager, true)
                }
            }
        }
    }

    /**
     * Lazy, so every add uses the same listener instance.
     */
    open val scrollListener: RecyclerView.OnScrollListener by lazy {
        ScrollListener()
    }

    /**
     * Cancelling first means repeated calls leave only the latest report, one second after the
     * last call.
     */
    fun tryReportingLater(recyclerView: RecyclerView) {
        reportThumbnailJob?.cancel()
        reportThumbnailJob = launch {
            delay(1000)
            reportThumbnails(recyclerView)
        }
    }

    override fun onItemSelected(index: Int) {
        super.onItemSelected(index)
    }

    override fun onItemDetailsClicked(position: Int, id: String, displayName: String, libraryId: Long) {
        super.onItemDetailsClicked(position, id, displayName, libraryId)
    }

    /**
     * The message is the item count as text for the loaded, over and expired statuses, and the
     * error text for failures.
     */
    private fun notifyVideoContentStatus(status: VideoContentStatus, message: String) {
        videoContentStatusListener?.onVideoContentStatusChanged(status, message)
    }
}
