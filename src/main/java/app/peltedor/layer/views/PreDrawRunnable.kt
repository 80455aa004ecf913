package app.peltedor.layer.views

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide

/**
 * Runs once before the player layer is first drawn: the story's preview image shows behind the
 * video and the progress ticker starts reporting the playback time.
 */
class PreDrawRunnable(
    private val view: View,
    private val player: VideoPlayerView,
    private val context: Context
) : Runnable {
    override fun run() {
        player.peltedorItem.previewPath?.let { path ->
            player.backgroundView.visibility = View.VISIBLE
            Glide.with(context.applicationContext)
                .load(player.peltedorGroupItem.mediaHost + path)
                .into(player.backgroundView)
        }
        player.timerHandler.removeCallbacks(player.timerRunnable)
        player.timerHandler.post(player.timerRunnable)
        view.requestLayout()
    }
}
