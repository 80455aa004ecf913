package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworkplayer.FireworkExoPlayer

/**
 * The player of an IMA ad: the video's file URL is the ad tag. Binding loads the ad without
 * playing it; the listener hears when it is loaded, skipped, completed or fails.
 */
class ImaVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var player: FireworkExoPlayer? = FireworkExoPlayer(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bind(video: Video, adListener: FireworkExoPlayer.AdListener) {
        player?.run {
            setImaListener(adListener)
            setImaUrl(video.fileUrl)
            updatePlayback(false)
        }
    }

    fun play() {
        player?.updatePlayback(true)
    }

    /**
     * Stops the ad; removing the player from the view releases it.
     */
    fun release() {
        player?.let {
            it.updatePlayback(false)
            removeView(it)
        }
        player = null
    }
}
