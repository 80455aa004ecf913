/*
 * Stops the pager's header view, but only while the DaldeLiaView is Started; in any other state it
 * does nothing.
 */
package app.story.group.ui

class HeaderShowAction(private val groupView: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        if (groupView.state == DaldeLiaView.DaldeLiaViewState.Started) {
            groupView.pagerDaldeLiaView().headerView.onStop()
        }
    }
}
