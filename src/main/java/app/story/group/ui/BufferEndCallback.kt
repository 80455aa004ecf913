package app.story.group.ui

/**
 * The story's layers are in: the loading view goes.
 */
internal class BufferEndCallback(private val host: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        host.loadingView.hide()
    }
}
