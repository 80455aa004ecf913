package app.story.group.ui

/**
 * The VOD play/pause button resumed the story.
 */
internal class UserResumeCallback(private val groupView: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        groupView.resume()
    }
}
