/*
 * Full-size video layer that stacks a black background image, a video texture view and a replay
 * panel, and drives the ExoPlayer Player held in player. Each playback control does nothing while
 * player is null. reset cancels pending timer work, stops and releases the player, and restores
 * the position, size and state fields. It also hides the overlay and background. The lateinit
 * callbacks must be assigned before anything invokes them, or an
 * UninitializedPropertyAccessException is thrown.
 */
package app.peltedor.layer.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import app.peltedor.data.StoryDisplayMode
import app.peltedor.data.DaldeLiaItem
import app.peltedor.data.PeltedorItem as StoryItem
import kotlin.math.min

@SuppressLint("ViewConstructor")
class VideoPlayerView(context: Context,
                               val peltedorItem: StoryItem,
                               val peltedorGroupItem: DaldeLiaItem) : BaseLayerView(context) {

    internal lateinit var onBufferStart: () -> Unit
    internal lateinit var onBufferEnd: () -> Unit
    internal lateinit var onCompleted: () -> Unit
    internal lateinit var onTimeUpdated: (Long?, Long?) -> Unit
    internal lateinit var onSessionTimeUpdated: (Long) -> Unit
    internal lateinit var onVideoReady: (Int) -> Unit
    private var viewTracker: StoryDisplayMode? = null
    internal lateinit var onReplayClicked: () -> Unit
    internal lateinit var onNextClicked: (Boolean) -> Unit

    internal var player: com.google.android.exoplayer2.Player? = null
    internal var videoSize: com.google.android.exoplayer2.video.VideoSize? = null
    internal var playbackPosition: Long = DEFAULT_INDEX.toLong()
    internal var playbackState = 1

    internal val backgroundView = ImageView(context).apply {
        setBackgroundColor(Color.BLACK)
        isEnabled = false
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private val playerView = AspectRatioTextureView2(this@VideoPlayerView, context).apply {
        isEnabled = false
    }
    private val overlayView = ReplayPanel(this@VideoPlayerView, context)

    /**
     * Both handlers come from MainHandlerProvider and are created on first access. timerRunnable
     * is built once per view by ContentViewFactory, so it is a single PlaybackProgressTicker.
     */
    internal val timerHandler by lazy(MainHandlerProvider)
    internal val timerRunnable by lazy(ContentViewFactory(this))
    internal val postScreenTimeoutHandler by lazy(MainHandlerProvider)

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // Children are added back to front: the background first, then the video surface, then the
        // replay panel on top.
        addView(backgroundView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        })

        addView(playerView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        })

        addView(overlayView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        })

        // Runs PreDrawRunnable once, just before the first draw, then removes the listener.
        OneShotPreDrawListener.add(this, PreDrawRunnable(this, this, context))
    }

    override fun pause() {
        player?.playWhenReady = false
    }

    override fun resume() {
        player?.playWhenReady = true
    }

    /**
     * Example: at 55 000 ms in a 60 000 ms video, this seeks to 60 000 rather than 65 000.
     */
    override fun seekForward() {
        player?.let {
            // Adds 10 000 ms to the current position and caps the result at duration.
            it.seekTo(min(it.currentPosition + (10 * 1000), it.duration))
        }
    }

    override fun seekBack() {
        player?.let {
            // Subtracts 10 000 ms from the current position and never goes below 0.
            it.seekTo(maxOf(it.currentPosition - (10 * 1000), 0))
        }
    }

    /**
     * The percent is scaled by 0.01, so 25 on a 120 000 ms duration seeks to 30 000 ms. The value
     * is not clamped, so inputs outside 0..100 give positions outside the duration.
     */
    override fun seekToPercent(seekToPercent: Int) {
        player?.let {
            it.seekTo((it.duration * (seekToPercent * 0.01)).toLong())
        }
    }

    /**
     * This view ignores SafeFrame updates.
     */
    override fun onSafeFrame(safeFrame: SafeFrame) {
    }

    override fun reset() {
        // Pending ticker runs and every callback or message on the timeout handler are removed
        // before the player is released.
        timerHandler.removeCallbacks(timerRunnable)
        postScreenTimeoutHandler.removeCallbacksAndMessages(null)

        player?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
        videoSize = null
        // Release happens whether or not the player was playing. Dropping the reference afterwards
        // makes later controls no-ops.
        player?.release()
        player = null
        playbackPosition = DEFAULT_INDEX.toLong()
        overlayView.visibility = View.GONE
        playbackState = 1
        // INVISIBLE keeps the background's place in the layout while hiding it, unlike the
        // overlay, which is set to GONE.
        backgroundView.visibility = View.INVISIBLE
    }

    private companion object {
        private const val DEFAULT_INDEX = 0
    }
}
