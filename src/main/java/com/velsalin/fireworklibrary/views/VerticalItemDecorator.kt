/*
 * Gives each RecyclerView item full gutters on its sides and half gutters above and below it.
 */
package com.velsalin.fireworklibrary.views

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalItemDecorator(private val gutterSpace: Int) : RecyclerView.ItemDecoration() {


    private val paint by lazy {
        Paint().apply {
            color = Color.BLACK
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = gutterSpace
        outRect.left = gutterSpace
        // Adjacent items add their halves. For example, gutterSpace 16 gives 8 + 8 = 16 between
        // rows, and integer division drops an odd remainder.
        outRect.top = gutterSpace/2
        outRect.bottom = gutterSpace/2
    }

}
