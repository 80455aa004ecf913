/*
 * Runs one feed item (an on-demand video or a live stream) inside a data-binding fragment,
 * connecting the player views, chat, product list, banner ad and visitor-event reporting. onCreate
 * resolves the video from the feed arguments and builds the view models, onCreateView inflates the
 * subclass layout and finds the shared views, and onViewCreated binds the VideoView and attaches
 * most LiveData observers. onResume and onPause attach and detach the pause and live observers and
 * resume or pause the players. For live streams, child 0 of the video container is swapped between
 * an IVS PlayerView and a VideoView, driven by isLive and replayUrl. Analytics go through
 * prepareVisitorEvents, which builds a JSON payload and hands it to FwSDK.reportVisitorEvent.
 */
package com.velsalin.fireworklibrary.views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ads.banner.core.BannerAdListener
import ads.banner.core.BannerAdManager

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.ResizeMode
import com.bumptech.glide.Glide
import com.velsalin.fireworklibrary.DialogDismissListener
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FireworkLiveStream
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.PlaybackViewModel
import com.velsalin.fireworklibrary.ProductViewModel
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.VideoViewModel
import com.velsalin.fireworklibrary.baya.Baya
import com.velsalin.fireworklibrary.baya.ProductListFragment
import com.velsalin.fireworklibrary.chat.ChatAdapter
import com.velsalin.fireworklibrary.chat.ChatViewModel
import com.velsalin.fireworklibrary.chat.ChatViewModelFactory
import com.velsalin.fireworklibrary.chat.LivestreamViewModelFactory
import com.velsalin.fireworklibrary.chat.ProductViewModelFactory
import com.velsalin.fireworklibrary.chat.VideoViewModelFactory
import com.velsalin.fireworklibrary.chat.data.createChatRepository
import com.velsalin.fireworklibrary.chat.data.createLivestreamRepository
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.NowPlayingDataModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.tracking.VastEventTracking
import com.velsalin.fireworklibrary.utils.TimeUtils
import com.velsalin.fireworklibrary.utils.dp2px
import com.velsalin.fireworklibrary.views.expandlayout.ExpandTextView

import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.gms.ads.AdView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.json.JSONObject

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import io.reactivex.schedulers.Schedulers

/**
 * Subclasses supply layoutId and may assign the nullable view fields that this class only reads,
 * such as playerView, volumeButton or animatedContainer. Most uses are safe calls, so a view left
 * null simply skips that step.
 */
