package app.story.group.ui

import app.story.pager.StoryHeaderView

class HeaderViewHolderFactory(private val groupView: DaldeLiaView): () -> Any {
    override fun invoke(): Any {
        // Builds the header with this group view's styling and theme, then attaches close, timer
        // and share listeners.
        return StoryHeaderView(
            container = groupView.binding.stHeaderViewHolder,
            containerStyling = groupView.containerStyling,
            theme = groupView.theme
        ).also {
            it.onClosed = ClosedCallback(groupView)
            it.onTimeCompleted = OnTimeCompletedListener(groupView)
            it.onTimeUpdated = OnTimeUpdatedListener(groupView)
            it.onShared = OnSharedListener(groupView)
        }
    }
}
