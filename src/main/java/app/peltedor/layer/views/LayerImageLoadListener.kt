package app.peltedor.layer.views

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class LayerImageLoadListener(
    private val layer: ImageLayer,
) : RequestListener<Drawable> {

    /**
     * Failure is posted to the main looper, so onLayerLoadFail runs later on the main thread, not
     * inside this callback.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // Notify listeners on load fail
        Handler(Looper.getMainLooper()).post { layer.onLayerLoadFail() }

        // Not handled. Continue propagation.
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // Only the first resource delivered notifies, so later ones (e.g. after a thumbnail) don't
        // repeat onImageReady.
        if (isFirstResource) {
            // Notify listeners on ready
            layer.onImageReady()
        }

        // Not handled. Let the target set the resource.
        return false
    }
}
