package app.story.group.ui

/**
 * The seek on the VOD controls ended: a started group goes on playing.
 */
internal class FooterGroupCallback(private val groupView: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        if (groupView.state == DaldeLiaView.DaldeLiaViewState.Started) {
            groupView.resume()
        }
    }
}
