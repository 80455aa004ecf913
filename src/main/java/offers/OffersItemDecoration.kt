/*
 * Spaces offer rows with raw pixel offsets that do not scale with screen density.
 */
package offers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OffersItemDecoration(private val lastItemPosition: Int?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        //variable initialize
        val position = parent.getChildAdapterPosition(view)
        //set the bottom for last product
        if (lastItemPosition != null && position == lastItemPosition)
            // Only the row at lastItemPosition gets a bottom gap: with five rows and
            // lastItemPosition 4, the fifth row ends with 25 pixels below it.
            outRect.bottom = 25
        //set top left and right
        outRect.top = 25
        outRect.left = 20
        outRect.right = 20
    }
}
