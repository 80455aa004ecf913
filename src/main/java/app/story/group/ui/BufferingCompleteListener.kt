/*
 * Finishes a buffering phase. It hides the loading view, marks the story loaded, resumes playback
 * if that was requested, and queues the entries registered for whatever plays next. Next is the
 * following story in this group or, after the group's last story, the first story of the following
 * group. Those entries are added to the view model's pending set and processed at once.
 */
package app.story.group.ui

import app.story.group.util.ListUtils

internal class BufferingCompleteListener(private val view: DaldeLiaView) :
    (Int?) -> Unit {
    override operator fun invoke(number: Int?) {
        // Acts only while in the Buffering state, so a repeat call after the switch to Loaded does
        // nothing.
        if (view.state == DaldeLiaView.LoadingState.Buffering) {
            view.loadingView.hide()

            view.state = DaldeLiaView.LoadingState.Loaded
            // A null number leaves the current item's index as it was.
            number?.let { view.currentItem?.index = it }
            if (view.shouldResumeAfterBuffering) {
                view.resumeAfterBuffering()
            }
            val viewModel = view.viewModel
            val groupItem = view.peltedorGroupItem
            val item = view.currentItem
            if (groupItem != null && item != null) {
                val nextGroup = ListUtils.findNext(viewModel.peltedorGroupItems) { it.id == groupItem.id }
                val nextItem = ListUtils.findNext(groupItem.stories) { it.id == item.id }
                // Entries registered for the following story, or for the first story of the following group
                val items = if (nextItem != null) {
                    viewModel.groupItemMap[groupItem.id]?.get(nextItem.id)
                } else if (nextGroup != null) {
                    // The following group must hold at least one story for this lookup.
                    viewModel.groupItemMap[nextGroup.id]?.get(nextGroup.stories.first().id)
                } else {
                    null
                }
                if (items != null) {
                    // Reports a pending change unless the new entries already cover every pending
                    // and processed item.
                    viewModel.onPendingChanged(
                        !items.containsAll(viewModel.pendingItems + viewModel.processedItems)
                    )
                    viewModel.pendingItems.addAll(items)
                    viewModel.processPending()
                }
            }
        }
    }
}
