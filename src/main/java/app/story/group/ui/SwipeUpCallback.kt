package app.story.group.ui

/**
 * A swipe up on the story opens its action (SwipeUpRef).
 */
internal class SwipeUpCallback(private val host: DaldeLiaView) : (Pair<Float, Float>) -> Unit {
    override fun invoke(point: Pair<Float, Float>) {
        host.controls.onSwipeUp?.invoke(point)
    }
}
