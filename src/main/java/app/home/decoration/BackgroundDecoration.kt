package app.home.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * For a row drawn on its own background colour (home layout six): sixteen dp of that colour above
 * and below the items.
 */
class BackgroundDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = view.resources.getDimensionPixelSize(R.dimen.sixteen_dp)
        outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.sixteen_dp)
    }
}
