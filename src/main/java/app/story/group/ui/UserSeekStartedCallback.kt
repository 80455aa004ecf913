package app.story.group.ui

/**
 * The user took the VOD seek bar: the story stops moving while it is dragged.
 */
internal class UserSeekStartedCallback(private val groupView: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        groupView.onSeekStarted()
    }
}
