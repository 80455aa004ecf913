/*
 * Gives every RecyclerView item a fixed gap of 20 raw pixels (not dp) above it, to its left and to
 * its right. The bottom offset keeps whatever value the base class set.
 */
package address.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {

        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = 20
        outRect.left= 20
        outRect.right = 20
    }


}
