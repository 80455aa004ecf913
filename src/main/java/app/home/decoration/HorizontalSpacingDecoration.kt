package app.home.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Spacing of a horizontal row of cards: the row starts and ends sixteen dp from the screen edges,
 * with twelve dp between cards.
 */
class HorizontalSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) view.resources.getDimensionPixelSize(R.dimen.sixteen_dp) else 0
        outRect.right = if (position == last) view.resources.getDimensionPixelSize(R.dimen.sixteen_dp)
        else view.resources.getDimensionPixelSize(R.dimen.tweleve_dp)
    }
}
