package app.story.group.ui

/**
 * A tap on the next side skips to the next story.
 */
internal class NextClickRef(private val receiver: DaldeLiaView) : () -> Unit {
    override operator fun invoke() {
        receiver.onSeekForward()
    }
}
