package app.story.group.ui

/**
 * The layer is done with: the story goes on, or once loaded when it is still loading.
 */
internal class UserInteractionEndCallback(private val host: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        LoadingChangedRef(host).invoke()
    }
}
