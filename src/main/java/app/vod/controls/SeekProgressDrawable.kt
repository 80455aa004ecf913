/*
 * Draws the played part of the seek bar as one colored stroke along the vertical center of its
 * bounds, cut by a gap at each fraction in parts that progress has passed. The ProgressBar drives
 * it through the drawable level, and the level maps to a 0 to 1 fraction of the width.
 */
package app.vod.controls

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.appsamurai.peltedor.R

internal class SeekProgressDrawable(control: VodControlView, private val parts: List<Pair<Int, Float>>) : Drawable() {
    private val progressPaint: Paint
    private val padding: Float

    init {
        val strokeWidth = control.layout.context.resources.getDimension(R.dimen.st_vod_seek_bar_background_thickness)
        padding = control.layout.context.resources.getDimension(R.dimen.st_vod_seek_bar_background_padding)
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#00E0E4")
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        // The drawable level runs from 0 to 10000
        val progress = level / 100f / 100f
        val bounds = bounds
        var startX = bounds.left.toFloat()
        parts.forEach {
            // Only boundaries already passed split the stroke, and parts are expected in ascending
            // fraction order. With width 1000, padding 4, parts at 0.3 and 0.6 and level 5000
            // (progress 0.5), a line runs from 0 to 296 and startX becomes 304, while 0.6 is
            // skipped.
            if (it.second < progress) {
                canvas.drawLine(
                    startX,
                    bounds.centerY().toFloat(),
                    (bounds.width() * (it.second)) - padding,
                    bounds.centerY().toFloat(),
                    progressPaint
                )
                startX = (bounds.width() * (it.second)) + padding
            }
        }
        // The last piece runs from the latest startX to the current progress, which is 304 to 500
        // in the example above.
        canvas.drawLine(
            startX,
            bounds.centerY().toFloat(),
            (bounds.width() * (progress)),
            bounds.centerY().toFloat(),
            progressPaint
        )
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
