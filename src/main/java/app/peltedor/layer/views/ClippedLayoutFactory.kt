/*
 * Creates a transparent RelativeLayout whose children may draw outside its bounds and padding, and
 * forces left-to-right layout so child positions are not mirrored under a right-to-left locale.
 */
package app.peltedor.layer.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout

class ClippedLayoutFactory(val context: Context) :
    () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context).apply {
            clipChildren = false
            clipToPadding = false
            setBackgroundColor(Color.TRANSPARENT)
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }
}
