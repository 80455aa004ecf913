package app.collection.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.AdapterDataObserver] that scrolls to the top of the list when items are inserted at the start.
 */
class ScrollToTopObserver(
    private val layoutManager: GridLayoutManager
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Only inserts at the very start scroll up; appends further down leave the scroll position
        // alone.
        if (positionStart == 0) layoutManager.scrollToPosition(0)
    }
}
