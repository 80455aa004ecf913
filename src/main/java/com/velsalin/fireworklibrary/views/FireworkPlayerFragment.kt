/*
 * Runs a full-screen, swipeable video player: a ViewPager backed by PlaybackAdapter shows videos
 * from a feed that FeedFactory supplies. Playback waits for two signals: initFeed marks the feed
 * initialized and onViewCreated marks the view inflated. Once both are set, onFeedReady subscribes
 * to ad events and either shows the feed's preloaded items or requests a page through setLiveFeed.
 * Page swipes, taps and auto-advance all end in selectVideo, which marks the current video,
 * records it on the embed instance and triggers loading more near the end. Pause parks playback at
 * index -1, resume restores the saved index, and destroy cancels the coroutines and subscriptions.
 */
package com.velsalin.fireworklibrary.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.MobileAds
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.PlaybackViewModel
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.adapters.PlaybackAdapter
import com.velsalin.fireworklibrary.databinding.FwFragmentFireworkPlayerBinding
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.NowPlayingDataModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.models.VideoContentStatus
import com.videoads.core.VideoAdHolder
import sdk.core.ads.model.AdType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements CoroutineScope so every launch block runs on the main dispatcher under parentJob.
 * When onDestroy cancels that job, delayed selections and feed loads still pending are cancelled
 * too.
 */
class FireworkPlayerFragment : Fragment(), CoroutineScope {

