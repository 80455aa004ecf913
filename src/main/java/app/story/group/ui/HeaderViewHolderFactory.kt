/*
 * Builds the story header on the group's header holder with its styles and configuration, and
 * binds the close, time-completed, time-updated and share hooks to callbacks tied to the same
 * DaldeLiaView.
 */
package app.story.group.ui

import app.story.pager.DaldeLiaView as StoryHeaderView

class HeaderViewHolderFactory(private val groupView: DaldeLiaView): () -> Any {
    override fun invoke(): Any {
        // StoryHeaderView is the pager package's DaldeLiaView under an import alias, not the group
        // view passed in.
        return StoryHeaderView(
            holder = groupView.binding.headerViewHolder,
            peltedorTheme = groupView.daldeLiaStyles,
            peltedorConfiguration = groupView.peltedorConfiguration
        ).also {
            it.onClosed = ClosedCallback(groupView)
            it.onTimeCompleted = ItemCompletedRef(groupView)
            it.onTimeUpdated = PlaybackTimeUpdater(groupView)
            it.onShared = OnSharedListener(groupView)
        }
    }
}
