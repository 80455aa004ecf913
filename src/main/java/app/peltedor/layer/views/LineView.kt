/*
 * Draws a vertical dashed line down the view's left edge, at x = 0 from the top to the measured
 * height.
 */
package app.peltedor.layer.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.view.View

class LineView(context: Context) : View(context) {
    var strokeWidth = 0f
    var color: Int = Color.BLACK
    /**
     * The dash length and the paint are both lazy and are computed on first draw, so they use
     * strokeWidth and color as they are at that moment; later changes do not update them.
     */
    val strokeDash = lazy ( StrokeWidthProvider(this) )
    val path = Path()
    val paint = lazy ( DashPaintFactory(this) )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(0f, measuredHeight.toFloat())
        canvas.drawPath(path, paint.value)
    }
}
