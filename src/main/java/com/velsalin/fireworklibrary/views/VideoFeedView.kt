package com.velsalin.fireworklibrary.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.SdkStatus
import com.velsalin.fireworklibrary.models.FeedLayout
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.models.VideoContentStatus
import org.json.JSONArray
import org.json.JSONObject

/**
 * The feed of videos a host embeds in its layout. It loads the feed through the SDK (the
 * discover feed unless a channel or playlist is set) once the SDK has logged in, shows the
 * thumbnails in a horizontal row (or a grid or a vertical list) and opens the full-screen player
 * on a tap. A feed that fails to load stays empty and is reported to videoContentStatusListener.
 */
class VideoFeedView(context: Context, attrs: AttributeSet?) : FeedView<Video>(context, attrs) {

    private var thumbnailViewPortIdsArray: JSONArray? = null

    override val viewModel: VideoFeedViewModel =
        ViewModelProvider(activity).get("fw_video_feed_${viewKey()}", VideoFeedViewModel::class.java)

    /**
     * Built on first access, once the embed instance is bound (setupRecyclerView).
     */
    override val adapter: VideoFeedAdapter by lazy {
        VideoFeedAdapter(this, viewModel, embedInstance!!)
    }

    init {
        // The SDK starts on the first feed shown; its login makes the embed instance ready.
        FwSDK.initialize(context)
        inflateLayout(context)
        if (viewModel.feedId == null) {
            viewModel.setFeedId(View.generateViewId())
        }
        viewModel.feedId?.let { FwSDK.getOrCreateEmbedInstance(it).context = context.applicationContext }
        viewModel.setLayout(FeedLayout.HORIZONTAL.intValue)
        context.obtainStyledAttributes(attrs, R.styleable.FireworkFeed).apply {
            setTitleVisible(getBoolean(R.styleable.FireworkFeed_showTitle, false))
            recycle()
        }
        if (viewModel.feedType.value == null) {
            viewModel.setFeedType(FeedType.DISCOVER)
        }
    }

    /**
     * Without a login the feed can't load: the spinner stops and the failure is reported.
     */
    override fun attachLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        // Observed once, on the first attach, like the feed's own observers.
        val firstAttach = this.lifecycleOwner == null
        super.attachLifecycleOwner(lifecycleOwner)
        if (!firstAttach) return
        FwSDK.sdkStatusLiveData.observe(lifecycleOwner, Observer { status ->
            if (status == SdkStatus.InitializationFailed && embedInstance?.ready?.value != true) {
                viewModel.setLoading(false)
                videoContentStatusListener?.onVideoContentStatusChanged(
                    VideoContentStatus.LoadingContentFailed, "SDK not initialized"
                )
            }
        })
    }

    // Each feed view its own model: a row rebuilt under the same id (a refreshed home feed) must not
    // take the old row's model, whose LayoutManager is still attached to the old list.
    private fun viewKey(): Int = System.identityHashCode(this)

    fun setLayout(layout: FeedLayout?) {
        viewModel.setLayout(layout?.intValue ?: FeedLayout.HORIZONTAL.intValue)
    }

    fun setFeedType(feedType: FeedType) {
        viewModel.setFeedType(feedType)
    }

    fun setChannelId(channelId: String?) {
        viewModel.setChannelId(channelId)
    }

    fun setPlaylistId(playlistId: String?) {
        viewModel.setPlaylistId(playlistId)
    }

    fun setTitleVisible(showTitle: Boolean?) {
        viewModel.showTitle = showTitle ?: true
    }

    override fun onDetachedFromWindow() {
        job.cancel()
        attachedToWindow = false
        reportThumbnailJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Tells the host which video was tapped, then opens the player on it.
     */
    override fun onItemSelected(position: Int) {
        val feedId = viewModel.feedId ?: return
        if (position < 0 || position >= adapter.itemCount) return
        val video = adapter.getItem2(position)
        eventHandler?.onItemSelected(position)
        eventHandler?.onItemDetailsClicked(position, video.caption ?: "", video.encodedId, video.duration.toLong())
        embedInstance?.setTrigger("clickplay")
        embedInstance?.selectItem(context, position, feedId, embedInstance?.index)
        trackFeedEvent("feed:click_video", listOf(video), thumbnailViewPortIdsArray)
    }

    fun trackFeedEvent(event: String, videos: List<Video>?, viewPortIds: JSONArray? = null) {
        val payload = JSONObject()
        payload.put("app_context_type", "embed_grid")
        payload.put("context", embedInstance?.contextId)
        payload.put("oauth_app_uid", FwSDK.clientId)
        payload.put("presentation", embedInstance?.presentation)
        when (event) {
            "feed:click_video" -> videos?.firstOrNull()?.let { payload.put("_video_id", it.encodedId) }
            "feed:create_thumbnail_impression" -> {
                val array = JSONArray()
                videos?.forEach { array.put(JSONObject().put("_video_id", it.encodedId)) }
                // Nothing new on screen, nothing to report.
                if (array.length() == 0) return
                payload.put("videos", array)
            }
        }
        viewPortIds?.let { payload.put("_viewport_video_ids", it) }
        FwSDK.reportVisitorEvent(event, embedInstance, payload)
    }

    override fun reportVisibleItems(layoutManager: LinearLayoutManager, isDragging: Boolean) {
        val viewportIds = JSONArray()
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        for (i in Math.max(0, first)..Math.min(last, adapter.itemCount - 1)) {
            viewportIds.put(adapter.getItem2(i).encodedId)
        }
        if (viewportIds.length() > 0) {
            trackFeedEvent(if (isDragging) "feed:scroll_videos" else "feed:scroll_end_videos", null, viewportIds)
        }
    }

    /**
     * Reports the thumbnails at least half on screen that were not reported yet; retried later
     * while some visible thumbnail is still loading.
     */
    override fun reportThumbnails(rv: RecyclerView) {
        if (!attachedToWindow) return
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        var imageNotLoaded = false
        val impressions = ArrayList<Video>()
        thumbnailViewPortIdsArray = JSONArray()
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0) return
        for (index in first..Math.min(last, adapter.itemCount - 1)) {
            val view = layoutManager.findViewByPosition(index) ?: continue
            val image = view.findViewById<FireworkImageView>(com.velsalin.fireworklibrary.R.id.thumbnail)
            if (image != null && !image.imageLoaded) {
                imageNotLoaded = true
                continue
            }
            val rect = Rect(0, 0, view.width, view.height)
            rv.getChildVisibleRect(view, rect, null)
            val vertical = layoutManager is GridLayoutManager || layoutManager.orientation == LinearLayoutManager.VERTICAL
            val shown = if (vertical) rect.height() >= view.height / 2 else rect.width() >= view.width / 2
            if (shown) {
                val video = adapter.getItem2(index)
                thumbnailViewPortIdsArray?.put(video.encodedId)
                if (thumbnailImpressions.add(video.encodedId)) {
                    impressions.add(video)
                }
            }
        }
        if (impressions.isNotEmpty()) {
            trackFeedEvent("feed:create_thumbnail_impression", impressions)
        }
        if (imageNotLoaded) tryReportingLater(rv)
    }

    override fun recordEmbedImpression() {
        trackFeedEvent("feed:create_feed_impression", null)
    }
}
