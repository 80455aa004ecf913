/*
 * Returns a dash length four times the line's stroke width; a width of 2f gives 8f.
 */
package app.peltedor.layer.views

class StrokeWidthProvider(val lineView: LineView) :
    () -> Float {
    override fun invoke(): Float {
        return lineView.strokeWidth * 4f
    }
}
