/*
 * Calls onTouchUp on the tap handler each time it is invoked.
 */
package app.story.group.ui

internal class TouchUpReference(private val receiver: TapHandler) : Function0<Unit> {

    override fun invoke() {
        receiver.onTouchUp()
    }
}
