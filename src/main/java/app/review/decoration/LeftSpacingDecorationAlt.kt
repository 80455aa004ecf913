/*
 * Leaves the first item flush and gives every later item a left offset of the tweleve_dp
 * dimension, in whole pixels, with all other sides at zero.
 */
package app.review.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class LeftSpacingDecorationAlt : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val side = view.resources.getDimensionPixelSize(R.dimen.tweleve_dp)
        // Only adapter position 0 is skipped; a view whose position is unknown reports -1 and
        // still receives the left offset.
        if (parent.getChildAdapterPosition(view) != 0){
            outRect.left = side
        }
    }
}
