package app.peltedor.util

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

/**
 * The default look of the text a story layer shows: white, regular weight, without extra font
 * padding, so its box matches the text drawn over the story.
 */
object TextStyler {
    fun applyStyle(textView: TextView) {
        textView.setTextColor(Color.WHITE)
        textView.typeface = Typeface.DEFAULT
        textView.includeFontPadding = false
    }
}
