/*
 * Shows the host's loading view each time it is invoked.
 */
package app.story.group.ui

internal class LoadingViewShower(private val host: DaldeLiaView) : Function0<Unit> {

    override fun invoke() {
        host.loadingView.show()
    }
}
