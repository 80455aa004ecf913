package app.story.group.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.daldelia.json.EventSender
import app.peltedor.data.DaldeLiaItem
import app.story.group.util.DensityUtils
import com.appsamurai.peltedor.Story
import e.e.view.styling.DaldeLiaStyles
import e.e.view.styling.PeltedorConfiguration

/**
 * The horizontal list of story groups in the player: one DaldeLiaView per group, the selected
 * one playing. backgroundLayout is the view behind it that swipes and dismisses fade. On phones the
 * groups run from right to left, as GroupSwitchAnimator scrolls back by the list's width to reach
 * the next group there; on tablets from left to right.
 */
class DaldeLiaList(
    context: Context,
    val backgroundLayout: View,
    val daldeLiaStyles: DaldeLiaStyles,
    val peltedorConfiguration: PeltedorConfiguration,
    val peltedorTracker: EventSender
) : RecyclerView(context) {

    var peltedorGroupItems: List<DaldeLiaItem> = emptyList()
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    var selectedPeltedorGroupIndex: Int = 0
    var isScrolling = false

    var onDismissed: () -> Unit = {}
    var onCompleted: () -> Unit = {}
    var onClosed: () -> Unit = {}
    var onActionClicked: (Story) -> Unit = {}

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, !DensityUtils.isTablet())
        adapter = GroupAdapter()
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(GroupScrollListener())
    }

    fun layoutManagerAsLinear(): LinearLayoutManager = layoutManager as LinearLayoutManager

    /**
     * Keeps the playback time on the selected group's current story.
     */
    fun updatePlayback(currentTime: Long, totalTime: Long) {
        peltedorGroupItems.getOrNull(selectedPeltedorGroupIndex)?.selectedStory?.let {
            it.currentTime = currentTime.coerceAtMost(totalTime)
        }
    }

    /**
     * A swipe that settles on another group holds the group left and starts the one shown.
     */
    private inner class GroupScrollListener : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != SCROLL_STATE_IDLE || isScrolling) return
            val position = layoutManagerAsLinear().findFirstCompletelyVisibleItemPosition()
            if (position < 0 || position == selectedPeltedorGroupIndex) return
            (layoutManagerAsLinear().findViewByPosition(selectedPeltedorGroupIndex) as? DaldeLiaView)?.pause()
            selectedPeltedorGroupIndex = position
            (layoutManagerAsLinear().findViewByPosition(position) as? DaldeLiaView)?.startStory()
        }
    }

    private inner class GroupAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = DaldeLiaView(context, this@DaldeLiaList, daldeLiaStyles, peltedorConfiguration, peltedorTracker)
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            view.onClosed = ClosedForwarder(this@DaldeLiaList)
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val view = holder.itemView as DaldeLiaView
            view.peltedorGroupItem = peltedorGroupItems[position]
            if (position == selectedPeltedorGroupIndex) {
                view.startStory()
            } else {
                view.showStory()
            }
        }

        /**
         * A group whose view leaves the list is held, as it may be gone before the swipe settles.
         */
        override fun onViewDetachedFromWindow(holder: ViewHolder) {
            (holder.itemView as DaldeLiaView).pause()
        }

        override fun getItemCount(): Int = peltedorGroupItems.size
    }
}
