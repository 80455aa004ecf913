package com.velsalin.fireworklibrary.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecorator(private val columns: Int, private val gutterSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Half the gutter around each cell; the first row gets no top space, since the list pads
        // its own edges.
        outRect.left = gutterSpace / 2
        outRect.right = gutterSpace / 2
        outRect.top = if (position in 0 until columns) 0 else gutterSpace / 2
        outRect.bottom = gutterSpace / 2
    }
}
