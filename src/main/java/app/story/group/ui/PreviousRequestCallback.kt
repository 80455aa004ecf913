package app.story.group.ui

/**
 * A layer asks for the previous story.
 */
internal class PreviousRequestCallback(private val host: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        host.showPrevious()
    }
}
