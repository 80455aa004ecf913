/*
 * Hosts an ad player view for one video and decides when to hand control back through
 * SkipImaListener. setup must run before onCreateView, which binds the video to the player view
 * with this fragment as its ad listener. After onViewCreated subscribes to the now-playing stream,
 * a matching event starts a timeout coroutine, calls updateState(0) on the embed instance and ends
 * the subscription. The ad callbacks set adLoaded or errorReported, which the timeout reads;
 * skipped, completed and failed ads skip at once. onDestroyView clears the listener, cancels
 * coroutines and handler callbacks, releases the player and disposes the subscription.
 */
package com.velsalin.fireworklibrary.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.databinding.FwFragmentImaViewBinding
import com.velsalin.fireworklibrary.models.Event
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworkplayer.FireworkExoPlayer
import io.reactivex.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImaViewFragment : Fragment(), CoroutineScope, FireworkExoPlayer.AdListener {

    lateinit var binding: FwFragmentImaViewBinding
    private var playerView: ImaVideoView? = null
    private var videoId: String? = null
    private var disposable: Disposable? = null
    private var mVideo: Video? = null
    /**
     * Read by timeoutImaLoading; once either this or errorReported is true, the timeout does
     * nothing.
     */
    private var adLoaded = false
    private var errorReported = false
    private var embedInstance: EmbedInstance? = null

    private var skipImaListener: SkipImaListener? = null

    private val parentJob = Job()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds the ad gets to load after its video becomes the now-playing one, before the
     * timeout skips it.
     */
    private val TIMEOUT_IMA: Long = 5000

    /**
     * Coroutines run on the main thread and are all cancelled as children of parentJob in onDestroyView,
     * which stops a pending timeout.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    private var rootView: View? = null

    fun setSkipImaListener(skipImaListener: SkipImaListener) {
        this.skipImaListener = skipImaListener
    }

    /**
     * Must be called before onCreateView; if mVideo is still null there, the player view is never
     * bound.
     */
    fun setup(video: Video, videoId: String, embedInstance: EmbedInstance?) {
        mVideo = video
        this.videoId = videoId
        this.embedInstance = embedInstance
    }

    /**
     * Skips only if no ad loaded and no error was reported, so an error, which already called
     * onSkip, does not trigger a second skip.
     */
    private suspend fun timeoutImaLoading(timeoutMs: Long) {
        delay(timeoutMs)
        if (!errorReported && !adLoaded) {
            skipImaListener?.onSkip()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fw_fragment_ima_view, container, false
        )
        binding.executePendingBindings()

        rootView = binding.getRoot()
        playerView = rootView?.findViewById(R.id.imaVideoView)

        mVideo?.let { playerView?.bind(it, this) }

        return rootView
    }

    override fun onDestroyView() {
        // Cleared first so that no later ad callback or timeout can reach the listener after the
        // view is gone.
        skipImaListener = null
        parentJob.cancelChildren()
        handler.removeCallbacksAndMessages(null)

        binding.setLifecycleOwner(null)

        playerView?.release()
        playerView = null

        rootView = null
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposable = FwSDK.nowPlayingDataModel.getNowPlayingFlowable().subscribe {
            handleVideoReady(it)
        }
    }

    private fun handleVideoReady(event: Event<String>) {
        // Only events whose content equals videoId are acted on; if getContentIfNotHandled yields
        // null, nothing is started.
        if (event.peekContent() == videoId) {
            event.getContentIfNotHandled()?.let {
                launch {
                    timeoutImaLoading(TIMEOUT_IMA)
                }
                embedInstance?.updateState(0)
                // Ending the subscription here keeps later now-playing events from starting
                // another timeout.
                disposable?.dispose()
            }
        }
    }

    /**
     * Setting the flag before play stops a pending timeout from skipping the ad.
     */
    override fun onAdLoaded() {
        adLoaded = true
        playerView?.play()
    }

    override fun onAdSkipped() {
        skipImaListener?.onSkip()
    }

    override fun onAdCompleted() {
        skipImaListener?.onSkip()
    }

    override fun onAdError() {
        errorReported = true
        skipImaListener?.onSkip()
    }

    interface SkipImaListener {
        fun onSkip()
    }
}
