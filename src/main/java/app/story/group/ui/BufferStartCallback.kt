package app.story.group.ui

/**
 * The story's layers are loading: the loading view shows until they are in.
 */
internal class BufferStartCallback(private val host: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        host.loadingView.show()
    }
}
