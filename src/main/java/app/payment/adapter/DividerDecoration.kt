/*
 * Draws a line drawable over the list below every visible row except the last. Each line spans the
 * horizontal bounds of the first row's child_layout_available view, so that row must contain this
 * view.
 */
package app.payment.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider = ContextCompat.getDrawable(context, R.drawable.drawable_vertical_line)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0)
        if (first != null) {
            val ci = first.findViewById<View>(R.id.child_layout_available)
            val left = ci.left
            val right = ci.right
            val childCount = parent.childCount
            // Stopping at childCount - 1 skips the last row: four visible rows get three dividers,
            // and one or zero rows get none.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // e.g. a row ending at y=120 with an 8px bottom margin and a 2px-tall drawable
                // gets a divider from 128 to 130.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider!!.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
