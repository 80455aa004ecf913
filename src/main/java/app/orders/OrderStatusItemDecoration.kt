/*
 * Adds spacing around status rows, with a wider right gap on the final row.
 */
package app.orders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class OrderStatusItemDecoration(position: Int?) : RecyclerView.ItemDecoration() {

    /**
     * Index of the final row, one less than the count given. It is null when no count is given,
     * and then every row gets the narrow right gap.
     */
    private var lastPosition: Int? = null

    init {
        //set the last item position
        lastPosition = position?.minus(1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        //variable initialization
        val position = parent.getChildAdapterPosition(view)
        //set item outer spacer item decoration
        if (lastPosition == null || lastPosition != position) {
            // For example, a count of 5 gives lastPosition 4, so only the row at adapter position
            // 4 gets dimen_twenty. Dimension values are truncated to whole pixels.
            outRect.right = view.resources.getDimension(R.dimen.ten_dp).toInt()
        } else {
            outRect.right = view.resources.getDimension(R.dimen.dimen_twenty).toInt()
        }
        outRect.top = view.resources.getDimension(R.dimen.ten_dp).toInt()
        outRect.bottom = view.resources.getDimension(R.dimen.ten_dp).toInt()
    }
}
