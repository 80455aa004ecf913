package app.story.group.ui

/**
 * A tap on the story: the tap handler goes back on the left half and on elsewhere.
 */
internal class GroupTapListener(private val host: DaldeLiaView) : (Pair<Float, Float>) -> Unit {
    override fun invoke(point: Pair<Float, Float>) {
        host.tapHandler.onTap(point)
    }
}
