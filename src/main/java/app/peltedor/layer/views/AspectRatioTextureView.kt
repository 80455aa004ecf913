/*
 * Texture view that sizes itself to the video size reported by its PlayerLayer. Until a size is
 * known, it uses default measuring.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.TextureView
import android.view.View

class AspectRatioTextureView(
    private val videoLayerView: PlayerLayer,
    context: Context
) : TextureView(context) {

    // Fits the video's aspect ratio into the smaller side of the available bounds
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val videoSize = videoLayerView.videoSize
        // Without a video size there is no ratio to apply, so the default measurement is used.
        if (videoSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        // Bounds are first clamped to the player layer's own measured size, so this view never
        // measures larger than that layer.
        width = minOf(width, videoLayerView.measuredWidth)
        height = minOf(height, videoLayerView.measuredHeight)

        // Example: in bounds of 1080x1920, a 1920x1080 video keeps width 1080 and gets height 1080
        // * 1080 / 1920 = 607.
        if (width <= height) {
            height = (width * (videoSize.height.toDouble() / videoSize.width)).toInt()
        }else{
            width = ((height) * (videoSize.width.toDouble() / videoSize.height)).toInt()
        }

        setMeasuredDimension(width, height)
    }
}
