/*
 * Adds the eight_dp dimension as a right-side gap after every item, including the last one, while
 * the top, left and bottom offsets stay at zero.
 */
package app.review.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class RightSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The value is read from the view's resources on every call, so the pixel size follows the
        // current screen density.
        outRect.right = view.resources.getDimensionPixelSize(R.dimen.eight_dp)
    }
}
