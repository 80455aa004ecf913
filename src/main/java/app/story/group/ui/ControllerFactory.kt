/*
 * Builds a new StoryControls on each call, with every callback tied to the given story view,
 * mostly through small wrapper objects. Callers that wire several players get separate instances.
 */
package app.story.group.ui

internal class ControllerFactory(private val view: DaldeLiaView) : () -> StoryControls {
    override operator fun invoke(): StoryControls {
        val controls = StoryControls()
        controls.onNextClick = NextClickRef(view)
        controls.onPreviousClick = PreviousClickRef(view)
        controls.onSeekBackward = { view.showPrevious() }
        controls.onSeekForward = SeekForwardRef(view)
        controls.onToggleControls = ToggleControlsRef(view)
        // The story-start hook reuses the view's horizontal-swipe handler.
        controls.onStoryStart = view.onSwipeHorizontal
        controls.onStoryEnd = ItemCompletedRef(view)
        controls.onClose = ClosedCallback(view)
        controls.onProgressChange = ProgressChangeRef(view)
        controls.onSwipeUp = SwipeUpRef(view)
        controls.onPause = PauseReference(view)
        controls.onResume = LoadingChangedRef(view)
        controls.onUserTouchEnded = view.onTouchUp
        return controls
    }
}
