/*
 * Callable wrapper that tells the view a seek has started.
 */
package app.story.group.ui

internal class SeekStartedRef(private val receiver: DaldeLiaView) : () -> Unit {
    override operator fun invoke() {
        receiver.onSeekStarted()
    }
}
