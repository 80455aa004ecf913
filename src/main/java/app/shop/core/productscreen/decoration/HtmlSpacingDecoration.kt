package app.shop.core.productscreen.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Gap between the description sections of the product screen: every section but the first gets
 * space above it.
 */
class HtmlSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.eight_dp)
        }
    }
}
