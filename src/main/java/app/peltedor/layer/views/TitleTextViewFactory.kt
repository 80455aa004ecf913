/*
 * Creates a new TextView on each call with a generated id. It holds one or two lines, ends
 * overflow with an ellipsis and is styled by TextStyler.
 */
package app.peltedor.layer.views

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.story.group.util.DensityUtils
import app.peltedor.util.TextStyler

/**
 * Lambda to create an ellipsized TextView of at most two lines.
 */
class TitleTextViewFactory(
    private val context: Context,
) : () -> TextView {
    override fun invoke(): TextView {
        return TextView(context).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            minLines = 1
            minHeight = 20
            // minHeight stays in raw pixels, while the width bounds are converted from dp, giving
            // 30 to 145 dp.
            minWidth = DensityUtils.dpToPx(30).toInt()
            maxWidth = DensityUtils.dpToPx(145).toInt()
            // With horizontal scrolling off, the text wraps onto the second line instead of
            // running on in one line.
            setHorizontallyScrolling(false)
            gravity = Gravity.START
            // Styling runs last, so any value it sets replaces those above.
            TextStyler.applyStyle(this)
        }
    }
}
