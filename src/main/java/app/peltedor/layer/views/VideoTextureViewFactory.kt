/*
 * Creates an AspectRatioTextureView bound to the given player layer and context, with the view
 * marked as disabled.
 */
package app.peltedor.layer.views

import android.content.Context

class VideoTextureViewFactory(val layer: PlayerLayer, val context: Context) :
    () -> AspectRatioTextureView {
    override fun invoke(): AspectRatioTextureView {
        return AspectRatioTextureView(layer, context).apply {
            isEnabled = false
        }
    }
}
