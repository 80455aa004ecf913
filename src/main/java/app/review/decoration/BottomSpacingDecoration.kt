/*
 * Adds a fixed bottom gap under every RecyclerView item, using the sixteen_dp dimension resource
 * converted to whole pixels.
 */
package app.review.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class BottomSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The base call zeroes all four offsets first, so only the bottom side ends up non-zero.
        outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.sixteen_dp)
    }
}
