package app.story.group.ui

/**
 * Moves the current story's time to a fraction (0 to 1) of its duration.
 */
internal class ProgressChangeRef(private val receiver: DaldeLiaView) : (Float) -> Unit {
    override operator fun invoke(progress: Float) {
        val item = receiver.selectedPeltedorItem ?: return
        item.currentTime = (item.duration * progress).toLong()
        receiver.onItemTimeUpdated(item.currentTime, item.duration)
    }
}
