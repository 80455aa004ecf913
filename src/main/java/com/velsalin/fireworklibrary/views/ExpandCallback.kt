/*
 * Reacts to expand and collapse events of the pinned text view. The down-arrow icon is shown when
 * expanding starts and hidden when collapsing starts. When either animation ends, setChanged is
 * called with the inverse of the view's expandState.
 */
package com.velsalin.fireworklibrary.views

import android.view.View
import android.widget.ImageView
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.views.expandlayout.Callback
import com.velsalin.fireworklibrary.views.expandlayout.ExpandTextView

class ExpandCallback(private val fragment: BaseVideoViewFragment<*>) : Callback {
    override fun onExpandStart() {
        // The !! throws if the fragment has no view or the layout has no im_arrow_down.
        fragment.view?.findViewById<ImageView>(R.id.im_arrow_down)!!.visibility =
            View.VISIBLE
    }

    override fun onPreExpand() {

    }

    override fun onCollapseStart() {
        fragment.view?.findViewById<ImageView>(R.id.im_arrow_down)!!.visibility =
            View.GONE
    }

    override fun onCollapseEnd() {
        // tv_pin is looked up twice: once to read expandState and once to call setChanged.
        fragment.view?.findViewById<ExpandTextView>(R.id.tv_pin)!!
            .setChanged(!fragment.view?.findViewById<ExpandTextView>(R.id.tv_pin)!!.expandState)
    }

    override fun onExpandEnd() {
        fragment.view?.findViewById<ExpandTextView>(R.id.tv_pin)!!
            .setChanged(!fragment.view?.findViewById<ExpandTextView>(R.id.tv_pin)!!.expandState)
    }
}
