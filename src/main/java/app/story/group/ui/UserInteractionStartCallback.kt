package app.story.group.ui

/**
 * A layer is being used (a poll held): the story holds meanwhile.
 */
internal class UserInteractionStartCallback(private val host: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        PauseReference(host).invoke()
    }
}
