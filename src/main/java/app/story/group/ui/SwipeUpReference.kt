/*
 * Passes the swipe's string pair, whose second part may be null, straight to the receiver's
 * onSwipeUp.
 */
package app.story.group.ui

internal class SwipeUpReference(private val receiver: DaldeLiaView) : Function1<Pair<String, String?>, Unit> {

    override fun invoke(swipeData: Pair<String, String?>) {
        receiver.onSwipeUp(swipeData)
    }
}
