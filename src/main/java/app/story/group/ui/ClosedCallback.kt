/*
 * Handles a close from the story header: it records a Closed event for the current group and
 * selected item, pauses the view, then notifies its onClosed listener.
 */
package app.story.group.ui

import app.daldelia.json.StoryEvent

class ClosedCallback(private val groupView: DaldeLiaView): () -> Unit {
    override fun invoke() {
        groupView.peltedorTracker.trackEvent(
            storyEvent = StoryEvent.Closed,
            daldeLia = groupView.peltedorGroupItem,
            storyComponent = groupView.selectedPeltedorItem
        )

        groupView.pause()
        groupView.onClosed.invoke()
    }
}
