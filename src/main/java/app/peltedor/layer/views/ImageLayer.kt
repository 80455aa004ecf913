package app.peltedor.layer.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import app.peltedor.data.DaldeLiaItem
import app.peltedor.data.PeltedorImageLayer
import com.bumptech.glide.Glide

/**
 * The image layer of a story: a colour, a gradient or an image, with the layer's corner radius.
 * An image is loaded on creation; LayerImageLoadListener reports it ready or failed.
 */
@SuppressLint("ViewConstructor")
class ImageLayer internal constructor(
    context: Context,
    internal val imageLayer: PeltedorImageLayer,
    val peltedorGroupItem: DaldeLiaItem
) : BaseLayerView(context) {

    /**
     * Both callbacks must be assigned before the image loads.
     */
    internal lateinit var onLayerReady: () -> Unit
    internal lateinit var onLayerFailed: () -> Unit

    private val imageView = ImageView(context).apply {
        scaleType = if (imageLayer.contentMode == 0) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        clipToOutline = true
    }

    init {
        addView(imageView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        val radius = imageLayer.borderRadius.toFloat()
        when (imageLayer.fillType) {
            PeltedorImageLayer.FillType.Color -> imageView.background = GradientDrawable().apply {
                cornerRadius = radius
                setColor(imageLayer.backgroundColor?.color ?: 0)
            }
            PeltedorImageLayer.FillType.Gradient -> imageView.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                imageLayer.gradientColors?.map { it.color }?.toIntArray() ?: IntArray(0)
            ).apply {
                cornerRadius = radius
            }
            else -> {
                val url = if (imageLayer.fillType == PeltedorImageLayer.FillType.ImagePath) {
                    peltedorGroupItem.mediaHost + imageLayer.imagePath
                } else {
                    imageLayer.imageUrl
                }
                Glide.with(context.applicationContext)
                    .load(url)
                    .listener(LayerImageLoadListener(this))
                    .into(imageView)
            }
        }
    }

    fun onImageReady() {
        onLayerReady()
    }

    fun onLayerLoadFail() {
        onLayerFailed()
    }

    // An image does not play, so it has nothing to pause, resume or seek.
    override fun pause() = Unit

    override fun resume() = Unit

    override fun seekForward() = Unit

    override fun seekBack() = Unit

    override fun seekToPercent(seekToPercent: Int) = Unit

    /**
     * x, y, w and h of the layer data are fractions of the safe frame.
     */
    override fun onSafeFrame(safeFrame: SafeFrame) {
        layoutParams = FrameLayout.LayoutParams(
            (safeFrame.width * imageLayer.w).toInt(),
            (safeFrame.height * imageLayer.h).toInt()
        )
        x = safeFrame.left + safeFrame.width * imageLayer.x
        y = safeFrame.top + safeFrame.height * imageLayer.y
        rotation = imageLayer.rotation
    }

    override fun reset() {
        Glide.with(context.applicationContext).clear(imageView)
    }
}
