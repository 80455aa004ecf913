package app.story.group.ui

/**
 * A long press on the story holds it.
 */
internal class PauseCallback(private val host: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        host.tapHandler.onLongPress()
    }
}
