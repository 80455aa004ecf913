/*
 * Pauses the receiver only when its state is Started; any other state leaves it untouched.
 */
package app.story.group.ui

internal class PauseReference(private val receiver: DaldeLiaView) : Function0<Unit> {

    override fun invoke() {
        if (receiver.state == DaldeLiaView.DaldeLiaViewState.Started) {
            receiver.pause()
        }
    }
}
