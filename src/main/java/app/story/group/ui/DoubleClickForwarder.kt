/*
 * Passes a double-click coordinate pair straight to TapHandler.onDoubleClick.
 */
package app.story.group.ui

internal class DoubleClickForwarder(private val tapHandler: TapHandler) : (Pair<Float, Float>) -> Unit {
    override fun invoke(p1: Pair<Float, Float>) {
        tapHandler.onDoubleClick(p1)
    }
}
