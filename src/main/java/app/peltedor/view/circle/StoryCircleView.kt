package app.peltedor.view.circle

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import androidx.appcompat.widget.AppCompatImageView
import app.story.group.util.DensityUtils
import e.e.view.styling.DaldeLiaStyles
import kotlin.math.min

/**
 * A story group's icon drawn as a circle inside a ring of the border colours: one colour gives a
 * plain ring, several a diagonal gradient. With a styling, the ring starts in its story item
 * border colours.
 */
internal class StoryCircleView @JvmOverloads constructor(
    context: Context,
    styling: DaldeLiaStyles? = null
) : AppCompatImageView(context) {

    private var borderColors: Array<Int> = styling?.storyItemIconBorderColor ?: emptyArray()

    private val borderWidth = DensityUtils.dpToPx(2)

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }

    private val clipPath = Path()

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setBorderColor(colors: Array<Int>) {
        borderColors = colors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        val ringRadius = min(centerX, centerY) - borderWidth / 2
        // The image sits inside the ring with a gap of one border width.
        clipPath.reset()
        clipPath.addCircle(centerX, centerY, ringRadius - borderWidth * 1.5f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()

        if (borderColors.isEmpty()) return
        if (borderColors.size == 1) {
            borderPaint.shader = null
            borderPaint.color = borderColors[0]
        } else {
            borderPaint.shader = LinearGradient(
                0f, height.toFloat(), width.toFloat(), 0f,
                borderColors.toIntArray(), null, Shader.TileMode.CLAMP
            )
        }
        canvas.drawCircle(centerX, centerY, ringRadius, borderPaint)
    }
}
