/*
 * Holds the UI state for one video's player screen as LiveData that views observe, built from the
 * Video passed in and from global VideoPlayerProperties flags. The video type drives three
 * MediatorLiveData flags (share, volume button, fade-out), and each is recomputed whenever
 * videoType changes once it has active observers. Click handlers turn view events into pause
 * toggles, player states, one-shot Event wrappers for share and CTA taps, and detail-view
 * visibility. Product selection changes the video's own product map and then re-posts it so
 * observers redraw.
 */
package com.velsalin.fireworklibrary

import android.app.Application
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import androidx.databinding.ObservableBoolean

import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.Event
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.Video

import java.util.LinkedHashMap

class VideoViewModel(
    application: Application,
    val video: Video,
    private val playbackViewModel: PlaybackViewModel,
) : AndroidViewModel(application) {
    private val _pause = MutableLiveData<Boolean>()

    /**
     * Whether these video is paused or not
     */
    val pause: MutableLiveData<Boolean> get() = _pause

    private val _videoType = MutableLiveData<String>()

    /**
     * Type of video.
     */
    val videoType: MutableLiveData<String> get() = _videoType

    /**
     * Starts from the video's own product map, and selectProduct, deselectProduct and
     * updateProducts re-post it after each change.
     */
    private val _products = MutableLiveData<LinkedHashMap<String, Product>>(video.getProducts())

    /**
     * Products for show in the video.
     */
    val products: LiveData<LinkedHashMap<String, Product>> get() = _products

    private val _share = MediatorLiveData<Boolean>()

    /**
     * Show share button(s) or not
     */
    val share: MediatorLiveData<Boolean> get() = _share

    private val _shareEvent = MutableLiveData<Event<Video>>()

    /**
     * ShareButton's clicked event.
     */
    val shareEvent: MutableLiveData<Event<Video>> get() = _shareEvent

    /**
     * Starts at 0, and onPlayPauseClicked sets 1 or 2 depending on the clicked view's selected
     * state.
     */
    private val _playerState = MutableLiveData(0)

    /**
     * Playback state of the video.
     */
    private val playerState: MutableLiveData<Int> get() = _playerState

    init {
        // Recomputes share visibility from each new videoType value.
        _share.addSource(videoType) { onShareTypeChanged(_share, it) }
        val ltype = video.videoType
        // A video with no type is treated as "unknown", which never counts as a live stream and
        // shows share whenever VideoPlayerProperties.share is on.
        setVideoType(ltype ?: "unknown")
    }

    private val _ctaViewTag = MutableLiveData<Event<String>>()
    val ctaViewTag: MutableLiveData<Event<String>> get() = _ctaViewTag

    private val _detailViewVisible = MutableLiveData(false)
    val detailViewVisible: MutableLiveData<Boolean> get() = _detailViewVisible

    /**
     * Read once at construction, so later changes to VideoPlayerProperties.branding are not
     * reflected here.
     */
    val branding = ObservableBoolean(VideoPlayerProperties.branding)

    private val _showVolumeButton = MediatorLiveData<Boolean>()
    val showVolumeButton: MediatorLiveData<Boolean> get() = _showVolumeButton

    init {
        _showVolumeButton.addSource(videoType) {
            // No livestream status is passed, so even a "live_stream" type falls to the else
            // branch and follows enableOneTouchMute.
            onVolumeButtonTypeChanged(_showVolumeButton, null, it)
        }
    }

    private val _fadeOutElements = MediatorLiveData<Boolean>()
    val fadeOutElements: MediatorLiveData<Boolean> get() = _fadeOutElements

    init {
        // The livestream status is read once, when the model is created
        val livestream: Livestream? = video.livestream
        val livestreamStatus = livestream?.status
        _fadeOutElements.addSource(videoType) {
            onFadeOutTypeChanged(_fadeOutElements, livestreamStatus, it)
        }
    }

    private val _viewerCount = MutableLiveData(0)
    val viewerCount: MutableLiveData<Int> get() = _viewerCount

    private fun updateFadeOutElements(
        mediator: MediatorLiveData<Boolean>,
        videoType: String?,
        status: LiveStreamStatus?,
    ) {
        // Elements fade out except for a live stream whose captured status is ACTIVE, PAUSED or
        // REPLAY; for example, "live_stream" with ACTIVE gives false, and any other type gives
        // true.
        val enable = if (videoType == "live_stream") {
            when (status) {
                LiveStreamStatus.ACTIVE,
                LiveStreamStatus.PAUSED,
                LiveStreamStatus.REPLAY,
                -> false
                else -> true
            }
        } else {
            true
        }
        mediator.value = enable
    }

    private fun onFadeOutTypeChanged(
        mediator: MediatorLiveData<Boolean>,
        status: LiveStreamStatus?,
        videoType: String?,
    ) = updateFadeOutElements(mediator, videoType, status)

    private fun updateShareVisibility(mediator: MediatorLiveData<Boolean>, videoType: String?) {
        // Hidden for "open_auction_ad" and otherwise follows VideoPlayerProperties.share as read
        // at the moment the type changes.
        mediator.value = videoType != "open_auction_ad" && VideoPlayerProperties.share
    }

    private fun onShareTypeChanged(mediator: MediatorLiveData<Boolean>, videoType: String?) =
        updateShareVisibility(mediator, videoType)

    private fun updateVolumeButtonVisibility(
        mediator: MediatorLiveData<Boolean>,
        videoType: String?,
        state: LiveStreamStatus?,
    ) {
        // Always visible for a live stream in ACTIVE, PAUSED or REPLAY, and every other case
        // follows VideoPlayerProperties.enableOneTouchMute.
        val visible = if (videoType == "live_stream") {
            when (state) {
                LiveStreamStatus.ACTIVE,
                LiveStreamStatus.PAUSED,
                LiveStreamStatus.REPLAY,
                -> true
                LiveStreamStatus.IDLE -> VideoPlayerProperties.enableOneTouchMute
                else -> VideoPlayerProperties.enableOneTouchMute
            }
        } else {
            VideoPlayerProperties.enableOneTouchMute
        }
        mediator.value = visible
    }

    private fun onVolumeButtonTypeChanged(
        mediator: MediatorLiveData<Boolean>,
        status: LiveStreamStatus?,
        videoType: String?,
    ) = updateVolumeButtonVisibility(mediator, videoType, status)

    fun onViewClicked(v: View) {
    }

    fun onCtaClicked(v: View) {
        // A null tag posts nothing, and a non-null tag must be a String or the cast throws; it is
        // wrapped in Event so observers can handle it once.
        v.tag?.let { _ctaViewTag.value = Event(it as String) }
    }

    fun onPlayPauseClicked(v: View) {
        // A pause value that was never set counts as not paused, so the first click sets it to
        // true.
        _pause.value = _pause.value != true
        // The view's selected flag picks the state: selected gives 2, otherwise 1.
        if (v.isSelected) {
            setPlayerState(2)
        } else {
            setPlayerState(1)
        }
    }

    fun togglePauseForVideo(v: View, Video: Video) {
        _pause.value = _pause.value != true
    }

    fun setPlayerState(state: Int) {
        _playerState.value = state
    }

    fun setVideoDurationDisplay(durationDisplay: String) {
        _videoDurationDisplay.value = durationDisplay
    }

    fun setVideoProgressDisplay(progressDisplay: String) {
        _videoProgressDisplay.value = progressDisplay
    }

    fun setVideoType(videoType: String?) {
        _videoType.value = videoType
    }

    fun onShareClicked(v: View, video: Video) {
        // Closing the detail view first also clears pause before the share event goes out.
        hideDetailView(v)
        postShareEvent(v, video)
    }

    fun postShareEvent(v: View, Video: Video) {
        _shareEvent.value = Event(Video)
    }

    fun updateProducts(products: LinkedHashMap<String, Product>?) {
        // Keeps the video and the LiveData on the same map, and a null map is stored in both.
        video.setProducts(products)
        _products.value = products
    }

    fun deselectProduct(productId: String) {
        // An unknown id changes nothing, but the map is still re-posted, so observers redraw
        // either way.
        video.getProducts()?.get(productId)?.setSelected(false)
        _products.value = video.getProducts()
    }

    fun hideDetailView(v: View) {
        // Pause is tied to the detail view: hiding it clears pause, and showDetailView sets both
        // to true.
        _pause.value = false
        _detailViewVisible.value = false
    }

    fun showDetailView(v: View) {
        _pause.value = true
        _detailViewVisible.value = true
    }

    /**
     * Select a product that is in the video.
     */
    fun selectProduct(productId: String) {
        video.getProducts()?.get(productId)?.setSelected(true)
        _products.value = video.getProducts()
    }

    /**
     * Filled only through setVideoDurationDisplay and holds null until then, like the progress
     * display below.
     */
    private val _videoDurationDisplay = MutableLiveData<String>()
    val videoDurationDisplay: MutableLiveData<String> get() = _videoDurationDisplay

    private val _videoProgressDisplay = MutableLiveData<String>()
    val videoProgressDisplay: MutableLiveData<String> get() = _videoProgressDisplay
}
