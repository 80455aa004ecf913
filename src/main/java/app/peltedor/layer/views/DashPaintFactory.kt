/*
 * Builds the stroke paint for a LineView from its width and colour at the time it is called.
 */
package app.peltedor.layer.views

import android.graphics.DashPathEffect
import android.graphics.Paint

class DashPaintFactory(val lineView: LineView) : () -> Paint {
    override fun invoke(): Paint {
        return Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = lineView.strokeWidth
            color = lineView.color
            // Dashes are strokeDash long with gaps 0.8 times that length; a dash of 8 gives gaps
            // of 6.4.
            pathEffect = DashPathEffect(floatArrayOf(lineView.strokeDash.value, lineView.strokeDash.value * 0.8f), 0f)
        }
    }
}
