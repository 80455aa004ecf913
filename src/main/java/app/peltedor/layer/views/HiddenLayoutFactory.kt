package app.peltedor.layer.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Lambda to create a new [FrameLayout] instance where its properties
 * are set to invisible.
 */
class HiddenLayoutFactory(
    private val context: Context,
) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return FrameLayout(context).apply {
            id = View.generateViewId()
            alpha = 0f
            // INVISIBLE still takes part in layout, so the view is measured and positioned before
            // being shown.
            visibility = View.INVISIBLE
        }
    }
}
