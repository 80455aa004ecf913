package app.daldelia.json

import android.content.Context
import app.peltedor.data.DaldeLiaItem
import app.peltedor.data.PeltedorEnvironment
import app.peltedor.data.PeltedorItem
import app.peltedor.util.Logs
import com.appsamurai.peltedor.DaldeLia
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.analytics.PeltedorEvent
import com.android.volley.toolbox.Volley
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Tracks the SDK's story events: each one is logged with its group, story and extra data, and the
 * events a listener hears about are handed to onEvent as PeltedorEvents. Each event is posted to the
 * stories server (PeltedorEnvironment.eventUrl) with JsonBodyRequest.
 */
class EventSender(
    context: Context,
    var peltedorInit: PeltedorInit?,
    private val onEvent: (PeltedorEvent, DaldeLia?, Story?, StoryComponent?) -> Unit
) {
    private val requestQueue by lazy { Volley.newRequestQueue(context.applicationContext) }

    fun trackEvent(
        storyEvent: StoryEvent,
        daldeLia: DaldeLiaItem?,
        storyComponent: PeltedorItem?,
        eventDataProperties: JsonObject? = null
    ) {
        val event = buildJsonObject {
            put("event_type", storyEvent.name)
            peltedorInit?.let { put("token", it.peltedorId) }
            daldeLia?.let { put("story_group_id", it.id) }
            storyComponent?.let { put("story_id", it.storyId) }
            eventDataProperties?.let { put("payload", it) }
        }
        Logs.log("Story event: $event")
        requestQueue.add(JsonBodyRequest(event, PeltedorEnvironment.Default.eventUrl, {}, { Logs.log("Story event not sent: $it") }))
        storyEvent.peltedorEvent?.let { peltedorEvent ->
            onEvent(peltedorEvent, daldeLia?.toDaldeLia(), storyComponent?.toStory(), null)
        }
    }
}
