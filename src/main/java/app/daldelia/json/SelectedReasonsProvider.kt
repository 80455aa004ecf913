/*
 * Returns a new list of three events: Selected, ProgrammaticallySelected, DeepLinkOpened.
 */
package app.daldelia.json

object SelectedReasonsProvider : () -> List<StoryEvent> {
    override fun invoke(): List<StoryEvent> {
        return listOf(StoryEvent.Selected, StoryEvent.ProgrammaticallySelected, StoryEvent.DeepLinkOpened)
    }
}
