package app.story.group.ui

/**
 * A double tap on the story seeks by the side it falls on (TapHandler.onDoubleClick).
 */
internal class ItemTapListener(private val host: DaldeLiaView) : (Pair<Float, Float>) -> Unit {
    override fun invoke(point: Pair<Float, Float>) {
        host.tapHandler.onDoubleClick(point)
    }
}
