package app.story.group.ui

/**
 * A layer asks for the next story.
 */
internal class NextRequestCallback(private val host: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        host.onSeekForward()
    }
}
