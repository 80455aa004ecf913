/*
 * Builds a new StoryView on each call from the host's layer view, styles and tracker, then points
 * each callback it sets at a small wrapper that calls back into that same host. Every invocation
 * returns a fresh view with fresh wrapper objects.
 */
package app.story.group.ui

import android.content.Context
import app.peltedor.layer.views.StoryView

internal class LayerViewFactory(
    private val context: Context,
    private val host: DaldeLiaView
) : Function0<StoryView> {

    override fun invoke(): StoryView {
        val storyView = StoryView(
            context,
            host.binding.peltedorLayerView,
            host.daldeLiaStyles,
            host.peltedorTracker
        )

        // All hooks are assigned before the view is returned, so callers never receive a view with
        // these callbacks unset.
        storyView.onSeekTap = ItemTapListener(host)
        storyView.onTap = GroupTapListener(host)
        storyView.onPause = PauseCallback(host)
        storyView.onResume = ResumeCallback(host)
        storyView.onSwipeUp = SwipeUpCallback(host)
        storyView.onUserInteractionStart = UserInteractionStartCallback(host)
        storyView.onUserInteractionEnd = UserInteractionEndCallback(host)
        storyView.onActionClick = ActionClickCallback(host)
        storyView.onUserReaction = UserReactionCallback(host)
        storyView.onBufferStart = BufferStartCallback(host)
        storyView.onBufferEnd = BufferEndCallback(host)
        storyView.onNextRequest = NextRequestCallback(host)
        storyView.onPreviousRequest = PreviousRequestCallback(host)
        storyView.onItemTimeUpdated = ItemTimeUpdatedReference(host)
        storyView.onShowLoading = LoadingViewShower(host)

        return storyView
    }
}
