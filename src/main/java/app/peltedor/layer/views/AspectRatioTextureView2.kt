/*
 * Sizes a TextureView to the owner's video aspect ratio, and uses default measuring until the
 * owner reports a video size.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.TextureView
import kotlin.math.min

/**
 * An extension of [TextureView] that automatically resizes itself to maintain a particular aspect
 * ratio.
 */
class AspectRatioTextureView2(
    private val owner: VideoPlayerView,
    context: Context,
) : TextureView(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val videoSize = owner.videoSize
        if (videoSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val measureSpecWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measureSpecHeight = MeasureSpec.getSize(heightMeasureSpec)

        val maxWidth = min(measureSpecWidth, owner.measuredWidth)
        val maxHeight = min(measureSpecHeight, owner.measuredHeight)

        var width = maxWidth
        var height = maxHeight
        // Each bound is the smaller of the spec and the owner's measured size. The shorter side is
        // kept and the other is derived from the video ratio: a 1080x1920 bound with 1920x1080
        // video gives 1080 x (1080 * 1080 / 1920) = 1080x607.
        if (width <= height) {
            height = (width * (videoSize.height.toDouble() / videoSize.width)).toInt()
        } else {
            width = (height * (videoSize.width.toDouble() / videoSize.height)).toInt()
        }

        setMeasuredDimension(width, height)
    }
}
