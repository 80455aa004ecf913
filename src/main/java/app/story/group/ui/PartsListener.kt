/*
 * Hands seek-bar segment pairs to the VOD control, and does nothing when there is no control.
 */
package app.story.group.ui

internal class PartsListener(private val group: DaldeLiaView) : (List<Pair<Int, Float>>) -> Unit {
    override operator fun invoke(parts: List<Pair<Int, Float>>) {
        group.getVodControls().control?.setSeekParts(parts)
    }
}
