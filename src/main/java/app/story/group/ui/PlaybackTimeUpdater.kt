/*
 * Saves the current time on the selected item, if any, then passes both times to the host's list.
 */
package app.story.group.ui

internal class PlaybackTimeUpdater(private val host: DaldeLiaView) : Function2<Long, Long, Unit> {

    override fun invoke(currentTime: Long, totalTime: Long) {
        host.selectedPeltedorItem?.sessionTime = currentTime
        host.daldeLiaList.updatePlayback(currentTime, totalTime)
    }
}
