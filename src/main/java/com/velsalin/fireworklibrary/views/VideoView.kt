/*
 * setVideoUrl resets the state and loads a URL. When the media is prepared, the player restores
 * the position saved for the bound video and starts if no pause came first. start posts a progress
 * loop on the main looper every 250 ms, and every stop path removes it. A completed video drops
 * its saved position. The position map is static, shared by all instances. bindVideo and the
 * listeners must be set before the URL is prepared, or the wrong position is restored and
 * onDurationReady is missed.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.models.Video

/**
 * The player of one video: plays its URL with the platform media player, tells its listeners
 * about duration, start, progress, pause, completion and errors, and keeps the position of each
 * video (by encoded id) so that a video shown again continues where it was left.
 */
class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every method has an empty default, so a listener overrides only what it needs.
     */
    interface VideoPlaybackStatusListener {
        fun onDurationReady(duration: Long) {}
        fun onPlaybackStarted() {}
        fun onPlaybackPaused() {}
        fun onProgressUpdated(position: Long) {}
        fun onVideoCompleted() {}
        fun onPlaybackReset() {}
        fun onPlaybackEnded() {}
        fun onPlaybackError() {}
        fun onPlaybackBuffered(bufferedPosition: Long) {}
        fun onPlaybackProgress(currentPosition: Long) {}
    }

    private val player = android.widget.VideoView(context)
    private val listeners = ArrayList<VideoPlaybackStatusListener>()
    /**
     * Main-looper handler, so progress callbacks reach listeners on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Written only through setPlaying with setValue, so every caller must be on the main thread.
     */
    private val _playStatusLiveData = MutableLiveData(false)

    /**
     * True while the video plays.
     */
    val playStatusLiveData: LiveData<Boolean> = _playStatusLiveData

    private var video: Video? = null
    private var index = 0
    private var embedInstance: EmbedInstance? = null
    private var repeat = false
    /**
     * prepared gates start and seekTo until the media is ready. playWhenReady keeps a resume or
     * pause requested before then.
     */
    private var prepared = false
    private var playWhenReady = true

    private val progressTask = object : Runnable {
        override fun run() {
            if (player.isPlaying) {
                val position = player.currentPosition.toLong()
                // bufferPercentage runs from 0 to 100 of the duration, e.g. 40000 ms at 25 gives
                // 10000 ms.
                val buffered = player.duration.toLong() * player.bufferPercentage / 100
                listeners.forEach {
                    it.onProgressUpdated(position)
                    it.onPlaybackProgress(position)
                    it.onPlaybackBuffered(buffered)
                }
            }
            // Reposts itself even while not playing; only removeCallbacks in start,
            // setPlaying(false) and release ends the loop.
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    init {
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        player.setOnPreparedListener { mediaPlayer ->
            prepared = true
            // repeat is applied only here, so setRepeat affects the next prepared video.
            mediaPlayer.isLooping = repeat
            listeners.forEach { it.onDurationReady(mediaPlayer.duration.toLong()) }
            // Resumes from the position saved for whichever video is bound at this moment.
            savedPosition()?.let { player.seekTo(it.toInt()) }
            if (playWhenReady) start()
        }
        player.setOnCompletionListener {
            setPlaying(false)
            listeners.forEach {
                it.onVideoCompleted()
                it.onPlaybackEnded()
            }
            // A finished video forgets its position, so showing it again starts from zero.
            video?.let { positions.remove(it.encodedId) }
        }
        player.setOnErrorListener { _, _, _ ->
            setPlaying(false)
            listeners.forEach { it.onPlaybackError() }
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
    }

    fun bindVideo(video: Video, index: Int, embedInstance: EmbedInstance?) {
        this.video = video
        this.index = index
        this.embedInstance = embedInstance
    }

    fun addListener(listener: VideoPlaybackStatusListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /**
     * Makes listener the only listener; null removes every listener.
     */
    fun setListener(listener: VideoPlaybackStatusListener?) {
        listeners.clear()
        listener?.let { listeners.add(it) }
    }

    fun setRepeat(repeat: Boolean) {
        this.repeat = repeat
    }

    fun setVideoUrl(url: String) {
        if (url.isEmpty()) return
        // A new URL resets both flags, so a pause on the previous video does not carry over.
        // onPlaybackReset lets listeners clear their state before the new duration arrives.
        prepared = false
        playWhenReady = true
        listeners.forEach { it.onPlaybackReset() }
        player.setVideoURI(Uri.parse(url))
    }

    fun resume() {
        playWhenReady = true
        // Before preparation only the flag is set, and the prepared listener then starts playback.
        if (prepared && !player.isPlaying) start()
    }

    fun pause() {
        playWhenReady = false
        if (player.isPlaying) {
            player.pause()
            setPlaying(false)
            listeners.forEach { it.onPlaybackPaused() }
        }
    }

    fun seekTo(position: Int) {
        // Seeks before preparation are dropped, not queued.
        if (prepared) player.seekTo(position)
    }

    /**
     * Keeps position (ms) for this video, or the player's own position when none is given.
     */
    fun savePosition(position: Long? = null) {
        val id = video?.encodedId ?: return
        // Keyed by encoded id in the shared map, so any VideoView later showing this video resumes
        // there.
        positions[id] = position ?: player.currentPosition.toLong()
    }

    fun release() {
        handler.removeCallbacks(progressTask)
        player.stopPlayback()
        prepared = false
        setPlaying(false)
        // Listeners are cleared, so a reused view needs them added again.
        listeners.clear()
    }

    fun onCtaClick() {
        video?.let { FwSDK.trackVideoEvent("engagement:click_cta", "embed_player", embedInstance, it) }
    }

    fun onShareButtonClick() {
        video?.let { FwSDK.trackVideoEvent("engagement:share_video", "embed_player", embedInstance, it) }
    }

    private fun start() {
        player.start()
        setPlaying(true)
        listeners.forEach { it.onPlaybackStarted() }
        // Removed before posting, so repeated start calls never run two loops at once.
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    private fun setPlaying(playing: Boolean) {
        if (!playing) handler.removeCallbacks(progressTask)
        _playStatusLiveData.value = playing
    }

    private fun savedPosition(): Long? = video?.encodedId?.let { positions[it] }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 250L

        /**
         * Last positions by encoded video id, for the whole process.
         */
        private val positions = HashMap<String, Long>()
    }
}
