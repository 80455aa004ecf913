package app.peltedor

import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.DaldeLia
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.analytics.PeltedorEvent

/**
 * Forwards each analytics event unchanged to the PeltedorView; group, story and component may be
 * null and are passed through as they are.
 */
internal class StoryEventHandler(private val receiver: PeltedorView) : (PeltedorEvent, DaldeLia?, Story?, StoryComponent?) -> Unit {
    override fun invoke(peltedorEvent: PeltedorEvent, daldeLia: DaldeLia?, story: Story?, storyComponent: StoryComponent?) {
        receiver.onStoryEvent(peltedorEvent, daldeLia, story, storyComponent)
    }
}
