/*
 * Base list adapter for feed grids that leaves view holders and binding to subclasses. On
 * attachment to a RecyclerView it stores the view and reads line counts and a corner radius from
 * the view model's text and image styles. Subclasses read these through protected getters, so the
 * values keep their defaults until attachment. The shared click listener turns a clicked view's
 * tag into an item index for the event handler. The feed-over flag is only stored here for callers
 * to read.
 */
package com.velsalin.fireworklibrary.adapters

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.views.FeedViewModel
import com.velsalin.fireworklibrary.views.OnItemClickedListener

abstract class FeedAdapter<T : Any>(
    private val eventHandler: OnItemClickedListener,
    private val viewModel: FeedViewModel<T>,
    private val embedInstance: EmbedInstance,
    diffUtil: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffUtil) {

    /**
     * Set on attach; getRecyclerView before onAttachedToRecyclerView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    private var textSize = 0
    private var lines = 2
    private var maxLines = 2
    private var radius = 0f
    private var feedOver = false

    /**
     * Public wrapper over ListAdapter's protected getItem.
     */
    fun getItem2(position: Int): T = getItem(position)

    /**
     * One lazily created listener is shared by all items; views must carry their index as an Int
     * tag, since another tag type throws ClassCastException and a null tag is ignored.
     */
    protected val thumbnailClickedHandler: View.OnClickListener by lazy {
        View.OnClickListener { v ->
            v?.run {
                tag?.let { s ->
                    eventHandler.onItemSelected(s as Int)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setRecyclerView(recyclerView)

        textSize = getRecyclerView().context.resources.getDimensionPixelSize(R.dimen.fw_font_size_14)

        // Styled attributes are read by index, so each attribute's place in this array is the
        // index passed to the typed getters below.
        val attrIds = intArrayOf(
            android.R.attr.textColor,
            android.R.attr.textSize,
            android.R.attr.lines,
            R.attr.maxLines,
            android.R.attr.gravity
        )
        val radiusAttrs = intArrayOf(
            android.R.attr.radius,
            android.R.attr.bottomLeftRadius,
            android.R.attr.bottomRightRadius,
            android.R.attr.topLeftRadius,
            android.R.attr.topRightRadius,
        )

        val textStyleAttr = getRecyclerView().context?.obtainStyledAttributes(viewModel.textStyle, attrIds)
        val imageStyleAttr =
            getRecyclerView().context?.obtainStyledAttributes(viewModel.imageStyle, radiusAttrs)

        try {
            lines = textStyleAttr?.getInt(attrIds.indexOf(android.R.attr.lines), lines) ?: lines
            maxLines = textStyleAttr?.getInt(attrIds.indexOf(R.attr.maxLines), lines) ?: lines

            // Returned in pixels; 0f stays when the style omits radius or the context is null.
            radius = imageStyleAttr?.getDimension(radiusAttrs.indexOf(android.R.attr.radius), radius) ?: radius

        } catch (ex: Exception) {
            Util.logError(ex.toString(), "ErrorLog", ex.toString(), false)
        } finally {
            textStyleAttr?.recycle()
            imageStyleAttr?.recycle()
        }
    }

    protected fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    protected fun setRecyclerView(view: RecyclerView) {
        this.recyclerView = view
    }

    protected fun getLines(): Int {
        return lines
    }

    protected fun getMaxLines(): Int {
        return maxLines
    }

    protected fun getRadius(): Float {
        return radius
    }

    fun isFeedOver(): Boolean {
        return feedOver
    }
    fun setFeedOver(feedOver: Boolean) {
        this.feedOver = feedOver
    }

}
