/*
 * Adds horizontal padding from R.dimen.tewnty_four_dp to every item, and extra bottom space from
 * R.dimen.fifteen_dp to the one item whose adapter position equals length.
 */
package app.collection.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class TopSpacingItemDecoration(private val length: Int?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = view.resources.getDimensionPixelSize(R.dimen.tewnty_four_dp)
        outRect.right = view.resources.getDimensionPixelSize(R.dimen.tewnty_four_dp)
        val position = parent.getChildAdapterPosition(view)
        if (length != null) {
            // super resets the offsets to zero, so every other item gets no bottom space; with
            // length 4, only position 4 gets it.
            if (position == length) {
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.fifteen_dp)
            }
        }
    }
}
