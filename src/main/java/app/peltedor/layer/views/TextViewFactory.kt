/*
 * Creates an AppCompatTextView with a generated id and text selection turned off, and returns it
 * typed as a plain TextView.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class TextViewFactory(val context: Context) :
    () -> TextView {
    override fun invoke(): TextView {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            setTextIsSelectable(false)
        }
    }
}
