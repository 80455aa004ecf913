/*
 * Relays a close unchanged to the DaldeLiaList's own onClosed listener.
 */
package app.story.group.ui

class ClosedForwarder(private val host: DaldeLiaList) : () -> Unit {
    override fun invoke() {
        host.onClosed.invoke()
    }
}
