/*
 * Creates an ImageView with a newly generated id on each call and sets nothing else, so content
 * and scaling are left to the caller.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.View
import android.widget.ImageView

class PlaceholderImageViewFactory(val context: Context) : () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply { id = View.generateViewId() }
    }
}