abstract class BaseVideoViewFragment<B : ViewDataBinding> : Fragment(), CoroutineScope, DialogDismissListener,
    ProductListFragment.VisitorEventListener, EmojiEditText.OnClickEmojiListener {
    /**
     * Set in onCreate from the feed arguments, earlier through bindVideo, or to a placeholder, so
     * it is always initialised before initViewModels reads it.
     */
    lateinit var mVideo: Video
    lateinit var productViewModel: ProductViewModel
    lateinit var playbackViewModel: PlaybackViewModel
    lateinit var videoViewModel: VideoViewModel
    /**
     * initViewModels assigns livestreamViewModel and chatViewModel only when the video has a
     * livestream id. Reading either one otherwise throws UninitializedPropertyAccessException, so
     * new accesses need the same livestreamId or playerType guard that the existing ones use.
     */
    lateinit var livestreamViewModel: LivestreamViewModel
    lateinit var chatViewModel: ChatViewModel
    /**
     * The IVS view that liveObserver inserts at container index 0 while the stream is live. Its
     * player is released in onDestroyView.
     */
    var ivsPlayerView: PlayerView? = null
    var autoPlayOnComplete = VideoPlayerProperties.autoPlayOnComplete
    /**
     * The VideoView used for on-demand, idle and replay playback. observeLivestreamReplay replaces
     * it, and onDestroyView releases it and sets it to null.
     */
    var playerView: VideoView? = null
    var productCountLabelView: TextView? = null
    var captionView: View? = null
    var profileContainerView: View? = null
    var playPauseBtn: ImageView? = null
    var progressBar: SeekBar? = null
    var light: View? = null
    var colorful: View? = null
    /**
     * Main-looper handler used to move player-callback work, such as ad loading, progress setup
     * and animator resets, onto the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    var productImageView: ImageView? = null
    var revealContainer: View? = null
    /**
     * Subscription from subscribeRevealTimer, disposed and cleared in onDestroyView.
     */
    var revealDisposable: Disposable? = null
    var videoToolsPauseBtn: ImageView? = null
    var volumeButton: ImageView? = null
    var animatedContainer: LinearLayout? = null
    var animatorSet: AnimatorSet? = null
    var productListFragment: ProductListFragment? = null
    var imageViewTarget: ImageViewTarget<Drawable>? = null
    var shareView: View? = null
    var embedInstance: EmbedInstance? = null
    var products: LinkedHashMap<String, Product>? = null
    var imageUrl: String? = null
    var livestreamId: String? = null
    var chatRecyclerView: RecyclerView? = null

    var rootView: View? = null
    var enablePlayerFullScreen: Boolean = false
    var videoViewContainer: ViewGroup? = null
    /**
     * Holds the last rotation angle shifted by 20 toward the neutral position, and is compared
     * with each new angle in subscribeRevealTimer.
     */
    var lastAngel = 0
    var direction = Direction.NONE
    /**
     * Resting top margin of animatedContainer. aAnimatorUpdater subtracts from it and
     * resetAnimatedContainer restores it.
     */
    var initialMargin: Int = 0
    var adView: AdView? = null
    var viewDataBinding: B? = null
    var animatedHeight: Int = 0
    var index: Int = 0
    /**
     * Set true in onPause and consumed in onResume to seek both players to 0. onStop clears it, so
     * only a pause that is not followed by a stop (for example, a dialog on top) rewinds playback.
     */
    var resetPlayback: Boolean = false
    var bannerContainer: ViewGroup? = null
    var detailInfoLayout: ViewGroup? = null
    var adAnimator: ValueAnimator? = null
    /**
     * Fixed at its first access for the lifetime of the fragment, so every banner event from this
     * fragment carries the same banner_ad_id.
     */
    val ad_id: Long by lazy { System.currentTimeMillis() }
    var bannerAnimatorSet: AnimatorSet? = null
    var alphaAnimator: ValueAnimator? = null
    var animatedContainerAnimator: ValueAnimator? = null
    var marginAnimator: ValueAnimator? = null
    /**
     * Position in ms that last refreshed the progress text. updateProgress uses it to limit text
     * updates to about once per second.
     */
    var oldVideoProgress: Int = 0
    var fadeOutAnimator: ValueAnimator? = null
    var videoDuration: Int = 0
    var feedId: Int = 0
    /**
     * The platform's short animation time in ms, or 250 when the fragment has no context at first
     * access.
     */
    val longDuration by lazy { context?.resources?.getInteger(android.R.integer.config_shortAnimTime)?.toLong() ?: 250 }
    private val testId by lazy { System.currentTimeMillis() }
    /**
     * Parent of the coroutines launched through this CoroutineScope. Only its children are
     * cancelled on view destruction, so it remains usable for the next view.
     */
    private val parentJob = Job()
    /**
     * Created once per fragment and kept across view recreation; observeLivestreamChat submits
     * lists to it.
     */
    val chatAdapter by lazy { ChatAdapter() }

    /**
     * Number of local heart taps whose echo from heartCount should not replay the animation.
     */
    var heartClickCount = 0
    /**
     * While true, playback progress does not move the seek bar, so it does not fight the user's
     * drag.
     */
    private var isProgressBarDragging = false
    /**
     * Records an explicit pause from pauseObserver. onResume and scheduleAnimatorReset do nothing
     * while it is set.
     */
    var userPausedPlayback = false
    var vastEventTracking: VastEventTracking? = null

    var emojiGridView: EmojiGridView? = null
    var chatInputEditText: EmojiEditText? = null
    var editUsernameEditText: EditText? = null
    /**
     * One-shot guard so the CTA impression is reported at most once while alphaAnimatorUpdater
     * runs.
     */
    var ctaImpressionEventReported = false

    var starView: ImageView? = null

    /**
     * Last expand state reported by the pinned-message ExpandTextView.
     */
    var isExpand = true

    //pin message修饰点
    val pinMessageWidthRatio = 0.67
    /**
     * Layout resource that onCreateView inflates through DataBindingUtil as binding type B.
     */
    abstract val layoutId: Int
    /**
     * Attached only between onResume and onPause. A pause marks the user pause before pausing the
     * player, and a resume restarts the player before clearing the mark.
     */
    private val pauseObserver = Observer<Boolean> { pause ->
        if (pause) {
            userPausedPlayback = true
            playerView?.pause()
        } else {
            playerView?.resume()
            userPausedPlayback = false
        }
    }

    /**
     * On true, when child 0 is still a VideoView, it is replaced by a new IVS PlayerView that
     * loads the live playback URL; if an IVS view is already present, its player just resumes and
     * PLAYING is reported. On false, an IVS child means the stream ended, so the replay URL and
     * chat are observed; otherwise the VideoView resumes.
     */
    private val liveObserver = Observer<Boolean> { live ->
        val videoViewChild = videoViewContainer?.getChildAt(0)
        if (live) {
            if (videoViewChild is VideoView) {
                mVideo.livestream?.playbackUrl?.let { playbackUrl ->
                    val layoutParams = playerView?.layoutParams
                    // Removing index 0 before adding at index 0 keeps the active player as the
                    // first child, which every getChildAt(0) check depends on.
                    videoViewContainer?.removeViewAt(0)
                    val p = PlayerView(requireContext()).apply {
                        // Reuses playerView's layout params so the IVS view takes the same size
                        // and position in the container.
                        this.layoutParams = layoutParams
                    }
                    videoViewContainer?.addView(p, 0)

                    handlePlayerEvents(p)
                    p.setControlsEnabled(false)
                    p.setResizeMode(ResizeMode.FILL)
                    p.player.load(Uri.parse(playbackUrl))
                    ivsPlayerView = p

                    // A new VastEventTracking is created each time the player switches to IVS.
                    vastEventTracking = VastEventTracking(lifecycleScope, mVideo, embedInstance)
                }
            } else {
                ivsPlayerView?.player?.play()
                onPlayerStateChanged(PlayerState.PLAYING)
            }
        } else {
            if (videoViewChild is PlayerView) {
                observeLivestreamReplay()
                mVideo.livestream?.let {
                    observeLivestreamChat(it)
                }
            } else {
                playerView?.resume()
                onPlayerStateChanged(PlayerState.PLAYING)
            }
        }
    }

    /**
     * Resolves the video before building view models, because initViewModels reads mVideo, feedId
     * and index.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        getVideoFromArguments()?.let {
            mVideo = it
        }

        // A video taken from the arguments overrides one set earlier through bindVideo. The
        // placeholder is used only when neither source supplied one.
        if (!::mVideo.isInitialized){
            mVideo = Video(
                id = "0000",
                title = " ",
                caption = " ",
                hashtags = emptyList(),
            )
        }
        initViewModels()
    }

    /**
     * Missing feed_id or index keys read as 0. Both fields are stored even when no video is found.
     * An index outside feedItems throws, and so does an item that is not a Video, because of the
     * cast.
     */
    fun getVideoFromArguments(): Video? {
        var video: Video? = null
        arguments?.let {
            feedId = it.getInt("feed_id")
            index = it.getInt("index")
            val feed = FeedFactory.getFeed(feedId)
            if (feed != null && feed.feedItems.isNotEmpty()) {
                video = feed.feedItems[index] as Video
            }
        }
        return video
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false so the fragment manager attaches the root itself. The root is
        // kept in rootView for all later findViewById calls.
        viewDataBinding = DataBindingUtil.inflate<B>(
            inflater, layoutId, container, false
        ).also {
            rootView = it.root
        }

        playbackViewModel.isMute.observe(viewLifecycleOwner) {
            volumeButton?.isSelected = it
        }

        // Consumes the launch-muted flag: the first fragment that sees it resets it and mutes, and
        // later fragments start with the normal volume.
        if (VideoPlayerProperties.launchPlayerWithMute && VideoPlayerProperties.enableOneTouchMute) {
            VideoPlayerProperties.launchPlayerWithMute = false
            playbackViewModel.setMuteForContext(requireContext(), true)
        }

        videoViewContainer = rootView?.findViewById(R.id.video_view_container)
        // livestreamId is already known here because initViewModels ran in onCreate. Live layouts
        // use a different seek bar id.
        progressBar = if (livestreamId != null) {
            rootView?.findViewById(R.id.video_tool_progress_bar)
        } else {
            rootView?.findViewById(R.id.progress_bar)
        }
        playPauseBtn = rootView?.findViewById(R.id.playPauseBtn)
        if (livestreamId != null) {
            chatRecyclerView = rootView?.findViewById<RecyclerView>(R.id.recycler_view_chat)
            chatRecyclerView?.apply {
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Stacking from the end keeps the newest chat message at the bottom, next to the
                // input.
                layoutManager.setStackFromEnd(true)
                setLayoutManager(layoutManager)
                hasFixedSize()
            }
            editUsernameEditText = rootView?.findViewById(R.id.edit_name_dialog_edit_text)

        }
        return rootView
    }

    override fun onDestroy() {
        // Reports ENDED so that a live stream still playing or paused emits end_watch before the
        // fragment goes away.
        if (mVideo.playerType == "live_stream") {
            onPlayerStateChanged(PlayerState.ENDED)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Saves the IVS player's position into the VideoView when one exists, otherwise the
        // VideoView's own position. This must happen before release.
        ivsPlayerView?.player?.let { player ->
            playerView?.savePosition(player.position)
        } ?: run {
            playerView?.savePosition()
        }

        // Setting the field to null after release keeps later safe calls from reaching a released
        // player.
        playerView?.release()
        playerView = null
        productImageView?.let { iv ->
            Glide.with(this).clear(iv)
        }
        // Stops share URL updates launched on this scope. The job itself stays active for the next view.
        if (!parentJob.isCancelled) {
            parentJob.cancelChildren()
        }
        // Stops rotation updates that would otherwise write alpha to views of the destroyed
        // layout.
        revealDisposable?.dispose()
        revealDisposable = null
        ivsPlayerView?.player?.release()
        super.onDestroyView()
    }

    /**
     * playerView must be assigned before this runs, or binding, listener registration and
     * setVideoUrl are all skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView?.bindVideo(mVideo, index, embedInstance)

        playerView?.addListener(videoPlaybackStatusListener)
        subscribeRevealTimer(mVideo)

        playbackViewModel.isMute.observe(viewLifecycleOwner) {
            volumeButton?.isSelected = it
        }
        // The play/pause control is shown only when enabled in VideoPlayerProperties, and never
        // for live streams.
        playPauseBtn?.visibility = if (VideoPlayerProperties.enablePlayPauseControl && mVideo.playerType != "live_stream") View.VISIBLE else View.GONE
        playerView?.playStatusLiveData?.observe(viewLifecycleOwner) {
            playPauseBtn?.isSelected = it
        }
        // The tooltip state is seeded from shared preferences. Any emission of displayToolTip
        // stores true, so the tooltip counts as shown from then on.
        playbackViewModel.run {
            setVideoType(mVideo.playerType)
            setTooltipAlreadyDisplayed(
                PreferenceManager
                    .getDefaultSharedPreferences(this@BaseVideoViewFragment.context)
                    .getBoolean("has_displayed_tooltip", false)
            )
            displayToolTip.observe(viewLifecycleOwner) {
                PreferenceManager.getDefaultSharedPreferences(this@BaseVideoViewFragment.context).edit().putBoolean("has_displayed_tooltip", true).apply()
            }
        }
        // Products go to Baya.productInterface keyed by video id, and only when the map is
        // non-empty.
        videoViewModel.products.observe(viewLifecycleOwner) {
            it?.let { productMap ->
                val productList = productMap.values.toList()
                if (productList.isNotEmpty()) {
                    Baya.productInterface?.setProducts(mVideo.id, productList)
                }
            }
        }

        if (mVideo.playerType == "live_stream") {
            mVideo.livestream?.let {  livestream ->
                chatRecyclerView?.adapter = chatAdapter
                observeLivestreamChat(livestream)
                // REPLAY plays the replay URL and IDLE loops the regular video URL. Other statuses
                // leave the VideoView without a URL, so liveObserver drives playback. A missing
                // URL becomes an empty string.
                when (livestream.status) {
                    LiveStreamStatus.REPLAY -> playerView?.setVideoUrl(livestream.replay?.url ?: "")
                    LiveStreamStatus.IDLE-> {
                        playerView?.setRepeat(true)
                        playerView?.setVideoUrl(mVideo.videoUrl ?: "")
                    }
                    else -> {}
                }
            }
            // Every true emission reports one send_chat event.
            chatViewModel.messageSent.observe(viewLifecycleOwner) { messageSent ->
                if (messageSent) {
                    prepareVisitorEvents("livestream:send_chat")

                }
            }
        }else{
            playerView?.setVideoUrl(mVideo.videoUrl ?: "")
        }

        // Events are unwrapped through getContentIfNotHandled, so a share starts only when it
        // returns content.
        videoViewModel.shareEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { video ->
                shareVideo(video)
            }
        }

        videoViewModel.ctaViewTag.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { ctaViewTag ->
                handleCtaClick(ctaViewTag)
            }

        }
        setupProgressBar()
        if (livestreamId != null) {
            // Showing the username dialog moves focus to its field. Hiding it returns focus to the
            // chat input only if the chat input was focused before.
            chatViewModel.showEditUsernameDialog.observe(viewLifecycleOwner) {
                if (it) {
                    editUsernameEditText?.requestFocus()
                } else if (chatViewModel.focusEditText.value == true) {
                    chatInputEditText?.requestFocus()
                }
            }
            chatViewModel.focusEditText.observe(viewLifecycleOwner) {
                // The right drawable of the chat input is hidden while the input has focus.
                chatInputEditText?.setDrawableRightVisible(!it)
            }

            setEmojiData()
            setupChatInput()
            setupUsernameEditText()
        }

        if (livestreamId != null) {
            // An anonymous Observer is used so it can remove itself. Each emission sets mute to
            // the opposite of userActive, and the first true unmutes, installs a no-op root click
            // listener, reports ACTIVE_PLAYING and then stops observing.
            livestreamViewModel.userActive.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    if (t) {
                        rootView?.setOnClickListener { }
                        livestreamViewModel.userActive.removeObserver(this)
                        onPlayerStateChanged(PlayerState.ACTIVE_PLAYING)
                    }
                    playbackViewModel.setMute(!t, requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                }
            })
            // Each heartCount emission first cancels out one pending local tap. Example: two taps
            // make heartClickCount 2 and play two animations at once. The next two emissions only
            // count down to 0, and a third emission, from other viewers, animates.
            livestreamViewModel.heartCount.observe(viewLifecycleOwner) { heartCount ->
                if(heartCount != null){
                    if (heartClickCount > 0) {
                        heartClickCount--
                    } else {
                        showHeartAnimation()
                    }
                }
            }

            // The animation plays immediately and the counter is raised, so the server echo of
            // this heart is absorbed by the heartCount observer.
            starView?.setOnClickListener {
                showHeartAnimation()
                heartClickCount++
                chatViewModel.sendHeart()
                FireworkLiveStream.notifyStreamUpdated()
                prepareVisitorEvents("livestream:click_heart")
            }

            // The end margin limits the pin text to about 67% of the screen width. For example,
            // 1080 px wide with 16 dp at 48 px gives 1080 - 723.6 - 48 = 308.4, which becomes 308
            // px.
            livestreamViewModel.pinnedMessageText.observe(viewLifecycleOwner) { text ->
                if(text != null){
                    val expandTextView = view.findViewById<ExpandTextView>(R.id.tv_pin)
                    expandTextView?.apply {
                        setMaxLineCount(1)
                        setCollapseText("")
                        setExpandText("")
                        setCollapseEnable(true)
                        setMarginStartPX(41.dp2px())
                        setMarginEndPX((requireActivity().resources.displayMetrics.widthPixels -
                                (pinMessageWidthRatio * requireActivity().resources.displayMetrics.widthPixels) - 16.dp2px()).toInt())
                    }
                    // Each tap flips the text between collapsed and expanded.
                    expandTextView.setOnClickListener {
                        expandTextView.setChanged(!expandTextView.getExpandState())
                    }
                    expandTextView?.updateText(text, true) { isExpand = it }
                    expandTextView?.requestLayout()
                }
            }
        }

        productViewModel.displayProductDetail.observe(viewLifecycleOwner) {
            val product = it?.getContentIfNotHandled()
            product?.let { product ->
                displayProductList(product)
            }
        }
        productViewModel.displayProductList.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() == true) {
                displayProductList()
            }
        }

    }

    /**
     * Mirrors the username field's focus and text into chatViewModel. Focus comes from
     * view.isFocused; the b flag is not read.
     */
    fun setupUsernameEditText() {
        editUsernameEditText?.setOnFocusChangeListener { view, b ->
            chatViewModel.setEditUsernameFocus(view.isFocused)
        }
        editUsernameEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                chatViewModel.setDialogUsernameText(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Mirrors the chat input's focus and text into chatViewModel and routes emoji-icon taps to
     * onEmojiClick.
     */
    fun setupChatInput() {
        chatInputEditText?.setOnFocusChangeListener { view, b ->
            chatViewModel.setChatFocus(view.isFocused)
        }
        chatInputEditText?.setOnClickEmojiListener(this)
        chatInputEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                chatViewModel.setChatText(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun onEmojiClick() {

        // Shows the emoji panel only when showEmoji is exactly false. A null value, before
        // anything was set, results in hiding it.
        chatViewModel.setShowEmoji(chatViewModel.showEmoji.value == false)
    }
    /**
     * A tap on grid position n appends the nth string of the same list to the chat input, so list
     * order and grid order must stay aligned.
     */
    fun setEmojiData() {
        val emojiItemList = arrayListOf("\u2764\ufe0f", "\ud83d\udc4f", "\ud83d\ude0d", "\ud83d\udc4b", "\ud83c\udf89\ufe0f")
        emojiGridView?.apply {
            data = emojiItemList
        }
        emojiGridView?.setOnItemClickListener { _, _, position, _ ->
            chatInputEditText?.append(emojiItemList[position])
        }
    }

    override fun onPause() {
        super.onPause()
        if (mVideo.playerType == "live_stream") {
            // Detaching liveObserver here keeps a live-state change from restarting playback while
            // paused. onResume reattaches it.
            livestreamViewModel.isLive.removeObserver(liveObserver)
            ivsPlayerView?.player?.pause()
        }
        videoViewModel.pause.removeObserver(pauseObserver)
        playerView?.pause()
        // Marks that onResume should rewind, unless onStop clears the mark first.
        resetPlayback = true
    }

    override fun onResume() {
        super.onResume()
        if (mVideo.playerType == "live_stream") {
            // LiveData redelivers its current value to a newly attached observer, so liveObserver
            // runs again on every resume.
            livestreamViewModel.isLive.observe(viewLifecycleOwner,liveObserver)
            if (resetPlayback) {
                ivsPlayerView?.player?.seekTo(0)
            }
            onPlayerStateChanged(PlayerState.PLAYING)
            ivsPlayerView?.player?.play()
        }
        // The VideoView stays paused across resume when the user paused it explicitly.
        if (!userPausedPlayback) {
            if (resetPlayback) {
                playerView?.seekTo(0)
            }
            playerView?.resume()
            if (mVideo.playerType == "live_stream") {
                if(mVideo.livestream?.status == LiveStreamStatus.REPLAY){
                    onPlayerStateChanged(PlayerState.PLAYING)
                    onPlayerStateChanged(PlayerState.PLAYING)
                }
            }
        }
        // Attached after the resume logic, so the current pause value is redelivered and a stored
        // user pause immediately pauses again.
        videoViewModel.pause.observe(viewLifecycleOwner, pauseObserver)
        resetPlayback = false
    }

    override fun onStop() {
        super.onStop()
        // Clearing here means a stopped-and-restarted fragment continues from its position instead
        // of rewinding.
        resetPlayback = false
    }

    /**
     * Coroutines from launch run on the main thread under parentJob, so onDestroyView can cancel
     * them as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    /**
     * Expects an Int-valued animator. Example: initialMargin 200 and animated value 60 give a top
     * margin of 140, sliding the container up.
     */
    val aAnimatorUpdater = ValueAnimator.AnimatorUpdateListener { animation ->
        animation?.let {
            val pad = it.animatedValue as Int
            animatedContainer?.let { container ->
                (container.layoutParams as ViewGroup.MarginLayoutParams).topMargin = initialMargin - pad
                container.requestLayout()
            }
        }
    }
    /**
     * Cross-fades the two views: an animated value of 0.95 gives colorful 0.95 and light 0.05. The
     * first frame above 0.9 reports the CTA impression once.
     */
    val alphaAnimatorUpdater = ValueAnimator.AnimatorUpdateListener { animation ->
        animation?.let {
            val alpha = it.animatedValue as Float
            colorful?.alpha = alpha
            light?.alpha = 1f - alpha
            if (alpha > 0.9 && !ctaImpressionEventReported) {
                ctaImpressionEventReported = true
                prepareVisitorEvents("engagement:create_cta_impression")
                embedInstance?.onCtaImpression(mVideo)
            }
        }
    }

    /**
     * When a banner loads, the ad view is added fully transparent, then the share view and
     * animated container fade out before the ad fades in. At the 250 ms fallback, the whole
     * sequence takes 500 ms.
     */
    private val adListenerListener = object : BannerAdListener {
        override fun onAdLoaded() {
            bannerContainer?.removeAllViews()
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adView?.alpha = 0f
            bannerContainer!!.visibility = View.VISIBLE
            bannerContainer?.addView(adView, params)

            animatedContainerAnimator?.cancel()
            // Starting from the current alpha lets a partly faded view continue without a jump.
            animatedContainerAnimator = ValueAnimator.ofFloat(shareView?.alpha?:1f, 0f).apply {
                duration = longDuration
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    shareView?.alpha = value
                    animatedContainer?.alpha = value
                }
            }

            adAnimator?.cancel()
            adAnimator = ValueAnimator.ofFloat(adView?.alpha?:0f, 1f).apply {
                duration = longDuration
                addUpdateListener { animator ->
                    val value = animator.animatedValue as Float
                    adView?.alpha = value
                }
            }

            bannerAnimatorSet = AnimatorSet().apply {
                playSequentially(animatedContainerAnimator, adAnimator)
                start()
            }
            prepareVisitorEvents("ad:admob_banner_displayed")
            embedInstance?.setLoopIndex(0)
        }

        override fun onAdClicked() {
            prepareVisitorEvents("ad:admob_banner_clicked")
        }
    }

    /**
     * The listener is registered before the banner is created so the load callback is not missed.
     * The ad is built with the application context. Without a context, nothing happens.
     */
    private fun loadAd(tag: String?) {
        context?.let{
            BannerAdManager.setAdListener(adListenerListener)
            adView = BannerAdManager.createBannerAd(tag, it.applicationContext)
        }
    }

    /**
     * Maps a 0-to-1 animated value to alpha 1-to-0. The views become INVISIBLE, keeping their
     * layout space, only when the alpha reaches exactly 0, which requires the animation to end at
     * 1.
     */
    val fadeOutAnimatorUpdater = ValueAnimator.AnimatorUpdateListener { anim ->
        anim?.let {
            val value = it.animatedValue as Float
            profileContainerView?.alpha = 1 - value
            revealContainer?.alpha = 1 - value

            if (profileContainerView?.alpha == 0f) {
                profileContainerView?.visibility = View.INVISIBLE
                revealContainer?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Call only once animatedContainer is set, because the layout params are cast to a non-null
     * type. Restores the resting margin and the light-visible state.
     */
    fun resetAnimatedContainer() {
        (animatedContainer?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = initialMargin
        animatedContainer?.requestLayout()
        colorful?.alpha = 0f
        light?.alpha = 1f
    }

    /**
     * The reveal container is shown again only for frameless players and is removed from layout
     * otherwise.
     */
    fun resetProfileAndReveal() {
        profileContainerView?.alpha = 1f
        revealContainer?.alpha = 1f
        profileContainerView?.visibility = View.VISIBLE
        if (mVideo.playerType == "frameless") {
            revealContainer?.visibility = View.VISIBLE
        } else {
            revealContainer?.visibility = View.GONE
        }
    }

    /**
     * Builds a new sheet on each call, tagged with the video id. product_id is null when no
     * product is passed. Non-live videos pause here and resume in onDismiss2.
     */
    fun displayProductList(product: Product? = null) {
        productListFragment = ProductListFragment(mVideo).apply {
            arguments = Bundle().apply {
                putInt("feed_id", feedId)
                putInt("index", index)
                putString("product_id", product?.id)
            }
        }
        productListFragment?.show(childFragmentManager, mVideo.id)
        productListFragment?.setDialogDismissListener(this)
        productListFragment?.setVisitorEventListener(this)
        if (mVideo.playerType != "live_stream") {
            pauseVideoIfNeeded(mVideo)
        }
    }

    /**
     * Adds common fields, then fields specific to the event type, then live-stream fields, and
     * reports under eventName. For a live stream, click_add_to_cart is reported as
     * livestream:click_add_to_cart with the stream id, status and is_active.
     */
    fun prepareVisitorEvents(eventType: String, product: Product? = null, productUnit: ProductUnit? = null, drawState: Boolean? = false) {
        var eventName = eventType
        val params = JSONObject().apply {
            put("app_context_type", "embed_player")
            put("context", embedInstance?.eventContext)
            put("_video_id", mVideo.id)
        }
        when (eventType) {
            "engagement:create_cta_impression" -> {
                params.put("variant", mVideo.variant ?: "")
                params.put("play_uid", embedInstance?.playUid)
            }
            "ad:admob_banner_closed", "ad:admob_banner_displayed", "ad:admob_banner_clicked" -> {
                // All banner events share ad_id and report loop 0.
                params.put("banner_ad_id", ad_id.toString())
                params.put("loop", 0)
            }
            "video_player:unmute", "video_player:mute", "engagement:click_share_video", "engagement:watch_video" -> {
                params.put("oauth_app_uid", FwSDK.clientId)
                params.put("variant", mVideo.variant ?: "")
                if (eventType == "engagement:watch_video") {
                    params.put("autoplay", if (mVideo.autoPlay) "true" else "false")
                    params.put("count", "0")
                }
            }
            "livestream:start_active_watch", "livestream:start_watch", "livestream:end_watch" -> {
                // watch events are only reported for live streams
                if (mVideo.playerType != "live_stream") {
                    // Returns without reporting, so calls to onPlayerStateChanged for non-live
                    // videos send nothing.
                    return
                }
            }
            "livestream:click_highlighted_product", "livestream:click_product", "commerce:click_pdp_link",
            "commerce:click_add_to_cart", "commerce:click_product_card", "commerce:dismiss_product_summary",
            "commerce:click_more_description" -> {
                product?.let {
                    params.put("_product_id", product.id)
                }

                productUnit?.let {
                    params.put("_unit_id", it.id)
                }
                // The default false writes drawer_state partial, while an explicit null omits the
                // key.
                drawState?.let {
                    if (it == true) {
                        params.put("drawer_state", "full")
                    } else {
                        params.put("drawer_state", "partial")
                    }
                }
                val variantOptionsParams = JSONObject()
                val variant = productUnit?.options

                if (variant != null) {
                    for (key in variant.keys) {   // adding all inner variant options into variant_option json object
                        variantOptionsParams.put(key, variant[key])
                    }
                }

                // JSONObject.put with a null value removes the key, so both amounts are absent
                // when productUnit is null.
                params.put("currency_code", productUnit?.currency)
                params.put("unit_amount", productUnit?.price)

                if (eventType == "commerce:click_add_to_cart") {
                    params.put("variant_options", variantOptionsParams)
                    params.put("quantity", 1)
                }
                if (eventType == "commerce:click_pdp_link") {

                    params.put("unit_url", productUnit?.url)

                }
            }
        }

        if (mVideo.playerType == "live_stream") {
            mVideo.livestream?.let {  livestream ->
                params.put("_live_stream_id", livestream.id)
                // The status is sent as the lowercased enum name, for example "replay".
                params.put("live_stream_status", livestream.status.toString().lowercase())
                params.put("is_active", livestreamViewModel.userActive.value)


                // The later put replaces the earlier is_active value, so a replay always reports
                // true.
                if (mVideo.livestream?.status == LiveStreamStatus.REPLAY) {
                    params.put("is_active", true)
                } else {
                    params.put("is_active", livestreamViewModel.userActive.value)
                }
            }
            when (eventType) {
                "commerce:click_shopping_cart" -> eventName = "livestream:click_shopping_cart"
                "commerce:click_pdp_link" -> eventName = "livestream:click_pdp_link"
                "commerce:click_add_to_cart" -> eventName = "livestream:click_add_to_cart"
                "commerce:dismiss_product_summary" -> eventName = "livestream:dismiss_product_summary"
                "commerce:click_more_description" -> eventName = "livestream:click_more_description"
                "commerce:click_shopping_bag" -> eventName = "livestream:click_shopping_bag"
            }

        }
        // eventName differs from eventType only for the commerce events renamed above.
        FwSDK.reportVisitorEvent(eventName, embedInstance, params)
    }

    /**
     * Receives product events from the ProductListFragment sheet and reports them like local
     * events.
     */
    override fun onEvent(eventType: String, product: Product?, productUnit: ProductUnit?, drawState: Boolean?) {
        prepareVisitorEvents(eventType,product,productUnit,drawState)

    }

    /**
     * Only stores the values and does not rebind the player. If this runs before onCreate, a video
     * found in the arguments replaces mVideo.
     */
    fun bindVideo(video: Video, index: Int, embedInstance: EmbedInstance?) {
        this.index = index
        this.mVideo = video
        this.embedInstance = embedInstance
    }

    /**
     * Posted so it runs on the UI thread after the reset callback. Update listeners are removed
     * before cancelling, so cancelled animators stop writing margin and alpha before the container
     * is reset.
     */
    private fun scheduleAnimatorReset() {
        if (!userPausedPlayback) {
            handler.post {
                marginAnimator?.removeUpdateListener(aAnimatorUpdater)
                alphaAnimator?.removeUpdateListener(alphaAnimatorUpdater)
                animatorSet?.cancel()
                animatorSet = null
                resetAnimatedContainer()
                if (VideoPlayerProperties.fullScreenPlayer) {
                    fadeOutAnimator?.removeUpdateListener(fadeOutAnimatorUpdater)
                    resetProfileAndReveal()
                }
            }
        }
    }

    private val videoPlaybackStatusListener = object : VideoView.VideoPlaybackStatusListener {
        override fun onDurationReady(duration: Long) {
            // The duration in ms becomes the seek bar maximum and the duration text.
            videoDuration = duration.toInt()
            postProgress(duration.toInt())
        }

        override fun onPlaybackPaused() {}

        override fun onVideoCompleted() {
            // An idle stream loops its placeholder video, so its completion is not announced as a
            // finished item.
            if (mVideo.livestream?.status != LiveStreamStatus.IDLE) {
                NowPlayingDataModel.emitPlaybackCompleted(index)
            }
        }

        override fun onProgressUpdated(position: Long) {
            // Chat timing follows playback position for livestreams even while the bar is being
            // dragged.
            if (!isProgressBarDragging) {
                updateProgress(position.toInt())
            }
            if (livestreamId != null) {
                chatViewModel.onTimeChanged((position.toInt()))
            }
        }

        // Ad loading is posted to the main thread and is skipped for ad videos, live streams and
        // embeds without an ad tag.
        override fun onPlaybackStarted() {
            onVideoStarted()
            setCustomShareUrl()
            handler.post {
                if (mVideo.videoType != "ad" && mVideo.playerType != "live_stream") {
                    embedInstance?.adTag?.let { adTag ->
                        loadAd(adTag.tag)
                    }
                }
            }
        }

        override fun onPlaybackReset() {
            scheduleAnimatorReset()
        }

    }

    /**
     * Hook for subclasses, called at the start of each playback before the share URL logic.
     */
    open fun onVideoStarted() {

    }

    /**
     * Runs only when sharing is enabled. The URL update starts when a base share URL exists and
     * the video has no share URL yet. tempVideo pins the video as it is now, so a later bindVideo
     * does not change which video is updated.
     */
    fun setCustomShareUrl() {
        val isSharable = videoViewModel.share.value == true
        if (isSharable) {
            FwSDK.baseShareUrl?.let {
                if (mVideo.shareUrl == null) {
                    val tempVideo = mVideo
                    embedInstance?.let { instance ->
                        launch(FwSDK.nabooExceptionHandler) {
                            instance.updateShareUrl(tempVideo)
                        }
                    }
                }
            }
            embedInstance?.reportPlayAction("clickplay")
        }
    }

    /**
     * Only the ENDED state is acted on, and it is turned into an end_watch transition.
     */
    fun handlePlayerEvents(view: PlayerView) {
        val player = view.player
        player.addListener(object : Player.Listener() {
            override fun onCue(cue: Cue) {}

            override fun onDurationChanged(duration: Long) {}

            override fun onStateChanged(state: Player.State) {
                if (state == Player.State.ENDED) {
                    onPlayerStateChanged(PlayerState.ENDED)
                }
            }

            override fun onError(exception: PlayerException) {}

            override fun onRebuffering() {}

            override fun onSeekCompleted(position: Long) {}

            override fun onVideoSizeChanged(width: Int, height: Int) {}

            override fun onQualityChanged(quality: Quality) {}
        })
    }

    fun handleCtaClick(actionUrl: String) {
        // The app's handler gets the first chance. A false result or a missing handler falls back
        // to the built-in web dialog.
        if (FwSDK.ctaClickHandler?.onCtaClick(actionUrl, mVideo.metadata) != true) {
            showActionUrl(mVideo, actionUrl)
        }
        val tagId = mVideo.tagId
        if (tagId != null) {
            embedInstance?.onCtaTagClick(mVideo.id, tagId)
        }
        FwSDK.trackVideoEvent("engagement:click_cta", "embed_player", embedInstance, mVideo)
        playerView?.onCtaClick()
    }

    /**
     * The dialog opens the video's metadata string, and a null value shows nothing.
     */
    fun showActionUrl(video: Video, tag: String) {
        val actionUrl = video.metadata
        if (actionUrl != null) {
            showWebClientDialog(childFragmentManager, actionUrl)
        }
    }

    /**
     * Last state given to onPlayerStateChanged. It starts IDLE, so the first PLAYING reports
     * start_watch.
     */
    private var playerState: PlayerState = PlayerState.IDLE
    /**
     * Reports watch events from state transitions. Examples: IDLE to PLAYING sends start_watch;
     * PLAYING to ACTIVE_PLAYING sends start_active_watch; ACTIVE_PLAYING to ENDED sends end_watch;
     * PLAYING to PLAYING sends nothing. The new state is always stored.
     */
    fun onPlayerStateChanged(newState: PlayerState) {
        when (newState) {
            PlayerState.PLAYING -> {
                when (playerState) {
                    PlayerState.IDLE, PlayerState.ENDED -> {
                        prepareVisitorEvents("livestream:start_watch")
                        if (mVideo.livestream?.status == LiveStreamStatus.REPLAY) {
                            prepareVisitorEvents("livestream:start_active_watch")
                        }
                    }
                    else -> {}
                }
            }

            PlayerState.ENDED -> {
                when (playerState) {
                    PlayerState.PAUSED, PlayerState.PLAYING, PlayerState.ACTIVE_PLAYING ->
                        prepareVisitorEvents("livestream:end_watch")
                    else -> {}
                }
            }

            PlayerState.ACTIVE_PLAYING -> {
                when (playerState) {
                    PlayerState.PAUSED, PlayerState.PLAYING ->
                        prepareVisitorEvents("livestream:start_active_watch")
                    else -> {}
                }

            }

            else -> {}
        }
        playerState = newState
    }

    fun updateProgress(position: Int) {
        progressBar?.progress = position
        if (position != oldVideoProgress) {
            // The bar always moves, but the text changes only on a backward jump, a forward step
            // of at least 1000 ms, or reaching the duration. With 5000 stored, 5400 is skipped,
            // while 6000 and 3000 both update it.
            if ((position >= oldVideoProgress) && (position - oldVideoProgress < 1000 && position < videoDuration)) {
                return
            }
            oldVideoProgress = position
            videoViewModel.setVideoProgressDisplay(String.format(getString(R.string.fw_time_slash),TimeUtils.formatDuration(position)))
        }

    }

    fun postProgress(duration: Int) {
        // Posted so it can be called from player callbacks. The progress text reuses
        // oldVideoProgress, so a restored position is shown along with the duration.
        handler.post {
            progressBar?.max = duration
            videoViewModel.setVideoDurationDisplay(TimeUtils.formatDuration(duration))
            videoViewModel.setVideoProgressDisplay(String.format(getString(R.string.fw_time_slash),TimeUtils.formatDuration(oldVideoProgress)))
        }
    }

    fun setupProgressBar() {
        progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isProgressBarDragging = true
            }

            // Seeks only when the drag ends, not on every change, and re-enables progress-driven
            // updates.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isProgressBarDragging = false
                playerView?.seekTo(seekBar.progress)
            }
        })
    }

    fun onVolumeClicked(v: View) {
        // The event is chosen from volumeButton.isSelected after the toggle, and the isMute
        // observer keeps that state in step.
        playbackViewModel.toggleMute(requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        if (volumeButton?.isSelected == true) {
            prepareVisitorEvents("video_player:mute")
        } else {
            prepareVisitorEvents("video_player:unmute")

        }
    }


    @SuppressLint("RestrictedApi")
    fun onCloseClicked(v: View) {
        // Leaving a stream that is still live notifies listeners and restores the volume changed
        // by live muting.
        if (livestreamId != null && livestreamViewModel.isLive.value == true) {
            FireworkLiveStream.notifyStreamEnded()
            playbackViewModel.restoreVolume(requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        }
        embedInstance?.reportPlayerAction("close")
        playerView?.pause()
        // Sends a full down-and-up back key pair so the activity closes the player exactly as on a
        // hardware back press.
        requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    fun showWebClientDialog(fragmentManager: FragmentManager, actionUrl: String?) {
        actionUrl?.let {
            val bundle = Bundle()
            bundle.putString("action_url", actionUrl)
            val webClientFragment = WebClientFragment()
            // The listener resumes playback once and then detaches itself.
            webClientFragment.setDialogDismissListener(object : DialogDismissListener {
                override fun onDismiss2() {
                    playVideoIfNeeded(mVideo)
                    webClientFragment.setDialogDismissListener(null)
                }
            })
            webClientFragment.arguments = bundle
            webClientFragment.show(fragmentManager, FwSDK.getFragmentTag(actionUrl))
            // Pauses after show, so the video stops while the dialog covers it.
            pauseVideoIfNeeded(mVideo)
        }
    }

    fun pauseVideoIfNeeded(video: Video?) {
        if (video?.id != null) {
            playerView?.pause()
        }
    }

    /**
     * Called when the product list sheet closes. It resumes the video and detaches this fragment
     * from the sheet.
     */
    override fun onDismiss2() {
        playVideoIfNeeded(mVideo)
        productListFragment?.setDialogDismissListener(null)
        productListFragment?.setVisitorEventListener(null)
    }


    private fun playVideoIfNeeded(video: Video?) {
        if (video?.id != null) {
            playerView?.resume()
        }
    }

    /**
     * Each call adds another observer. A non-empty replay URL swaps a remaining IVS child for a
     * new VideoView with the same layout params, starts the replay and makes it playerView. Once
     * swapped, later URLs find no IVS child and are ignored.
     */
    fun observeLivestreamReplay() {
        livestreamViewModel.replayUrl.observe(viewLifecycleOwner) {
            if (it.length > 0) {
                val videoViewChild = videoViewContainer?.getChildAt(0)
                if (videoViewChild is PlayerView) {
                    videoViewChild.player.pause()
                    videoViewChild.player.release()
                    val replayFw = VideoView(requireContext()).apply {
                        layoutParams = videoViewChild.layoutParams
                    }
                    videoViewContainer?.removeViewAt(0)
                    videoViewContainer?.addView(replayFw, 0)
                    replayFw.bindVideo(mVideo, index, embedInstance)
                    replayFw.addListener(videoPlaybackStatusListener)
                    replayFw.setVideoUrl(it)
                    replayFw.resume()
                    playerView = replayFw
                }
            }
        }
    }

    /**
     * playbackViewModel is scoped to the activity and shared between fragments; the others are
     * scoped to this fragment. Chat and livestream models share one chat repository, and the
     * product model receives the livestream model, or null for plain videos.
     */
    fun initViewModels() {
        setHasOptionsMenu(false)
        embedInstance = FwSDK.getOrCreateEmbedInstance(feedId)
        livestreamId = mVideo.livestream?.id
        playbackViewModel = ViewModelProvider(requireActivity()).get(PlaybackViewModel::class.java)


        videoViewModel = ViewModelProvider(
            this,
            VideoViewModelFactory(
                requireActivity().application,
                mVideo,
                playbackViewModel
            )
        ).get(VideoViewModel::class.java)

        livestreamId?.let { id ->
            val chatRepository = createChatRepository(id)
            chatViewModel = ViewModelProvider(
                this,
                ChatViewModelFactory(
                    chatRepository
                )
            ).get(ChatViewModel::class.java)

            livestreamViewModel = ViewModelProvider(
                this,
                LivestreamViewModelFactory(
                    feedId = feedId,
                    index = index,
                    playbackViewModel = playbackViewModel,
                    videoViewModel = videoViewModel,
                    livestreamRepository = createLivestreamRepository(id),
                    chatRepository = chatRepository
                )
            ).get(LivestreamViewModel::class.java)

            productViewModel = ViewModelProvider(
                this,
                ProductViewModelFactory(
                    videoViewModel = videoViewModel,
                    livestreamViewModel = livestreamViewModel
                )
            ).get(ProductViewModel::class.java)

        } ?: run {
            productViewModel = ViewModelProvider(
                this,
                ProductViewModelFactory(
                    videoViewModel = videoViewModel,
                    livestreamViewModel = null
                )
            ).get(ProductViewModel::class.java)
        }
    }

    /**
     * Only frameless players subscribe. Angle updates become the alpha of the caption, reveal and
     * share views.
     */
    fun subscribeRevealTimer(video: Video) {
        if (video.playerType == "frameless") {
            revealDisposable = NowPlayingDataModel.getRotationAngleFlowable()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { angle ->
                    var degree = 100
                    // Angles within ±15 keep degree at 100 and leave lastAngel unchanged. Example:
                    // angle 30 with lastAngel 0 sets lastAngel 10, degree 80, alpha 0.8. Then
                    // angle -40 sets lastAngel -20, degree 60, alpha 0.6.
                    if (abs(angle) >= 15) {
                        if (angle < lastAngel) {
                            lastAngel = angle + 20
                            direction = Direction.CLOCKWISE
                        } else {
                            lastAngel = angle - 20
                            direction = Direction.ANTICLOCKWISE
                        }
                        // Clamping to ±50 keeps degree between 0 and 100. Both direction branches
                        // compute 100 - 2·|clampedAngle|.
                        val clampedAngle = if (lastAngel > 0) min(lastAngel, 50) else max(lastAngel, -50)
                        when (direction) {
                            Direction.ANTICLOCKWISE -> {
                                degree = if (clampedAngle > 0) 100 - 2 * clampedAngle else 100 + 2 * clampedAngle
                            }
                            Direction.CLOCKWISE -> {
                                degree = if (clampedAngle > 0) 100 - 2 * clampedAngle else 100 + 2 * clampedAngle
                            }
                            else -> {}
                        }
                    }
                    val alpha = degree.toFloat() / 100f
                    captionView?.alpha = alpha
                    revealContainer?.alpha = alpha
                    shareView?.alpha = alpha
                }
        }
    }

    fun shareVideo(video: Video) {
        // Shares the share URL as plain text, or the HD URL when no share URL exists, through a
        // chooser, then reports the share.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            putExtra(Intent.EXTRA_SUBJECT, "Watch this video by Reelhub")
            putExtra(Intent.EXTRA_TEXT, video.shareUrl ?: video.hdUrl)
        }
        startActivity(Intent.createChooser(shareIntent, "Share video link!"))
        prepareVisitorEvents("engagement:click_share_video")
        playerView?.onShareButtonClick()
        embedInstance?.onVideoShared(video.id)
    }

    /**
     * Looks up the StarView on each call and gives it a one-drawable list before calling
     * deleteHeart with its current size.
     */
    fun showHeartAnimation() {

        val heartAnimView = rootView?.findViewById<StarView>(R.id.star_view)

        heartAnimView?.run {
            val list = ArrayList<Drawable>()
            val drawable1 = this@BaseVideoViewFragment.resources.getDrawable(R.drawable.fw_heart)
            list.add(drawable1)
            this.setStarList(list)
            this.setMinHeartNum(6)
            this.deleteHeart(this.width, this.height, 6)
        }
    }

    fun observeLivestreamChat(livestream: Livestream) {
        // Submits a copy only when the size changed. Example: when the list grows from 10 to 11
        // and item 9 was the last fully visible one, the list scrolls to item 10.
        chatViewModel.getMessages(livestream)?.observe(viewLifecycleOwner) {
            if (chatAdapter.itemCount != it.size) {
                chatAdapter.submitList(it.toList())
                chatRecyclerView?.apply {
                    val currentLayoutManager = layoutManager
                    // Scrolls to the newest message only when findLastCompletelyVisibleItemPosition() equals the second-to-last
                    // index.
                    if (currentLayoutManager != null && (currentLayoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == it.size - 2) {
                        smoothScrollToPosition(it.size -1)
                    }
                }
            }
        }
    }
}
