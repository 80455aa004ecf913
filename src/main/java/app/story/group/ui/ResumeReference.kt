/*
 * Resumes the receiver whenever invoked, without checking its state.
 */
package app.story.group.ui

internal class ResumeReference(private val receiver: DaldeLiaView) : Function0<Unit> {

    override fun invoke() {
        receiver.resume()
    }
}
