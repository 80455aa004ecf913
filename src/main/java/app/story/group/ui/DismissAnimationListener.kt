/*
 * Completes a swipe-to-dismiss once its scale animation ends. It notifies the animated story view,
 * logs Dismissed for that view's group and story, and drops the layout manager. After 200 ms it
 * calls onDismissed and restores the black backdrop.
 */
package app.story.group.ui

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import app.daldelia.json.StoryEvent
import app.story.group.util.AnimationEndAdapter

class DismissAnimationListener(private val group: DaldeLiaView, private val view: DaldeLiaList) :
    AnimationEndAdapter() {
    override fun onAnimationEnd(animation: Animation?) {
        group.onDismissStarted()

        view.peltedorTracker.trackEvent(
            StoryEvent.Dismissed,
            group.peltedorGroupItem,
            group.peltedorGroupItem?.selectedStory
        )

        view.layoutManager = null
        Handler(Looper.getMainLooper()).postDelayed({ onDismissDelayed(view) }, 200)
    }

    companion object {
        private fun onDismissDelayed(view: DaldeLiaList) {
            view.onDismissed.invoke()
            view.backgroundLayout.setBackgroundColor(Color.BLACK)
        }
    }
}
