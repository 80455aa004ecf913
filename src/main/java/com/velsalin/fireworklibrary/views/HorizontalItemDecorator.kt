package com.velsalin.fireworklibrary.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalItemDecorator(private val gutterSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Half the gutter on each side, so neighbours are one full gutter apart.
        outRect.left = gutterSpace / 2
        outRect.right = gutterSpace / 2
    }
}
