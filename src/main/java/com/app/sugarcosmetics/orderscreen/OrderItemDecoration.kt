package com.app.sugarcosmetics.orderscreen

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Spacing of the order cards in the orders list: ten_dp on every side, and no extra gap above the
 * first card than below the others (the bottom of one card and the top of the next add up).
 */
class OrderItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val space = view.resources.getDimension(R.dimen.ten_dp).toInt()
        val position = parent.getChildAdapterPosition(view)
        outRect.left = space
        outRect.right = space
        outRect.top = if (position == 0) space else 0
        outRect.bottom = space
    }
}
