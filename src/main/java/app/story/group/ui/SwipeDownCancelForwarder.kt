/*
 * Passes a cancelled swipe-down on to the DaldeLiaView's onSwipeDownCancel handler.
 */
package app.story.group.ui

class SwipeDownCancelForwarder(private val groupView: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        groupView.onSwipeDownCancel()
    }
}
