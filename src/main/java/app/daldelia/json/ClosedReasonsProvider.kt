/*
 * Returns a new two-item list per call: Dismissed, then LastGroupCompleted.
 */
package app.daldelia.json

object ClosedReasonsProvider : () -> List<StoryEvent> {
    override fun invoke(): List<StoryEvent> {
        return listOf(StoryEvent.Dismissed, StoryEvent.LastGroupCompleted)
    }
}
