/*
 * Forwards nullable current and total times to the receiver's onItemTimeUpdated unchanged.
 */
package app.story.group.ui

internal class ItemTimeUpdatedReference(private val receiver: DaldeLiaView) : Function2<Long?, Long?, Unit> {

    override fun invoke(currentTime: Long?, totalTime: Long?) {
        receiver.onItemTimeUpdated(currentTime, totalTime)
    }
}
