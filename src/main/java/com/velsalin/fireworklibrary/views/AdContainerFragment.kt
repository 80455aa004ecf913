/*
 * Hosts a ViewPager of ad pages in front of a video and drives it from the SDK's now-playing
 * stream. setup must run before the view is created, because the lazy adapter reads the fields it
 * sets. When the pager lands on page 1 in direction 0, it emits now-playing for the video. That
 * event returns through the subscription to handleNowPlayingEvent, which swaps the video's encoded
 * id for the ad video's, resumes playback or shrinks the pager. Taps on the right two thirds of
 * the screen move forward and taps on the left third move back. A completed rewarded ad or an IMA
 * skip jumps to page 1.
 */
package com.velsalin.fireworklibrary.views

import sdk.core.ads.model.AdType
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.adapters.AdPagerAdapter
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Event
import com.velsalin.fireworklibrary.models.NowPlayingDataModel
import com.velsalin.fireworklibrary.models.Video
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

class AdContainerFragment : Fragment(), CoroutineScope, ImaViewFragment.SkipImaListener {
    private val parentJob = Job()
    private var rootView: View? = null
    private var viewPager: FireworkViewPager? = null
    private var videoPos = 0
    private var video: Video? = null
    /**
     * Only 0 enables the now-playing branches. A value of 1 opens the pager on page 1.
     */
    private var direction = 0
    private var embedInstance: EmbedInstance? = null
    private var currentAd: AdModel? = null
    private var adVideo: Video? = null
    private var nowPlayingDataModel: NowPlayingDataModel? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The adapter is built on first access in onViewCreated. If video is still null then, the
     * adapter stays null for the fragment's lifetime.
     */
    private val adapter: AdPagerAdapter? by lazy {
        video?.let {
            AdPagerAdapter(
                this,
                this,
                videoPos,
                it,
                embedInstance,
                currentAd,
                adVideo,
                childFragmentManager
            )
        }
    }
    private var gestureDetector: GestureDetector? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds the video's real encoded id while video.encodedId carries the ad video's id.
     */
    private var nextVideoEncodedId: String? = null
    private var rewardedAdDisposable: Disposable? = null

    /**
     * Set on the first matching event in direction 0. It picks between the first-time swap branch
     * and the later restore branch.
     */
    private var displayed = false


    fun disableSwipe() {
        viewPager?.setPagingEnabled(false)
    }

    private fun advancePager(type: Int?) {
        // The `!= false` comparisons also return when activity is null. The type argument is not
        // used.
        if (activity?.isDestroyed != false || activity?.isFinishing != false) {
            return
        }
        viewPager?.setCurrentItem(1, true)
    }

    private fun handleNowPlayingEvent(it: Event<String>) {
        // In direction 0, the first matching VIDEO_AD event saves the real id, renames the video
        // to the ad video and announces the ad video as now playing. A later matching VIDEO_AD
        // event restores the real id. A first NATIVE_AD or REWARDED_AD event only restarts
        // playback at 0.
        if (it.peekContent() == video?.encodedId) {
            if (direction == 0){
                if (currentAd?.adType == AdType.VIDEO_AD && !displayed) {
                    // mark next video to be notified when its now playing
                    nextVideoEncodedId = video?.encodedId
                    video?.encodedId = adVideo?.encodedId ?: (video?.encodedId ?: "")
                    FwSDK.nowPlayingDataModel.emitNowPlaying(adVideo?.encodedId ?: "")
                    adVideo?.encodedId?.let {
                        embedInstance?.seenVideoIds?.add(it)
                    }
                } else if (currentAd?.adType == AdType.VIDEO_AD && displayed) {
                    // restore the video's own encoded id
                    video?.encodedId = nextVideoEncodedId ?: ""
                    embedInstance?.resumePlayback(0)
                } else if (!displayed && (currentAd?.adType == AdType.NATIVE_AD || currentAd?.adType == AdType.REWARDED_AD)) {
                    embedInstance?.resumePlayback(0)
                }
                displayed = true
            }
        } else {
            // Once the ad has been shown and another id starts playing, the pager is cut to one
            // page and the touch listener is dropped, so taps no longer move it.
            if (displayed && direction == 0) {
                adapter?.setPages(1)
                adapter?.notifyDataSetChanged()
                viewPager?.setOnTouchListener(null)
            }
        }

        // move on to the next page when the rewarded ad observable emits
        if (currentAd?.adType == AdType.REWARDED_AD) {
            observeNowPlaying()
        }

        // send ad displayed event
        val json = JSONObject()
        json.put("app_context_type","embed_player")
        json.put("context", embedInstance?.eventContext)
        json.put("before_video", video?.encodedId ?: "unknown")
        FwSDK.reportVisitorEvent(
            "ad:admob_native_displayed",
            embedInstance,
            json
        )
    }

