/*
 * Forwards a long press to TapHandler.onLongPress with no extra logic.
 */
package app.story.group.ui

internal class LongPressForwarder(private val tapHandler: TapHandler) : () -> Unit {
    override fun invoke() {
        tapHandler.onLongPress()
    }
}
