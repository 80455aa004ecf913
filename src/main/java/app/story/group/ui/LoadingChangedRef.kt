package app.story.group.ui

/**
 * A touch ended: the story goes on unless it is still buffering, in which case it goes on once
 * the buffering ends.
 */
internal class LoadingChangedRef(private val receiver: DaldeLiaView) : () -> Unit {
    override operator fun invoke() {
        if (receiver.state == DaldeLiaView.DaldeLiaViewState.Buffering) {
            receiver.shouldResumeAfterBuffering = true
        } else {
            receiver.resume()
        }
    }
}
