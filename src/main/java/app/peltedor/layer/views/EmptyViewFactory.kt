/*
 * Creates a plain View on each call and gives it an id from View.generateViewId.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.View

internal class EmptyViewFactory(private val context: Context) : () -> View {

    override fun invoke(): View {
        return View(context).apply {
            id = View.generateViewId()
        }
    }
}
