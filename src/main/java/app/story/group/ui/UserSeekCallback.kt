package app.story.group.ui

import app.daldelia.json.StoryEvent

/**
 * The user let go of the VOD seek bar at a percentage of the story: the story's time moves there
 * and the seek is tracked.
 */
internal class UserSeekCallback(private val groupView: DaldeLiaView) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        val item = groupView.selectedPeltedorItem ?: return
        item.currentTime = item.duration * progress / 100
        groupView.onItemTimeUpdated(item.currentTime, item.duration)
        groupView.peltedorTracker.trackEvent(StoryEvent.IVodSeeked, groupView.peltedorGroupItem, item)
    }
}
