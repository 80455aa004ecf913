/*
 * Creates a LineView with a newly generated id on each call.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.View

class LineViewFactory(val context: Context) :
    () -> LineView {
    override fun invoke(): LineView {
        return LineView(context).apply { id = View.generateViewId() }
    }
}
