/*
 * Creates a RelativeLayout with a newly generated id on each call and leaves clipping, background
 * and layout direction at their defaults.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

class RelativeLayoutFactory(val context: Context) :
    () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context).apply {
            id = View.generateViewId()
        }
    }
}
