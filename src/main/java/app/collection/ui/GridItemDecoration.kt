/*
 * Spaces the items of a two-column grid so that the outer edges and the gap between columns come
 * out equal.
 */
package app.collection.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        outRect.top = 16
        outRect.bottom = 16

        // Even positions get 32 left and 16 right, odd ones 16 left and 32 right, so the columns
        // sit 16 + 16 = 32 apart, matching the 32-pixel outer edges.
        if (position % 2 == 0) {
            outRect.right = 16
        } else {
            outRect.right = 32
        }
        if (position % 2 != 0) {
            outRect.left = 16
        } else {
            outRect.left = 32
        }
    }
}
