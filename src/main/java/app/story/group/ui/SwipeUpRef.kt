package app.story.group.ui

/**
 * A swipe up opens the current story's action link, when it has one.
 */
internal class SwipeUpRef(private val receiver: DaldeLiaView) : (Pair<Float, Float>) -> Unit {
    override operator fun invoke(touchPoint: Pair<Float, Float>) {
        val actionUrl = receiver.selectedPeltedorItem?.media?.actionUrl ?: return
        receiver.onSwipeUp(actionUrl to null)
    }
}
