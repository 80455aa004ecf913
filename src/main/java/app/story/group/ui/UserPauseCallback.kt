package app.story.group.ui

/**
 * The VOD play/pause button paused the story.
 */
internal class UserPauseCallback(private val groupView: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        groupView.pause()
    }
}
