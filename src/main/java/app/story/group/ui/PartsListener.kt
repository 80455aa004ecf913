package app.story.group.ui

/**
 * Passes the seek parts on to the VOD control.
 */
internal class PartsListener(private val group: DaldeLiaView) : (List<*>) -> Unit {
    override operator fun invoke(parts: List<*>) {
        // Does nothing while the VOD controls hold no control.
        group.getVodControls().control?.setSeekParts(parts)
    }
}
