package app.support

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Fades a text shown behind the start of a horizontal list as the list scrolls over it: fully
 * visible at the start, gone once the list has moved by the text's width.
 */
class TextFadeScrollListener(private val textView: TextView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val offset = recyclerView.computeHorizontalScrollOffset().toFloat()
        val width = textView.width.takeIf { it > 0 }?.toFloat() ?: return
        textView.alpha = (1f - offset / width).coerceIn(0f, 1f)
    }
}
