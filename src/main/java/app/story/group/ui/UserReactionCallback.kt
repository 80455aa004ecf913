package app.story.group.ui

import app.daldelia.json.StoryEvent
import app.peltedor.data.PeltedorLayerItem
import com.appsamurai.peltedor.StoryComponent
import kotlinx.serialization.json.JsonObject

/**
 * A customer's reaction to a layer (a poll answer) is tracked with the group and story on screen.
 */
internal class UserReactionCallback(private val host: DaldeLiaView) : (StoryEvent, PeltedorLayerItem, StoryComponent, JsonObject?) -> Unit {
    override fun invoke(event: StoryEvent, layerItem: PeltedorLayerItem, component: StoryComponent, payload: JsonObject?) {
        host.peltedorTracker.trackEvent(event, host.peltedorGroupItem, host.selectedPeltedorItem, payload)
    }
}
