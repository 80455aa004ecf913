/*
 * Creates a new RelativeLayout on each call and gives it an id from View.generateViewId.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

internal class RootLayoutFactory(private val context: Context) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context).apply {
            id = View.generateViewId()
        }
    }
}