    private fun initGesture() {
        // Example: on a 1080 px wide screen, split is 360. A tap at x=400 goes forward and a tap
        // at x=200 goes back. Without a context, split is 500.
        val split = context?.resources?.displayMetrics?.widthPixels?.div(3) ?: 500
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                e?.x?.let {
                    if (it.roundToInt() > split) {
                        viewPager?.setCurrentItem((viewPager?.currentItem ?: 0) + 1, true)
                    } else {
                        viewPager?.setCurrentItem(viewPager?.currentItem?.minus(1) ?: 0, true)
                    }
                }

                return false
            }
        })
    }

    fun setup(direction: Int, videoPos: Int, video: Video, embedInstance: EmbedInstance?, currentAd: AdModel?, adVideo: Video?){
        this.direction = direction
        this.videoPos = videoPos
        this.video = video
        this.embedInstance = embedInstance
        this.currentAd = currentAd
        this.adVideo = adVideo
    }

    /**
     * Does the same as a completed rewarded ad: moves to page 1.
     */
    override fun onSkip() {
        viewPager?.setCurrentItem(1, true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fw_fragment_ad_container, container, false)
        return rootView
    }

    override fun onDestroy() {
        nowPlayingDataModel = null
        // Removing callbacks stops the delayed now-playing emit from firing after destruction.
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        viewPager?.setAdapter(null)
        viewPager?.setOnTouchListener(null)
        viewPager = null
        rootView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = rootView?.findViewById(R.id.ad_view_pager)

        nowPlayingDataModel = FwSDK.nowPlayingDataModel
        viewPager?.offscreenPageLimit = 1
        // Reading adapter here triggers the lazy construction from the fields given to setup.
        viewPager?.adapter = adapter
        viewPager?.adapter?.notifyDataSetChanged()
        if (direction == 1) {
            viewPager?.currentItem = 1
        }
        viewPager?.apply {
            addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // In direction 0, reaching page 1 locks paging. After 50 ms it reports the video
                // as now playing, which feeds back into handleNowPlayingEvent.
                override fun onPageSelected(position: Int) {
                    if (direction == 0 && position == 1) {
                        setPagingEnabled(false)
                        this@AdContainerFragment.handler.postDelayed({
                            // report the video as now playing
                            FwSDK.nowPlayingDataModel.emitNowPlaying(video?.encodedId ?: "")
                        }, 50)
                    }
                }
            })
        }

        // This subscription lasts until onDestroy clears disposables, not until onDestroyView.
        val disposable = FwSDK.nowPlayingDataModel.getNowPlayingFlowable().subscribe {
            handleNowPlayingEvent(it)
        }
        disposables.add(disposable)

        initGesture()
        viewPager?.setOnTouchListener { touchedView, event -> onPagerTouch(touchedView, event) }
    }

    private fun onPagerTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        gestureDetector?.onTouchEvent(event)
        // Returning false lets the ViewPager still handle the touch for swiping, so the detector
        // only observes taps.
        return false
    }

    private fun observeNowPlaying() {
        // Subscribes at most once. After onDestroy, nowPlayingDataModel is null and nothing is
        // subscribed.
        if (rewardedAdDisposable != null) return
        val disposable = nowPlayingDataModel?.getRewardedAdCompletedObservable()?.observeOn(
                AndroidSchedulers.mainThread()
        )?.subscribe {
            advancePager(it)
        }
        rewardedAdDisposable = disposable
        disposable?.let { disposables.add(disposable) }
    }

    /**
     * Coroutines launched from this fragment run on the main dispatcher under parentJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob
}
