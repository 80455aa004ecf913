/*
 * Closes the story list. It tells the first child story view that dismissal started and logs a
 * Dismissed event for the selected group and its selected story. It then detaches the layout
 * manager, and after 200 ms on the main thread it calls onDismissed and resets the backdrop to
 * black.
 */
package app.story.group.ui

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import app.daldelia.json.StoryEvent

class DismissAction(private val view: DaldeLiaList) : () -> Unit {
    override fun invoke() {
        dismiss()
    }

    private fun dismiss() {
        val firstChild = view.getChildAt(0)
        // If the first child is missing or is not a DaldeLiaView, the dismiss-start callback is
        // skipped.
        val firstView = firstChild as? DaldeLiaView ?: null
        firstView?.onDismissStarted()

        // selectedPeltedorGroupIndex must be a valid index into peltedorGroupItems, or this lookup
        // throws.
        val newDaldeLiaItem =
            view.peltedorGroupItems[view.selectedPeltedorGroupIndex]
        view.peltedorTracker.trackEvent(
            StoryEvent.Dismissed,
            newDaldeLiaItem,
            newDaldeLiaItem.selectedStory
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
