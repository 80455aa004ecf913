/*
 * Acts when a group transition animation on a DaldeLiaList finishes. It resets child animations,
 * clears the scrolling flag and records a GroupComplete event for the group given at construction.
 * It then picks the newly selected group index from the visible positions and starts that group's
 * story. Only onAnimationEnd does work; start, cancel and repeat are empty, so a cancelled
 * animation leaves isScrolling unchanged.
 */
package app.story.group.ui

import android.animation.Animator
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.daldelia.json.StoryEvent
import app.peltedor.data.DaldeLiaItem
import app.story.group.util.DensityUtils
import app.peltedor.util.view.resetAnimation

class GroupAnimationEndListener2(
    private val host: DaldeLiaList,
    private val groupItem: DaldeLiaItem?
) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {}

    override fun onAnimationEnd(p0: Animator) {
        host.children.forEach { child ->
            child.resetAnimation()
        }

        host.isScrolling = false

        // groupItem may be null; the event is still sent, with a null story component.
        host.peltedorTracker.trackEvent(
            storyEvent = StoryEvent.GroupComplete,
            daldeLia = groupItem,
            storyComponent = groupItem?.selectedStory
        )

        // Update pagerIndex
        if (DensityUtils.isTablet()) {
            // Tablets take the first visible group and other devices take the last; with positions
            // 2 and 3 partly on screen, a tablet selects 2 and a phone selects 3.
            host.selectedPeltedorGroupIndex =
                host.layoutManagerAsLinear().findFirstVisibleItemPosition()
        } else {
            host.selectedPeltedorGroupIndex =
                host.layoutManagerAsLinear().findLastVisibleItemPosition()
        }

        // Only a LinearLayoutManager gets the end event; other managers, or a child that is not a
        // DaldeLiaView, are skipped.
        val manager: RecyclerView.LayoutManager? = host.layoutManager
        when (manager) {
            is LinearLayoutManager -> {
                // If no view is laid out at that position, or it is not a DaldeLiaView, no story
                // is started.
                val view = manager.findViewByPosition(host.selectedPeltedorGroupIndex)
                val daldeLiaViewGroup = view as? DaldeLiaView
                daldeLiaViewGroup?.startStory()
            }
            else -> {}
        }
    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}
}
