/*
 * Drives one livestream item of a feed. It takes the Video at index from feed feedId, loads the
 * stream from the repository and derives UI state from three inputs: the stream status, whether
 * the user has entered, and the product list. Chat repository streams feed mediators for
 * highlight, pinned text, viewer and heart counts, and status. currentLivestreamStatus is the hub
 * from which the live, chat, heart, cart, share, tap-to-enter and URL values are mapped. Entering
 * through onTapToEnterClicked or connectChat marks the user active, sends the chat connect command
 * and disables swiping.
 */
package com.velsalin.fireworklibrary.livestream.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.velsalin.fireworklibrary.FireworkLiveStream
import com.velsalin.fireworklibrary.PlaybackViewModel
import com.velsalin.fireworklibrary.VideoViewModel
import com.velsalin.fireworklibrary.chat.data.ChatRepository
import com.velsalin.fireworklibrary.livestream.data.LivestreamRepositoryImpl
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.FeedFactory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LivestreamViewModel(
    private val feedId: Int,
    val index: Int = 0,
    private val playbackViewModel: PlaybackViewModel,
    val videoViewModel: VideoViewModel,
    livestreamRepositoryImpl: LivestreamRepositoryImpl,
    val chatRepository: ChatRepository,
) : ViewModel() {
    /**
     * Must be set by the feed lookup before the property initializers below run, since several of
     * them read video while the view model is being constructed.
     */
    lateinit var video: Video
    init{
        FeedFactory.getFeed(feedId)?.apply {
            // The cast fails if the item at index is not a Video; with no feed for feedId, video
            // stays unset.
            video = feedItems[index] as Video
        }
        // The loaded stream replaces video.livestream and pushes its chat, highlight, pin, viewer and
        // product state into the live data below. The job is cancelled with viewModelScope.
        viewModelScope.launch {
            val livestream = livestreamRepositoryImpl.getLivestream()
            applyLivestream(livestream)
        }
        viewModelScope.launch {
            // Chat events toggle product selection by entity id: disabled entities deselect and
            // enabled ones select. Both collectors run until viewModelScope is cancelled.
            chatRepository.disabledEntity.collect {
                videoViewModel.deselectProduct(it.entityId)
            }
        }
        viewModelScope.launch {
            chatRepository.enabledEntity.collect{
                videoViewModel.selectProduct(it.entityId)
            }
        }
    }

    private val _enableChatFeature: MutableLiveData<Boolean> = MutableLiveData(false)
    val enableChatFeature: LiveData<Boolean> = _enableChatFeature


    val highlightSource = MutableLiveData<String>()
    /**
     * The last writer wins among three sources: repository highlight, repository unhighlight and
     * the local highlightSource that applyLivestream sets.
     */
    private val _highlightEntity = MediatorLiveData<String?>().apply {
        addSource(chatRepository.highlightEntity) { value = it?.entityId }
        // Clears only when the unhighlighted id matches the current one, so unhighlighting entity
        // B while A is shown keeps A.
        addSource(chatRepository.unhighlightEntity) { if (it?.entityId == value) value = null }
        addSource(highlightSource) { value = it }
    }
    val highlightEntity: LiveData<String?> = _highlightEntity
    val pinnedTextSource = MutableLiveData<String>()
    private val _pinnedMessageText = MediatorLiveData<String?>().apply {
        addSource(chatRepository.pinnedMessage) { value = it?.text }
        addSource(pinnedTextSource) { value = it }
    }
    val pinnedMessageText: LiveData<String?> = _pinnedMessageText
    /**
     * Null when there is no text, false for an empty string, true otherwise.
     */
    val pinnedMessageVisibility = _pinnedMessageText.map { it?.isNotEmpty() }
    val replayUrl = chatRepository.replayUrl

    // Private variables to manage internal viewer count logic
    private val viewerCountSource = MutableLiveData<Int?>()

    // Private variables to manage internal heart count logic
    private val heartCountSource = MutableLiveData<Int?>()

    // Final viewer count that listens to both repository and local source
    private val _viewerCount = MediatorLiveData<Int?>().apply {
        // applyLivestream also writes this mediator directly, so the loaded insight count shows
        // until the repository emits again.
        addSource(chatRepository.viewerCount) { value = it }
        addSource(viewerCountSource) { value = it }
    }
    val viewerCount: LiveData<Int?> = _viewerCount

    // Final heart count that listens to both repository and local source
    private val _heartCount = MediatorLiveData<Int?>().apply {
        addSource(chatRepository.heartCount) { value = it }
        addSource(heartCountSource) { value = it }
    }
    val heartCount: LiveData<Int?> = _heartCount

    /**
     * The value starts from the cached stream status, or IDLE without a stream. Each update is
     * written back to video.livestream so later reads of video see the same status.
     */
    val currentLivestreamStatus: MediatorLiveData<LiveStreamStatus?> = MediatorLiveData<LiveStreamStatus?>().apply {
        value = video.livestream?.status ?: LiveStreamStatus.IDLE
        addSource(chatRepository.livestreamStatus) {
            video.livestream?.status = it
            value = it
        }
    }
    /**
     * True only for ACTIVE or PAUSED; null, IDLE and every other status give false.
     */
    private val _isLive = currentLivestreamStatus.map { status ->
            status == LiveStreamStatus.ACTIVE || status == LiveStreamStatus.PAUSED
    }
    val isLive: LiveData<Boolean> = _isLive
    private val _userActive = MutableLiveData<Boolean>(false)
    val userActive: LiveData<Boolean> = _userActive

    private val _chatEnabled = MediatorLiveData<Boolean>().apply {
        // Chat is enabled for the five listed statuses and disabled for any other value, including
        // null.
        addSource(currentLivestreamStatus) { livestreamStatus ->
            val res = when(livestreamStatus) {
                LiveStreamStatus.ACTIVE ->
                    true
                LiveStreamStatus.PAUSED ->
                    true
                LiveStreamStatus.IDLE -> true
                LiveStreamStatus.COMPLETED -> true
                LiveStreamStatus.REPLAY -> true
                else -> false
            }
            value =  res
        }
    }
    val chatEnabled: LiveData<Boolean> = _chatEnabled

    private val _enableHeart = MediatorLiveData<Boolean>().apply {
        // Each source updates its captured value and upd recomputes from both, so the heart is
        // enabled only when the stream is ACTIVE or PAUSED and the user has entered.
        var status = video.livestream?.status
        var activeUser = false
        val upd = {
            value = when (status) {
                LiveStreamStatus.ACTIVE -> activeUser
                LiveStreamStatus.PAUSED -> activeUser
                LiveStreamStatus.REPLAY -> false
                LiveStreamStatus.IDLE -> false
                else -> false
            }

        }
        addSource(currentLivestreamStatus) {
            status = it
            upd()
        }
        addSource(_userActive) {
            activeUser = it
            upd()
        }
    }
    val enableHeart: LiveData<Boolean> = _enableHeart

    private val _enableShoppingCart = MediatorLiveData<Boolean>().apply {
        var status = video.livestream?.status
        var userActive = false
        var prodListSize = 0
        addSource(_userActive) {
            userActive = it
            // All three sources apply the same rule. With no products the result is false. REPLAY
            // shows the cart without the user entering, while ACTIVE and PAUSED need an active
            // user. Example: 3 products, PAUSED, user not entered gives false; after
            // connectChat(true) it gives true.
            value =  (prodListSize != 0) && when (status) {
                LiveStreamStatus.ACTIVE -> userActive
                LiveStreamStatus.PAUSED -> userActive
                LiveStreamStatus.REPLAY -> true
                else -> {
                    false
                }
            }
        }
        addSource(currentLivestreamStatus) {
            status = it
            value =  (prodListSize != 0) && when (it) {
                LiveStreamStatus.ACTIVE ->  userActive
                LiveStreamStatus.PAUSED -> userActive
                LiveStreamStatus.REPLAY -> true
                else -> {
                    false
                }
            }
        }
        addSource(videoViewModel.products) {
            // A null product list counts as empty.
            prodListSize = it?.size ?: 0
            value =  (prodListSize != 0) && when (status ) {
                LiveStreamStatus.ACTIVE ->  userActive
                LiveStreamStatus.PAUSED -> userActive
                LiveStreamStatus.REPLAY -> true
                else -> {
                    false
                }
            }
        }
    }
    val enableShoppingCart: LiveData<Boolean> = _enableShoppingCart

    private val _isLivestreamPaused = currentLivestreamStatus.map{
        it == LiveStreamStatus.PAUSED
    }
    val isLivestreamPaused = _isLivestreamPaused

    /**
     * Live statuses prefer the playback URL and REPLAY prefers the replay URL, each falling back
     * to video.fileUrl when missing; all other statuses use fileUrl.
     */
    val videoUrl = currentLivestreamStatus.map{
        when (it) {
            LiveStreamStatus.ACTIVE ->  video.livestream?.playbackUrl ?: video.fileUrl
            LiveStreamStatus.PAUSED ->  video.livestream?.playbackUrl ?: video.fileUrl
            LiveStreamStatus.REPLAY -> video.livestream?.replay?.url ?: video.fileUrl
            else -> {
                video.fileUrl
            }
        }
    }

    private val _displayLiveShare = currentLivestreamStatus.map{
        // A null status also counts as not IDLE, so the share is displayed in that case.
        it != LiveStreamStatus.IDLE
    }
    val displayLiveShare = _displayLiveShare

    private val _showTapToEnter = MediatorLiveData<Boolean>().apply {
        var status = video.livestream?.status
        var actUser = false
        // Shows only for a live stream the user has not entered yet, so it hides once connectChat
        // sets userActive.
        val upd = {
            value = when (status) {
                LiveStreamStatus.ACTIVE -> !actUser
                LiveStreamStatus.PAUSED -> !actUser
                else -> false
            }
        }
        addSource(currentLivestreamStatus) {
            status = it
            upd()
        }
        addSource(userActive) {
            actUser = it
            upd()
        }
    }
    val showTapToEnter: LiveData<Boolean> = _showTapToEnter

    // Applies a freshly loaded livestream to the video and the local live data sources
    private fun applyLivestream(livestream: Livestream) {
        // The stream is set on the video before the values are pushed, so mappings that read
        // video.livestream pick up the loaded playback and replay URLs.
        video.livestream = livestream
        video.setProducts(livestream.products)
        livestream.disabledEntities?.apply {
            for(entity in this){
                videoViewModel.deselectProduct(entity.entityId)
            }

        }
        _enableChatFeature.value = livestream.chatEnabled
        highlightSource.value = livestream.highlightedEntity?.entityId
        pinnedTextSource.value = livestream.pinnedMessage
        _viewerCount.value = livestream.insights?.viewersCount
        videoViewModel.updateProducts(livestream.products)
        // Sets the highlight directly as well as through highlightSource, since the mediator
        // forwards highlightSource only while it is observed.
        _highlightEntity.value = livestream.highlightedEntity?.entityId
    }

    fun onTapToEnterClicked(view: View){
        // Hides the tapped view, then connects chat and reports the stream start with the loaded
        // stream's id.
        view.visibility = View.GONE
        connectChat(true)
        FireworkLiveStream.liveStreamEventDetails.streamId = video.livestream?.streamId ?: ""
        FireworkLiveStream.notifyStreamStarted()
    }

    fun connectChat(connect: Boolean) {
        // userActive is set first, which updates the heart, cart and tap-to-enter state before the
        // connect command goes out and swiping is disabled.
        this._userActive.value = connect
        val payload: Any? = null
        val broadcastId = video.livestream?.streamId ?: ""
        // The connect command targets the stream's topic, with a null payload and a fixed ref.
        val command = mapOf(
            "event" to "connect",
            "topic" to "live_stream:${broadcastId}",
            "ref" to "1",
            "payload" to payload,
        )
        chatRepository.connect(command)
        playbackViewModel.disableSwipe()
    }
}
