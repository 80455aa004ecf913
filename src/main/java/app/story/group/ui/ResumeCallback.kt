package app.story.group.ui

/**
 * The finger is lifted: the story goes on.
 */
internal class ResumeCallback(private val host: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        host.tapHandler.onTouchUp()
    }
}
