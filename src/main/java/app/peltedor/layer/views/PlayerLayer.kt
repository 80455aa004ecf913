package app.peltedor.layer.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.peltedor.data.DaldeLiaItem
import app.peltedor.data.PeltedorVideoLayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import kotlin.math.min

/**
 * The video layer of a story: the video's texture, sized to the video by AspectRatioTextureView,
 * under its thumbnail, which fades out once the first frame is drawn (PlayerEventListener).
 * The layer takes the place and size the layer data gives, as fractions of the safe frame.
 */
@SuppressLint("ViewConstructor")
class PlayerLayer internal constructor(
    context: Context,
    internal val videoLayer: PeltedorVideoLayer,
    val peltedorGroupItem: DaldeLiaItem
) : BaseLayerView(context) {

    /**
     * Every lateinit callback must be assigned before the player reports, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var onBufferStart: () -> Unit
    internal lateinit var onBufferEnd: () -> Unit
    internal lateinit var onVideoReady: (Int?) -> Unit
    internal lateinit var onLayerLoadFail: () -> Unit

    internal var player: Player? = null
    internal var videoSize: VideoSize? = null
    internal var playbackState = Player.STATE_IDLE

    internal val thumbnailView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    internal val videoTextureView by lazy(VideoTextureViewFactory(this, context))

    init {
        addView(videoTextureView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        })
        addView(thumbnailView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        post(ImageLoadRunnable(this, this, context))
    }

    /**
     * player is null until set and again after reset(), so pause, resume and seeks do nothing
     * then.
     */
    override fun pause() {
        player?.playWhenReady = false
    }

    override fun resume() {
        player?.playWhenReady = true
    }

    override fun seekForward() {
        player?.let {
            it.seekTo(min(it.currentPosition + (10 * 1000), it.duration))
        }
    }

    override fun seekBack() {
        player?.let {
            it.seekTo(maxOf(it.currentPosition - (10 * 1000), 0))
        }
    }

    override fun seekToPercent(seekToPercent: Int) {
        player?.let {
            it.seekTo((it.duration * (seekToPercent * 0.01)).toLong())
        }
    }

    /**
     * x, y, w and h of the layer data are fractions of the safe frame.
     */
    override fun onSafeFrame(safeFrame: SafeFrame) {
        layoutParams = FrameLayout.LayoutParams(
            (safeFrame.width * videoLayer.w).toInt(),
            (safeFrame.height * videoLayer.h).toInt()
        )
        x = safeFrame.left + safeFrame.width * videoLayer.x
        y = safeFrame.top + safeFrame.height * videoLayer.y
        rotation = videoLayer.rotation
    }

    override fun reset() {
        player?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
        player?.release()
        player = null
        videoSize = null
        playbackState = Player.STATE_IDLE
        thumbnailView.visibility = VISIBLE
        thumbnailView.alpha = 1f
    }
}
