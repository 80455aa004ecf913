/*
 * Gives every item 16 px of space on all four sides, so neighbouring items end up 32 px apart and
 * the outer edges 16 px.
 */
package app.collection.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class UniformItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        outRect.top = 16
        outRect.bottom = 16

        // Both branches assign the same value, so an item's parity does not change its offsets.
        if (position % 2 == 0) {
            outRect.right = 16
        } else {
            outRect.right = 16
        }
        if (position % 2 != 0) {
            outRect.left = 16
        } else {
            outRect.left = 16
        }
    }
}
