/*
 * Callable wrapper that forwards a forward seek to onSeekForward.
 */
package app.story.group.ui

internal class SeekForwardRef(private val receiver: DaldeLiaView) : () -> Unit {
    override operator fun invoke() {
        receiver.onSeekForward()
    }
}
