/*
 * Callable wrapper that forwards a finished story to onItemCompleted.
 */
package app.story.group.ui

internal class ItemCompletedRef(private val receiver: DaldeLiaView) : () -> Unit {
    override operator fun invoke() {
        receiver.onItemCompleted()
    }
}