    private var enablePreroll = false
    private var viewPager: FireworkViewPager? = null
    /**
     * Scoped to the activity, so onCreateView binds this same instance to the layout and other
     * fragments of the activity share it.
     */
    private val playbackViewModel: PlaybackViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PlaybackViewModel::class.java)
    }

    /**
     * Resolved in onCreate from the arguments first, then from the saved state, and changed again
     * by initFeed; destroySession receives it.
     */
    private var feedId: Int = 0

    private var embedInstance: EmbedInstance? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * Taps less than 1000 ms after this time are ignored. initGestureDetector sets it to the
     * current time, so taps in the first second after setup are ignored as well.
     */
    private var lastSingleTap: Long = Long.MIN_VALUE
    /**
     * Index at which the last page load was triggered; resetPosition keeps the value from before
     * that, so a failed or ended load can roll back.
     */
    private var lastRequestIndex: Int = 0
    private var resetPosition: Int = 0
    private var currentPos: Int = 0

    /**
     * Sets the page that is shown first when feed items arrive; a negative value is clamped to 0
     * at that point. It also picks the preroll slot in initFeed, so it matters only when called
     * before initFeed and onFeedReady.
     */
    fun setCurrentPos(position: Int) {
        currentPos = position
    }

    private var disposable: Disposable? = null
    /**
     * Written in onPause and read in onResume. The initial 0 means the first resume selects video
     * 0 whenever videos are already present.
     */
    private var lastPlayingPosition: Int = 0
    /**
     * Int.MIN_VALUE is a sentinel for no page selected yet, so the first selection is reported as
     * "first" and not as a swipe direction.
     */
    private var lastPosition: Int = Int.MIN_VALUE
    private val handler = Handler(Looper.getMainLooper())
    private var rootView: View? = null

    private var tooltipConstraintLayout: ConstraintLayout? = null

    private var enableShare: Boolean = true

    private var videoFeed: AbstractVideoFeed? = null

    private val initializedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val inflatedLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var errorView: TextView? = null
    /**
     * True by default; initFeed sets it to false, so onDestroy destroys the embed session only for
     * a fragment whose initFeed never ran.
     */
    var destroySession: Boolean = true

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob
    /**
     * The coroutineContext getter reads this property when it is called, not during construction,
     * so declaring it after the getter works.
     */
    private val parentJob = Job()

    private var autoPlayDisposable: Disposable? = null

    /**
     * Built on childFragmentManager, so the pages are child fragments and go away with this
     * fragment.
     */
    private val adapter: PlaybackAdapter by lazy {
        PlaybackAdapter(childFragmentManager)
    }

    /**
     * Mediator for combining state: true once the feed is initialized and the view is inflated
     */
    private val mediatorLiveData: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Each flag keeps the last non-null value from its source, and the mediator emits their
        // AND. Example: inflated=true arrives first and the mediator emits false; initialized=true
        // arrives next and it emits true, which calls onFeedReady(true).
        var initialized = false
        var inflated = false
        fun updateMediator() {
            value = initialized && inflated
        }
        addSource(initializedLiveData) {
            if (it != null) {
                initialized = it
                updateMediator()
            }
        }
        addSource(inflatedLiveData) {
            if (it != null) {
                inflated = it
                updateMediator()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Uses the fragment as lifecycle owner, so onFeedReady runs only while the fragment is at
        // least started, and the latest value is delivered when it becomes started.
        mediatorLiveData.observe(this, Observer { onFeedReady(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Passing null keeps the base class from restoring child fragment state; the feed id below
        // is still read from the real savedInstanceState.
        super.onCreate(null)

        retainInstance = false;

        // Order of precedence: arguments, then saved state, then the current field. Example:
        // arguments with feed_id=5 and saved feed_id=3 give 5; no arguments and a saved 3 give 3.
        val savedFeedId = savedInstanceState?.getInt("feed_id", feedId) ?: feedId
        feedId = arguments?.getInt("feed_id", savedFeedId) ?: savedFeedId

        // The getColor overload that takes a theme exists from API 23; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.window?.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(
                        R.color.fw_background_gray,
                        null
                    )
                )
            );
        } else {
            activity?.window?.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(
                        R.color.fw_background_gray
                    )
                )
            );
        }

        // Any part of the app that posts true to closePlayer finishes the host activity.
        playbackViewModel.closePlayer.observe(this, Observer {
            if (it == true) {
                requireActivity().finish()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedDeviceState: Bundle?
    ): View? {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val binding: FwFragmentFireworkPlayerBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fw_fragment_firework_player,
            parent,
            false
        )
        rootView = binding.root

        rootView?.let {
            errorView = it.findViewById(R.id.error_view)
            viewPager = it.findViewById(R.id.view_pager)
            tooltipConstraintLayout = it.findViewById(R.id.tooltipLayout)
        }

        binding.playbackViewModel =
            ViewModelProvider(requireActivity()).get(PlaybackViewModel::class.java)
        // Setting the lifecycle owner lets the view model's LiveData bound in the layout update
        // the views while this fragment is active.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        return rootView
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewPager?.setPagingEnabled(true)
        // Turning off save means the pager does not restore its own page; the starting page comes
        // from currentPos instead.
        viewPager?.isSaveEnabled = false
        // Keeps one page on each side of the visible one alive.
        viewPager?.offscreenPageLimit = 1

        viewPager?.adapter = adapter
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Direction comes from comparing against the previous page. The event is tracked
                // with lastPosition, that is, the video being left. Only forward swipes and the
                // first selection call recordNextVideo.
                if (lastPosition != Int.MIN_VALUE) {
                    if (position > lastPosition) {
                        embedInstance?.setNavigation("next")
                        trackEvent("video_player:next_video", lastPosition)
                        embedInstance?.recordNextVideo()
                    } else {
                        embedInstance?.setNavigation("prev")
                        trackEvent("video_player:previous_video", lastPosition)
                    }
                } else {
                    embedInstance?.recordNextVideo()
                    embedInstance?.setNavigation("first")
                }
                embedInstance?.setTrigger("swipeplay")
                lastPosition = position
                embedInstance?.setPlayedIndex(position)
                // Select the page's video after a short delay
                launch {
                    delay(100)
                    selectVideo(position)
                }
            }
        })
        inflatedLiveData.value = true
        initGestureDetector()
        viewPager?.setOnTouchListener(::onViewTouch)
        playbackViewModel.swipeEnabled.observe(viewLifecycleOwner, Observer {
            onSwipeEnabledChanged(it)
        })
    }

    /**
     * Asks the feed for a page with argument 2 in a coroutine guarded by FwSDK's exception
     * handler. Error, FeedOver and other results restore lastRequestIndex to resetPosition, so a
     * later selectVideo can trigger another load. If videoFeed is null the result is null and
     * nothing changes.
     */
    private fun setLiveFeed() {
        launch(FwSDK.nabooExceptionHandler) {
            val result = videoFeed?.let { it.loadFeedPage(2) }
            var newVideos: List<Video>? = null
            if (result != null) {
                when (result) {
                    is FeedResult.Feed -> {
                        playbackViewModel.setFeedSize(result.feed.size)
                        newVideos = result.feed
                    }
                    is FeedResult.Error -> {
                        FwSDK.notifyVideoContentStatus(
                            VideoContentStatus.LoadingContentFailed,
                            adapter.videoList.size.toString()
                        )
                        lastRequestIndex = resetPosition
                    }
                    is FeedResult.FeedOver -> {
                        adapter.setFeedOver(true)
                        lastRequestIndex = resetPosition
                        playbackViewModel.setFeedOver(true)
                    }
                    else -> {
                        lastRequestIndex = resetPosition
                    }
                }
            }
            if (newVideos != null) {
                // If the adapter already holds videos, its list is replaced with a copy of the new
                // results. Otherwise the videos are appended and playback starts at currentPos,
                // clamped to at least 0.
                if (adapter.videoList.size > 0) {
                    adapter.setVideoList(ArrayList<Video>().also { it.addAll(newVideos) })
                    FwSDK.notifyVideoContentStatus(
                        VideoContentStatus.ContentLoaded,
                        adapter.videoList.size.toString()
                    )
                    // notify data has been refreshed
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.addVideos(newVideos)
                    currentPos = max(0, currentPos)
                    viewPager?.setCurrentItem(currentPos, false)
                    selectVideo(currentPos)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only feed_id is read back, in onCreate.
        outState.putInt("current_position", adapter.currentVideo)
        outState.putInt("feed_id", feedId)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A deviceType of 1 locks the activity to landscape; every other value locks it to
        // portrait.
        if (FwSDK.deviceType == 1) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.FireworkFeed)
        typedArray.recycle()
    }

    override fun onResume() {
        super.onResume()
        resumePlayback()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with resumePlayback: playback stops at index -1 here and resumes from the saved
        // index on return.
        savePlaybackPosition()
    }

    override fun onDestroyView() {
        errorView = null
        rootView = null
        viewPager?.setOnTouchListener(null)
        // Detaching the adapter releases the page fragments; resumePlayback attaches it again if
        // the view comes back.
        viewPager?.adapter = null
        adapter.releaseNativeAd()
        embedInstance?.watchedVideoIds?.clear()
        VideoAdHolder.setListener(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        if (destroySession) {
            embedInstance?.destroySession(feedId)
        }
        autoPlayDisposable?.dispose()
        disposable?.dispose()
        // Cancelling the parent job stops all coroutines started by launch in this fragment.
        if (!parentJob.isCancelled) {
            parentJob.cancel()
        }
        super.onDestroy()
    }

    /**
     * Initializes video feed
     *
     * @param feedId Feed id to identify content
     * @param startPosition Passed to the embed instance; a value above -1 marks a playlist group feed
     */
    fun initFeed(feedId: Int, startPosition: Int?) {
        // Marks the session as owned elsewhere, so onDestroy keeps the embed session.
        destroySession = false
        this.feedId = feedId
        videoFeed = FeedFactory.getFeed(feedId)

        playbackViewModel.setFeedSize(videoFeed?.getItemCount() ?: 0)

        // Only the first call creates and wires an embed instance; later calls change feedId and
        // videoFeed but keep the existing instance and do not signal initialization again.
        if (embedInstance == null) {
            val instance = FwSDK.getOrCreateEmbedInstance(feedId, startPosition ?: 0)
            // A startPosition above -1 casts the feed to PlaylistVideoFeed, so such callers must
            // pass a feedId whose feed is of that type.
            if (startPosition != null && startPosition > -1) {
                instance.setFeedType(FeedType.PLAYLIST_GROUP.feedType)
                instance.playlistId = (videoFeed as PlaylistVideoFeed).playlistId
                instance.channelId = (videoFeed as PlaylistVideoFeed).channelId
                videoFeed?.let { instance.attachFeed(it) }
            }

            adapter.setEmbedInstance(instance)
            adapter.setFeedId(feedId)

            // The preroll slot follows currentPos, which is why setCurrentPos must come first.
            enablePreroll = adapter.loadPrerollAd(currentPos)

            errorView?.visibility = View.GONE

            // If the view is already inflated and the fragment is started, this makes the mediator
            // emit true and onFeedReady runs right away.
            initializedLiveData.value = true

            subscribeAutoPlay()

            instance.setStartPosition(0)
            instance.setEndPosition(0)

            embedInstance = instance
        }

        val currentContext = context
        if (currentContext != null) {
            // Check if Admob App ID is registered before initializing Mobile Ads library
            val applicationInfo: ApplicationInfo =
                currentContext.packageManager.getApplicationInfo(
                    currentContext.packageName,
                    PackageManager.GET_META_DATA
                )
            // metaData is null when the manifest declares none, hence the safe call before the
            // lookup.
            if (applicationInfo.metaData?.get("com.google.android.gms.ads.APPLICATION_ID") != null) {
                MobileAds.initialize(currentContext)
            }
        }
    }

    fun dismissPlayer() {
        // trackEvent chooses the dismiss_action value and then clears the instance's
        // dismissAction.
        trackEvent("video_player:dismiss", adapter.currentVideo)
    }

    /**
     * Resumes playback from paused state,
     * or restart from last position
     */
    private fun resumePlayback() {
        // Puts back the adapter that onDestroyView detached.
        if (viewPager?.adapter == null) {
            viewPager?.adapter = adapter
        }
        // Returns early when there are no videos, so lastPlayingPosition keeps its value for the
        // next resume.
        if (adapter.videoList.size <= 0) return

        selectVideo(lastPlayingPosition)

        // -1 marks the saved position as used; the next onPause overwrites it with the current
        // video.
        lastPlayingPosition = -1
    }

    /**
     * Pauses playback on current video and switches to -1 (no video)
     */
    private fun savePlaybackPosition() {
        lastPlayingPosition = adapter.currentVideo
        // A negative index only emits an empty now-playing event, which stops the current video
        // without changing the adapter.
        selectVideo(-1)
    }

    /**
     * Starts playback for current video
     */
    private fun selectVideo(index: Int) {
        // if index < 0, no video will be played, so an empty now-playing event is sent
        if (index < 0) {
            FwSDK.nowPlayingDataModel.emitEmptyNowPlayingEvent()
            return
        }

        // Finishing the activity does not return here: with an empty list idx becomes 0, no video
        // is recorded on the embed instance and shouldLoadMore is false.
        if (adapter.videoList.isEmpty()) {
            requireActivity().finish()
        }

        // An index past the end goes back to 0. Example: 5 videos and index 7 give idx 0.
        val idx = if (index < adapter.videoList.size) index else 0
        adapter.setCurrentVideo(idx)

        if (adapter.videoList.size > idx) {
            val currentVideo = adapter.videoList[idx]
            embedInstance?.setVideoAt(idx, currentVideo)
        }
        // Load more videos if close to the end.
        if (shouldLoadMore(idx, lastRequestIndex, adapter)) {
            setLiveFeed()
            // reset position
            resetPosition = lastRequestIndex
            // mark the latest requested position
            lastRequestIndex = idx
        }
    }

    /**
     * Loads more when the selection has moved more than 2 past the last request, or when it is the
     * last item. Example: last request 0 and index 3 load more; with 10 videos, index 9 loads more
     * and index 2 does not.
     */
    private fun shouldLoadMore(
        iThis: Int,
        iLastRequested: Int,
        mAdapter: PlaybackAdapter
    ): Boolean =
        iThis - iLastRequested > 2 || iThis == mAdapter.videoList.size - 1

    /**
     * Returns false so the pager still receives the touch and can swipe; the detector only watches
     * the events.
     */
    private fun onViewTouch(v: View, ev: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(ev)
        return false
    }

    private fun onSwipeEnabledChanged(enabled: Boolean) {
        viewPager?.swipeEnabled = enabled
    }

    /**
     * A null or false value does nothing. Preloaded items are added and the page is set after 48
     * ms. The pager already shows page 0, so setting it to 0 triggers no page-selected callback
     * and selectVideo is called directly; other positions reach selectVideo through
     * onPageSelected.
     */
    private fun onFeedReady(ready: Boolean?): Unit {
        if (ready != null && ready) {
            subscribeAdEvents()

            val feedItems = videoFeed?.feedItems
            if (!feedItems.isNullOrEmpty()) {
                adapter.addVideos(feedItems)
                currentPos = max(0, currentPos)
                launch {
                    delay(48)
                    viewPager?.setCurrentItem(currentPos, false)
                    if (currentPos == 0) selectVideo(currentPos)
                }
            } else {
                setLiveFeed()
            }
        }
    }

    private fun initGestureDetector() {
        val displayMetrics = context?.resources?.displayMetrics
        // The value is a third of the screen width, or 500 without a context. Example: 1080 px
        // gives 360, so a tap at x=400 goes to the next page and one at x=200 to the previous
        // page.
        val screenWidth = displayMetrics?.widthPixels?.div(3) ?: 500
        lastSingleTap = System.currentTimeMillis()
        gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    if (System.currentTimeMillis() - lastSingleTap < 1000) {
                        return false
                    }
                    val visibility = tooltipConstraintLayout?.visibility
                    // While the tooltip is visible, a tap only hides it: there is no navigation
                    // and lastSingleTap stays unchanged.
                    if (visibility == View.VISIBLE) {
                        tooltipConstraintLayout?.visibility = View.GONE
                    } else {
                        e?.let {
                            val x = e.x
                            embedInstance?.setTrigger("clickplay")
                            if (x.roundToInt() > screenWidth) {
                                viewPager?.setCurrentItem((viewPager?.currentItem ?: 0) + 1, true)
                            } else {
                                viewPager?.setCurrentItem(viewPager?.currentItem?.minus(1) ?: 0, true)
                            }
                            lastSingleTap = System.currentTimeMillis()
                        }
                    }
                    return false
                }
            })
    }

    private fun subscribeAdEvents() {
        // Disposes any earlier subscription first, so repeated readiness keeps a single one;
        // updates are handled on the main thread.
        disposable?.dispose()
        disposable = embedInstance?.getAdObservable()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe {
                onAdUpdate(it)
            }
    }

    private fun subscribeAutoPlay() {
        // Subscribes only when autoPlayOnComplete is set; the handle is kept so onDestroy can
        // dispose it.
        if (VideoPlayerProperties.autoPlayOnComplete) {
            autoPlayDisposable = NowPlayingDataModel.getPlaybackCompletedFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onAutoPlayPosition(it) }
        }
    }

    private fun onAutoPlayPosition(position: Int?) {
        if (activity?.isDestroyed == false && activity?.isFinishing == false) {
            // Advances only if the completed position is the page on screen, so a completion from
            // a page already left is ignored. Example: video 3 completes while page 3 shows, which
            // sets index 4 and scrolls there.
            if (position != null && (viewPager?.currentItem ?: 0) == position) {
                playbackViewModel.setCurrentIndex((viewPager?.currentItem ?: 0) + 1)
                viewPager?.setCurrentItem((viewPager?.currentItem ?: 0) + 1, true)
            }
        }
    }

    private fun onAdUpdate(adModel: AdModel) {
        if (adModel.adType === AdType.VIDEO_AD) {
            val video: Video? = FwSDK.getVideoAd()
            if (video != null) {
                // dedupAds is true when the ad config does not set dedupDirectAds to true, and
                // then the ad always shows. Otherwise it shows only if its id is not in
                // watchedVideoIds; if it is, the pending ad flag is cleared. Ads of any other type
                // go to setCurrentAd.
                val dedupAds = embedInstance?.adConfig?.dedupDirectAds != true
                val watchedVideo = embedInstance?.watchedVideoIds?.contains(video.id) == true

                when {
                    dedupAds -> {
                        adapter.showVideoAd(video)
                    }
                    // else de-dup the videoAd if already watched it
                    !watchedVideo -> {
                        adapter.showVideoAd(video)
                    }
                    else -> {
                        embedInstance?.setVideoAdPending(false)
                    }
                }
            }
        } else {
            adapter.setCurrentAd(adModel)
        }
    }

    private fun trackEvent(eventName: String, position: Int) {
        // Events for an index outside the video list are dropped without a report.
        if (position >= 0 && adapter.videoList.size > position) {
            val customPayload = JSONObject()

            val currentVideoId: String? = adapter.videoList[position].id
            customPayload.put("_video_id", currentVideoId.orEmpty())
            customPayload.put("variant", adapter.videoList[position].variant.orEmpty())
            customPayload.put("oauth_app_uid", FwSDK.clientId)
            customPayload.put("app_context_type", "embed_player")
            customPayload.put("context", embedInstance?.playerContext)

            if (eventName == "video_player:dismiss") {
                // An empty or null dismissAction counts as "back", anything else as "click_x". The
                // value is then cleared, so the next dismiss counts as "back" unless it is set
                // again.
                if (embedInstance?.dismissAction.isNullOrEmpty()) {
                    customPayload.put("dismiss_action", "back")
                } else {
                    customPayload.put("dismiss_action", "click_x")
                }
                embedInstance?.dismissAction = ""
            }
            FwSDK.reportVisitorEvent(eventName, embedInstance, customPayload)
        }
    }

}
