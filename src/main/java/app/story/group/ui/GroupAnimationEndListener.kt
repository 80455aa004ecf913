/*
 * Finishes a group switch once its animation ends: clears focus from every child, marks the list
 * as no longer scrolling, stores a new selected index taken from the visible range and starts the
 * story in the view at that index. Start, repeat and cancel events do nothing here.
 */
package app.story.group.ui

import android.animation.Animator
import androidx.recyclerview.widget.LinearLayoutManager
import app.story.group.util.DensityUtils
import app.story.group.util.view.ViewFocusUtils
import androidx.core.view.children

internal class GroupAnimationEndListener(private val peltedorView: DaldeLiaList) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        // Clears focus on each element children yields for the list before the selection changes.
        peltedorView.children.forEach {
            ViewFocusUtils.clear(it)
        }

        peltedorView.isScrolling = false

        // Tablets take the first visible position, other devices the last.
        peltedorView.selectedPeltedorGroupIndex = when (DensityUtils.isTablet()) {
            true -> peltedorView.layoutManagerAsLinear().findFirstVisibleItemPosition()
            false -> peltedorView.layoutManagerAsLinear().findLastVisibleItemPosition()
        }

        (peltedorView.layoutManager as? LinearLayoutManager)?.findViewByPosition(peltedorView.selectedPeltedorGroupIndex)
            ?.let { it as? DaldeLiaView }?.startStory()

    }

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
