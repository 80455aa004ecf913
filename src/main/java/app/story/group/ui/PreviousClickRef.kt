package app.story.group.ui

/**
 * A tap on the previous side goes back one story.
 */
internal class PreviousClickRef(private val receiver: DaldeLiaView) : (Boolean) -> Unit {
    override operator fun invoke(byUser: Boolean) {
        receiver.showPrevious()
    }
}
