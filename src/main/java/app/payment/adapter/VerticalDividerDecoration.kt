/*
 * Draws a divider under each visible child of a RecyclerView. Each divider spans the list's width
 * minus its horizontal padding.
 */
package app.payment.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.app.sugarcosmetics.R

class VerticalDividerDecoration(mContext: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.drawable_vertical_line)

    /**
     * onDraw paints beneath the children, and only children attached at the moment are visited.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // For example, a child with bottom 200 and bottom margin 8, and a drawable 2 high,
            // gets a divider from y 208 to 210.
            val top = child.bottom + params.bottomMargin
            // Throws if the drawable could not be loaded, because the nullable field is
            // force-unwrapped here.
            val bottom = top + divider!!.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
