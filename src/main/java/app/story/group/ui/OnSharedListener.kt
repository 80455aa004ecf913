package app.story.group.ui

/**
 * The share chooser covers the story, so the group pauses when it opens.
 */
internal class OnSharedListener(private val groupView: DaldeLiaView) : () -> Unit {
    override fun invoke() {
        groupView.pause()
    }
}
