/*
 * Draws the whole seek track as one stroke per entry in parts, each ending at its fraction of the
 * width, with a gap of padding on each side of every boundary. It ignores the level and sits under
 * SeekProgressDrawable as the background layer.
 */
package app.vod.controls

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.appsamurai.peltedor.R

internal class SeekTrackDrawable(control: VodControlView, private val parts: List<Pair<Int, Float>>) : Drawable() {
    private val backgroundPaint: Paint
    private val progressPaint: Paint
    private val padding: Float

    init {
        val strokeWidth = control.layout.context.resources.getDimension(R.dimen.st_vod_seek_bar_background_thickness)
        padding = control.layout.context.resources.getDimension(R.dimen.st_vod_seek_bar_background_padding)
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF5F4A")
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        var startX = bounds.left.toFloat()
        // fold only carries the next start x from one part to the next, and its final value is
        // discarded. A part whose first value is 0 is drawn white and any other part uses the
        // accent paint. With width 1000, padding 4 and parts (0, 0.3), (1, 1.0), white runs from 0
        // to 296 and the accent from 304 to 996. An empty parts list draws nothing.
        parts.fold(startX) { acc, part ->
            val paint = if (part.first == 0) backgroundPaint else progressPaint
            canvas.drawLine(
                acc,
                bounds.centerY().toFloat(),
                (bounds.width() * (part.second)) - padding,
                bounds.centerY().toFloat(),
                paint
            )
            (bounds.width() * (part.second)) + padding
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
