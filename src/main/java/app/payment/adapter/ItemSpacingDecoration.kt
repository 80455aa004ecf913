/*
 * Puts a fixed gap to the right of every item in a RecyclerView.
 */
package app.payment.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The base call zeroes outRect, so only the right edge gets the sixteen_dp size in pixels.
        outRect.right = view.context.resources.getDimensionPixelSize(R.dimen.sixteen_dp)
    }
}
