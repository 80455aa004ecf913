package com.velsalin.fireworklibrary.livestream.data.model

import com.velsalin.fireworklibrary.data.Entity
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.models.LiveStreamStatus

/**
 * A live stream: where to play it (live or replay), its status, chat settings, pinned message,
 * highlighted entity, counters and products.
 */
data class Livestream(
    val id: String = "",
    val streamId: String = id,
    val chatEnabled: Boolean = false,
    val disabledEntities: List<Entity>? = null,
    val eventName: String? = null,
    val hostUserName: String? = null,
    val playbackUrl: String? = null,
    val highlightedEntity: Entity? = null,
    val pinnedMessage: String? = null,
    val insights: Insights? = null,
    var status: LiveStreamStatus = LiveStreamStatus.IDLE,
    val viewersCountEnabled: Boolean = false,
    val webShareUrl: String? = null,
    val replay: Replay? = null,
    val products: LinkedHashMap<String, Product> = LinkedHashMap(),
    val videoUrl: String? = null
)
