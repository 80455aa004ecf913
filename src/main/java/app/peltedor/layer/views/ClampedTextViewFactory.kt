/*
 * Builds a new TextView with a generated id that always takes exactly two centred lines, cuts
 * overflowing text with an ellipsis at the end, and then applies the shared text style.
 */
package app.peltedor.layer.views

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.peltedor.util.TextStyler

class ClampedTextViewFactory(val context: Context) : () -> TextView {
    override fun invoke(): TextView {
        return TextView(context).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            minLines = 2
            // With horizontal scrolling off, long text wraps onto the second line instead of
            // running on as one line.
            setHorizontallyScrolling(false)
            gravity = Gravity.CENTER
            TextStyler.applyStyle(this)
        }
    }
}
