/*
 * For each swipe-down step, notifies the view, reports the offset to onSwipeDown, then moves the
 * view by setting its y to that offset.
 */
package app.story.group.ui

class SwipeDownMoveForwarder(private val groupView: DaldeLiaView) : (Float) -> Unit {
    override fun invoke(swipeDownYDelta: Float) {
        groupView.onSwipeDownMove()

        groupView.onSwipeDown.invoke(swipeDownYDelta)

        groupView.y = swipeDownYDelta
    }
}
