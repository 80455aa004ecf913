/*
 * Draws a horizontal divider under every visible row, spanning the width of one column view, and
 * pads each item 20 px on the left and right.
 */
package app.collection.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class ColumnDividerDecoration : RecyclerView.ItemDecoration {
    private var divider: Drawable? = null
    private val columnId: Int

    constructor(mContext: Context, columnId: Int) : super() {
        divider = ContextCompat.getDrawable(mContext, R.drawable.drawable_vertical_line)
        this.columnId = columnId
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val firstView = parent.getChildAt(0)
        if (firstView != null) {
            val colorBar = firstView.findViewById<View>(columnId)
            // Every row uses the horizontal bounds of this column view in the first visible child,
            // so all rows must lay it out alike; bounds 40 to 200 give a divider from 45 to 195.
            val dividerLeft = colorBar.left
            val dividerRight = colorBar.right
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height; onDrawOver paints it after the items, so it sits on
                // top of them.
                val dividerTop = child.bottom + params.bottomMargin
                val dividerBottom = dividerTop + divider!!.intrinsicHeight
                divider!!.setBounds(dividerLeft + 5, dividerTop, dividerRight - 5, dividerBottom)
                divider!!.draw(canvas)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = 20
        outRect.right = 20
    }
}
