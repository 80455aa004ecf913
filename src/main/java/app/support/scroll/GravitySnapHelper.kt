package app.support.scroll

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list so that an item lines up with its start (Gravity.START) or its end
 * (Gravity.END) when a scroll settles; other gravities snap to the centre as LinearSnapHelper does.
 */
class GravitySnapHelper(private val gravity: Int) : LinearSnapHelper() {

    private var helper: OrientationHelper? = null

    private fun helperFor(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = helper
        if (current != null && current.layoutManager === layoutManager) return current
        return OrientationHelper.createHorizontalHelper(layoutManager).also { helper = it }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        if (!layoutManager.canScrollHorizontally() || (gravity != Gravity.START && gravity != Gravity.END)) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView) ?: intArrayOf(0, 0)
        }
        val h = helperFor(layoutManager)
        val distance = if (gravity == Gravity.START) {
            h.getDecoratedStart(targetView) - h.startAfterPadding
        } else {
            h.getDecoratedEnd(targetView) - h.endAfterPadding
        }
        return intArrayOf(distance, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is LinearLayoutManager || !layoutManager.canScrollHorizontally() ||
            (gravity != Gravity.START && gravity != Gravity.END)
        ) {
            return super.findSnapView(layoutManager)
        }
        val h = helperFor(layoutManager)
        if (gravity == Gravity.START) {
            // At the end of the list the last item stays where it is instead of being pulled back.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) return null
            val position = layoutManager.findFirstVisibleItemPosition()
            if (position == RecyclerView.NO_POSITION) return null
            val child = layoutManager.findViewByPosition(position) ?: return null
            // The first visible item is kept when at least half of it shows, else the next one.
            val visible = h.getDecoratedEnd(child)
            return if (visible >= h.getDecoratedMeasurement(child) / 2 && visible > 0) child
            else layoutManager.findViewByPosition(position + 1)
        } else {
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) return null
            val position = layoutManager.findLastVisibleItemPosition()
            if (position == RecyclerView.NO_POSITION) return null
            val child = layoutManager.findViewByPosition(position) ?: return null
            val visible = h.totalSpace - h.getDecoratedStart(child)
            return if (visible >= h.getDecoratedMeasurement(child) / 2) child
            else layoutManager.findViewByPosition(position - 1)
        }
    }
}
