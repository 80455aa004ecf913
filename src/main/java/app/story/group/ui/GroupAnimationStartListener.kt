package app.story.group.ui

import android.animation.Animator
import androidx.recyclerview.widget.LinearLayoutManager

internal class GroupAnimationStartListener(private val peltedorView: DaldeLiaList) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    /**
     * Pauses and then shows the view at the selected index. Nothing happens if the layout manager
     * isn't linear or the child isn't a DaldeLiaView.
     */
    override fun onAnimationStart(animator: Animator) {
        (peltedorView.layoutManager as? LinearLayoutManager)?.also { layoutManager ->
            (layoutManager.findViewByPosition(peltedorView.selectedPeltedorGroupIndex) as? DaldeLiaView)?.pause()

            (layoutManager.findViewByPosition(peltedorView.selectedPeltedorGroupIndex) as? DaldeLiaView)?.showStory()

        }
    }
}
