/*
 * Creates a plain ImageView with a newly generated id, so each call gives a distinct view that
 * layout rules can refer to.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.View
import android.widget.ImageView

class ImageViewFactory(val context: Context) :
    () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply { id = View.generateViewId() }
    }
}
