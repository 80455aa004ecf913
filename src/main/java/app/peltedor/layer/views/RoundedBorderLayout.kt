/*
 * Draws a rounded-rectangle border behind its children, with half-circle notches cut into the
 * middle of the left and right edges. The path is rebuilt from the public size fields on every
 * draw, then stroked and filled with the same path.
 */
package app.peltedor.layer.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.RelativeLayout

class RoundedBorderLayout(context: Context) : RelativeLayout(context) {

    /**
     * These are pixel sizes that the path uses directly as coordinates.
     */
    var strokeWidth = 0f
    var cornerRadius = 0f
    var notchRadius = 0f
    var strokeColor = Color.BLACK
    var fillColor = Color.BLACK

    private val borderPath = Path()
    // The paints are lazy, so the colours and stroke width are read at the first draw.
    private val fillPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            color = fillColor
            isAntiAlias = true
            isDither = true
        }
    }
    private val strokePaint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = this@RoundedBorderLayout.strokeWidth
            isAntiAlias = true
            isDither = true
        }
    }

    init {
        // ViewGroups skip onDraw by default, and clearing this flag lets the border draw.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Despite the names, these hold the full measured size: the right edge is at
        // parentHalfWidth and lineY is the vertical centre.
        val parentHalfWidth = measuredWidth.toFloat()
        val parentHalfHeight = measuredHeight.toFloat()
        // Insetting every edge by half the stroke width keeps the stroke inside the view bounds.
        val sw = strokeWidth / 2f
        val offset = 0f

        val lineX = parentHalfWidth
        val lineY = parentHalfHeight / 2f
        val lr = notchRadius

        // Rounded rectangle with a half-circle notch cut into the middle of the left and right edges
        borderPath.apply {
            reset()
            moveTo(cornerRadius + offset + sw, offset + sw)
            lineTo(parentHalfWidth - cornerRadius - sw, offset + sw)
            // Top-right corner, a quarter arc from the top of its oval (270) to the right (0).
            arcTo(
                RectF(
                    parentHalfWidth - cornerRadius * 2f - sw,
                    offset + sw,
                    parentHalfWidth - sw,
                    cornerRadius * 2f + offset
                ), 270f, 90f
            )
            lineTo(lineX - sw, lineY - lr)
            // Sweeping -180 from 270 runs through 180, so the arc bulges left into the view. With
            // strokeWidth 0 on a 200x100 view and notchRadius 10, the notch is centred at (200,
            // 50) and reaches x = 190.
            arcTo(RectF(lineX - lr - sw, lineY - lr, lineX + lr - sw, lineY + lr), 270f, -180f)
            lineTo(parentHalfWidth - sw, parentHalfHeight - cornerRadius - sw)
            arcTo(
                RectF(
                    parentHalfWidth - cornerRadius * 2f - sw,
                    parentHalfHeight - cornerRadius * 2f - sw,
                    parentHalfWidth - sw,
                    parentHalfHeight - sw
                ), 0f, 90f
            )
            lineTo(offset + cornerRadius + sw, parentHalfHeight - sw)
            arcTo(
                RectF(
                    offset + sw,
                    parentHalfHeight - cornerRadius * 2f,
                    offset + cornerRadius * 2f + sw,
                    parentHalfHeight - sw
                ), 90f, 90f
            )
            lineTo(offset + sw, parentHalfHeight / 2f + notchRadius)
            // Left notch: starting at 90 and sweeping -180 passes through 0, so the arc bulges
            // right into the view around a centre at x = sw.
            arcTo(
                RectF(
                    notchRadius * -1f + sw,
                    parentHalfHeight / 2f - notchRadius,
                    notchRadius + sw,
                    parentHalfHeight / 2f + notchRadius
                ), 90f, -180f
            )
            lineTo(offset + sw, offset + cornerRadius + sw)
            arcTo(
                RectF(
                    offset + sw,
                    offset + sw,
                    offset + cornerRadius * 2f + sw,
                    offset + cornerRadius * 2f + sw
                ), 180f, 90f
            )
        }

        // The fill is painted after the stroke, so an opaque fill covers the inner half of the
        // stroke and only its outer half shows.
        canvas?.drawPath(borderPath, strokePaint)
        canvas?.drawPath(borderPath, fillPaint)
    }

}
