/*
 * Keeps the grid at its top when items are inserted at the start of the adapter.
 */
package app.search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToTopObserver(
    private val layoutManager: GridLayoutManager
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Inserts at any later position leave the scroll position unchanged.
        if (positionStart == 0) layoutManager.scrollToPosition(0)
    }
}
