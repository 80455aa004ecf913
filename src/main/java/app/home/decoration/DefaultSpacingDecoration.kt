package app.home.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Spacing of the horizontal banner row (home layout one): a sixteen dp margin before the first
 * banner and eight dp after every banner.
 */
class DefaultSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = view.resources.getDimensionPixelSize(R.dimen.sixteen_dp)
        }
        outRect.right = view.resources.getDimensionPixelSize(R.dimen.eight_dp)
    }
}
