/*
 * Shows the playlists of a playlist group as a feed and turns what the user sees and taps into
 * visitor analytics events. The constructor ties the view to a view model held by the hosting
 * activity, and the setters pass layout, title and group id straight into that view model. Taps
 * reach onItemSelected, which either hands the choice to itemClickHandler or opens a playlist feed
 * on the embed instance and reports a click. The FeedView hooks for scrolling and thumbnails
 * collect visible item ids and send every event through trackFeedEvent. reportThumbnails also
 * stores the viewport ids that a later click carries along.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.models.FeedLayout
import com.velsalin.fireworklibrary.models.FeedTitlePosition
import com.velsalin.fireworklibrary.models.OnPlaylistGroupItemClickedListener
import com.velsalin.fireworklibrary.models.PlaylistItem
import org.json.JSONArray
import org.json.JSONObject

class PlaylistGroupFeedView(context: Context, attrs: AttributeSet?) : FeedView<PlaylistItem>(context, attrs) {
    var itemClickHandler: OnPlaylistGroupItemClickedListener? = null

    /**
     * Ids of the thumbnails counted as on screen by the latest reportThumbnails pass.
     * onItemSelected sends them with click events, so they stay null until the first pass runs.
     */
    private var thumbnailViewPortIdsArray: JSONArray? = null

    /**
     * Built lazily because it needs viewModel and embedInstance. The embedInstance!! makes the
     * first access throw if no embed instance exists by then.
     */
    override val adapter: PlaylistFeedAdapter by lazy {
        PlaylistFeedAdapter(
            this,
            viewModel,
            embedInstance!!
        )
    }

    override lateinit var viewModel: PlaylistGroupFeedViewModel

    init {
        // One view model per view id, kept by the activity; the feed loads once a playlist group
        // id is set and the SDK has logged in.
        FwSDK.initialize(context)
        // A view with an id gets the same activity-scoped view model back when it is recreated. A
        // view without one is keyed by its identity hash, so two unidentified views in one
        // activity do not share state.
        val key = if (id != View.NO_ID) id else System.identityHashCode(this)
        viewModel = ViewModelProvider(activity).get("fw_playlist_group_feed_$key", PlaylistGroupFeedViewModel::class.java)
        inflateLayout(context)
        // A reused view model keeps its existing feed id, so only a fresh view model gets a
        // generated one.
        if (viewModel.feedId == null) {
            viewModel.setFeedId(View.generateViewId())
        }
        viewModel.setLayout(FeedLayout.HORIZONTAL.intValue)
        viewModel.setFeedType(FeedType.PLAYLIST_GROUP)
    }

    /**
     * Builds a JSON payload for one analytics event and sends it through FwSDK.reportVisitorEvent.
     * Every payload carries the app context type, the context id and the playlist group id, and
     * the when adds the fields for each event. An event name not listed there is sent with only
     * these base fields.
     */
    fun trackFeedEvent(
        event: String,
        embedInstance: EmbedInstance?,
        items: ArrayList<PlaylistItem>?,
        viewPortViewIds: JSONArray? = null
    ) {
        val payloadJson = JSONObject()
        payloadJson.put("app_context_type", "embed_grid")
        payloadJson.put("context", embedInstance?.contextId)
        payloadJson.put("_playlist_group_id", embedInstance?.playlistGroupId)

        when (event) {
            "feed:click_video" -> {
                payloadJson.put("oauth_app_uid", FwSDK.clientId)
                payloadJson.put("presentation", embedInstance?.presentation)
                // Only the first item's id is sent; onItemSelected always passes a one-item list.
                items?.let {
                    payloadJson.put("_playlist_id", it[0].id)
                }
                viewPortViewIds?.let {
                    payloadJson.put("_viewport_playlist_ids", it)
                }
            }
            "feed:create_feed_impression" -> {
                payloadJson.put("oauth_app_uid", FwSDK.clientId)
                payloadJson.put("presentation", embedInstance?.presentation)
            }
            "feed:scroll_videos" -> {
                payloadJson.put("oauth_app_uid", FwSDK.clientId)
                payloadJson.put("presentation", embedInstance?.presentation)
                viewPortViewIds?.let {
                    payloadJson.put("_viewport_playlist_ids", it)
                }
            }
            "feed:scroll_end_videos" -> {
                payloadJson.put("oauth_app_uid", FwSDK.clientId)
                payloadJson.put("presentation", embedInstance?.presentation)
                viewPortViewIds?.let {
                    payloadJson.put("_viewport_playlist_ids", it)
                }
            }
            "feed:create_thumbnail_impression" -> {
                // With null items the event still goes out with only the base fields. An empty
                // list yields an empty array, and the return below skips the report.
                if (items != null) {
                    val playlistArray = JSONArray()
                    for (item in items) {
                        val playlistItem = JSONObject()
                        playlistItem.put("_playlist_id", item.id)
                        playlistArray.put(playlistItem)
                    }

                    if (playlistArray.length() > 0) {
                        payloadJson.put("playlists", playlistArray)
                    } else {
                        // no playlists to report, skip the impression event
                        return
                    }
                    payloadJson.put("oauth_app_uid", FwSDK.clientId)
                    payloadJson.put("presentation", embedInstance?.presentation)
                }
            }
        }
        FwSDK.reportVisitorEvent(event, embedInstance, payloadJson)
    }

    /**
     * Cancels the view's coroutine job and any pending thumbnail report, and drops the event
     * handler, before the superclass detaches. Clearing attachedToWindow makes any later
     * reportThumbnails call return at once.
     */
    override fun onDetachedFromWindow() {
        job.cancel()
        attachedToWindow = false
        reportThumbnailJob?.cancel()
        eventHandler = null
        super.onDetachedFromWindow()
    }

    /**
     * Does nothing unless the current feed is a PlaylistGroupFeed.
     */
    override fun onItemSelected(position: Int) {
        viewModel.getFeed()?.let { feed ->
            if (feed is PlaylistGroupFeed) {
                val item = adapter.getItem2(position)
                val channelId = feed.channelId
                val playlistId = item.id
                val isHandled = itemClickHandler?.onPlaylistGroupItemClicked(
                    position,
                    item.name, playlistId
                )

                // A null result, meaning no handler is set, falls into else just like false, so
                // only an explicit true skips the default handling.
                when (isHandled) {
                    true -> {
                        return
                    }
                    else -> {
                        // Default path: create a playlist feed for the tapped item under the
                        // group's channel, point the embed instance at that playlist and select
                        // its first entry (index 0). Then report the click together with the last
                        // thumbnail viewport ids.
                        FeedFactory.createFeed(item.contentId, FeedType.PLAYLIST, channelId, playlistId)
                        embedInstance?.setPlaylistItemId(playlistId)
                        embedInstance?.selectItem(context, 0, item.contentId, embedInstance?.index)

                        val items = ArrayList<PlaylistItem>()
                        items.add(item)
                        trackFeedEvent("feed:click_video", embedInstance, items, thumbnailViewPortIdsArray)
                    }
                }
            }
        }
    }

    fun setLayout(layout: FeedLayout?) {
        // Null falls back to HORIZONTAL, the same value init sets.
        val layoutValue = layout?.intValue ?: FeedLayout.HORIZONTAL.intValue
        viewModel.setLayout(layoutValue)
    }

    fun setCustomLayout(customLayout: Int) {
        viewModel.customLayout = customLayout
    }

    fun setPlaylistGroupId(playlistGroupId: String?) {
        viewModel.setPlaylistGroupId(playlistGroupId)
    }

    fun setTitlePosition(titlePosition: FeedTitlePosition?) {
        val titlePositionValue = titlePosition?.intValue ?: FeedTitlePosition.BELOW.intValue
        viewModel.titlePosition = titlePositionValue
    }

    fun setTitleVisible(showTitle: Boolean?) {
        val showValue = showTitle ?: true
        viewModel.showTitle = showValue
    }

    /**
     * Reports the ids of completely visible items as a scroll event while scrolling, or as a
     * scroll-end event once scrolling settles.
     */
    override fun reportVisibleItems(
        layoutManager: LinearLayoutManager,
        isScrolling: Boolean
    ) {
        val viewportIdsArray = JSONArray()
        val firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition()


        // The clamps cover -1 positions and positions beyond the adapter. With first=-1 and
        // last=-1 the range 0..-1 is empty. With first=2, last=4 and 4 items the range is 2..3.
        for (i in Math.max(0, firstVisiblePos)..Math.min(lastVisiblePos, adapter.itemCount - 1)) {
            viewportIdsArray.put(adapter.getItem2(i).id)
        }
        if (viewportIdsArray.length() > 0) {
            when {
                isScrolling -> {
                    trackFeedEvent("feed:scroll_videos", embedInstance, null, viewportIdsArray)
                }
                else -> trackFeedEvent("feed:scroll_end_videos", embedInstance, null, viewportIdsArray)
            }
        }
    }

    /**
     * Walks every laid-out position and counts a thumbnail as seen once its image has loaded and
     * enough of it is on screen. Ids of seen items go into thumbnailViewPortIdsArray on every
     * pass. An impression is queued only the first time an id is seen, which thumbnailImpressions
     * tracks.
     */
    override fun reportThumbnails(recyclerView: RecyclerView) {
        if(!attachedToWindow) {
            return
        }

        var viewportContainsImageNotLoaded = false
        val playlistImpressionsArray = ArrayList<PlaylistItem>()
        // Reset on every pass so that a later click reports only the current viewport.
        thumbnailViewPortIdsArray = JSONArray()
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition: Int = layoutManager.findLastVisibleItemPosition()

        for (index in firstVisiblePosition..lastVisiblePosition) {
            val view = layoutManager.findViewByPosition(index)

            var imageLoaded = true
            // A position with no view, or a view with no thumbnail image, counts as loaded.
            val image = view?.findViewById<FireworkImageView>(R.id.thumbnail)
            if (view != null && image != null) {
                if (!image.imageLoaded) {
                    viewportContainsImageNotLoaded = true
                    imageLoaded = false
                }
            }

            if (imageLoaded) {
                if (adapter != null && adapter.itemCount > index) {
                    // Items at least gridColumns past the first visible position and more than
                    // gridColumns before the last are counted without measuring. For example, with
                    // first=0, last=9 and gridColumns=2, indices 2..7 count directly, while 0, 1,
                    // 8 and 9 go to the half-visible check.
                    if (index >= firstVisiblePosition + viewModel!!.gridColumns && index < lastVisiblePosition - viewModel!!.gridColumns) {
                        thumbnailViewPortIdsArray?.put(adapter!!.getItem2(index).id)

                        if (!thumbnailImpressions.contains(adapter!!.getItem2(index).id)) {
                            playlistImpressionsArray.add(adapter!!.getItem2(index))
                            thumbnailImpressions.add(adapter!!.getItem2(index).id)
                        }
                    } else if (view != null) {
                        // getChildVisibleRect clips rect to the part of the child that shows
                        // inside the RecyclerView. Grid and vertical layouts compare heights and
                        // horizontal lists compare widths, so a 200px-tall item needs at least
                        // 100px showing.
                        val rect = Rect(0, 0, view.width, view.height)
                        recyclerView.getChildVisibleRect(view, rect, null)
                        if (layoutManager is GridLayoutManager ||
                            layoutManager!!.orientation == LinearLayoutManager.VERTICAL
                        ) {
                            if (rect.height() >= view.height / 2) {
                                thumbnailViewPortIdsArray?.put(adapter!!.getItem2(index).id)
                                if (!thumbnailImpressions.contains(adapter!!.getItem2(index).id)) {
                                    playlistImpressionsArray.add(adapter!!.getItem2(index))
                                    thumbnailImpressions.add(adapter!!.getItem2(index).id)
                                }
                            }
                        } else {
                            if (rect.width() >= view.width / 2) {
                                thumbnailViewPortIdsArray?.put(adapter!!.getItem2(index).id)
                                if (!thumbnailImpressions.contains(adapter!!.getItem2(index).id)) {
                                    playlistImpressionsArray.add(adapter!!.getItem2(index))
                                    thumbnailImpressions.add(adapter!!.getItem2(index).id)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Impressions are sent only when every thumbnail in view has finished loading.
        if(playlistImpressionsArray.size > 0  && !viewportContainsImageNotLoaded)
            trackFeedEvent("feed:create_thumbnail_impression", embedInstance, playlistImpressionsArray)
        // If any image is still loading, the ids just added to thumbnailImpressions are removed
        // again. This lets the retry scheduled by tryReportingLater count them.
        if (viewportContainsImageNotLoaded) {
            thumbnailImpressions.removeAll(playlistImpressionsArray.map { it.id })
            tryReportingLater(recyclerView)
        }
    }

    /**
     * Sent with null items, so the payload holds only the base fields plus the app uid and
     * presentation.
     */
    override fun recordEmbedImpression() {
        trackFeedEvent("feed:create_feed_impression", embedInstance, null)
    }
}
