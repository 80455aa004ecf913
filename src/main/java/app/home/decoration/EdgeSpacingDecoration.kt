package app.home.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Spacing of the timer banner row (home layout seven), which scrolls over a text shown behind its
 * start: the first banner is pushed in by half the row's width, so the text is seen until the
 * row is scrolled; every banner has eight dp after it.
 */
class EdgeSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = parent.resources.displayMetrics.widthPixels / 2
        }
        outRect.right = view.resources.getDimensionPixelSize(R.dimen.eight_dp)
    }
}
