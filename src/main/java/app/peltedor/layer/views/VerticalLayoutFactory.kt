package app.peltedor.layer.views

import android.content.Context
import android.widget.LinearLayout

/**
 * Lambda to create a new [LinearLayout] instance with its orientation
 * set to [LinearLayout.VERTICAL].
 */
class VerticalLayoutFactory(
    private val context: Context,
) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            // Only the orientation is set; layout params are left to whoever adds the view.
            orientation = LinearLayout.VERTICAL
        }
    }
}
