/*
 * When run, loads the video layer's thumbnail into the player layer's thumbnail view with Glide,
 * cross-fading over 100 ms.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.View
import app.peltedor.data.PeltedorVideoLayer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ImageLoadRunnable(
    junk: View,
    val layer: PlayerLayer,
    val context: Context
) : Runnable {
    override fun run() {
        val videoLayer = layer.videoLayer
        // For ThumbnailPath, the path is appended to the group item's media host by plain string
        // concatenation, so any separator must already be in one of them; every other source uses
        // thumbnailUrl as it is.
        val url = when (videoLayer.thumbnailSource) {
            PeltedorVideoLayer.ThumbnailSourceType.ThumbnailPath -> {
                layer.peltedorGroupItem.mediaHost + videoLayer.thumbnailPath
            }
            else -> {
                videoLayer.thumbnailUrl
            }
        }

        // Glide is given the application context, so the request follows the application's
        // lifecycle and not an activity's.
        Glide.with(context.applicationContext)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade(100))
            .into(layer.thumbnailView)
    }
}
