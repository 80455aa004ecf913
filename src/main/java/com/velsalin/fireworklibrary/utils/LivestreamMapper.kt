/*
 * Turns a LivestreamDto into a Livestream by sending nested parts to the injected entity,
 * insights, replay and product mappers, then keys the products by id. MapperFactory supplies these
 * mapper instances.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.LiveStreamStatus

internal class LivestreamMapper(
    val productMapper: ProductMapper,
    val entityMapper: EntityMapper,
    val replayMapper: ReplayMapper,
    val insightsMapper: InsightsMapper
) : Mapper<LivestreamDto, Livestream> {

    override fun map(input: LivestreamDto): Livestream {

        // Only disabledEntities, highlightedEntity and pinnedMessage are treated as optional here;
        // a missing pinned message gives a null pinnedMessage, and videoUrl comes from the
        // replay's url.
        return Livestream(
            chatEnabled = input.chatEnabled,
            disabledEntities = input.disabledEntities?.let { input.disabledEntities?.let { entityMapper.mapList(it) } },
            eventName = input.eventName,
            hostUserName = input.hostUserName,
            playbackUrl = input.playbackUrl,
            highlightedEntity = input.highlightedEntity?.let { entityMapper.map(it) },
            pinnedMessage = input.pinnedMessage?.message,
            insights = insightsMapper.map(input.insights),
            status = LiveStreamStatus.fromString(input.status),
            viewersCountEnabled = input.viewersCountEnabled,
            webShareUrl = input.webShareUrl,
            replay = replayMapper.map(input.replay),
            products = input.products.let { toProductMap(productMapper.mapList(it)) },
            videoUrl = input.replay.url
        )
    }
}

/**
 * Keys products by id in list order; a repeated id replaces the earlier value but keeps its first
 * position, so ids a, b, a give keys a, b.
 */
fun toProductMap(products: List<Product>): LinkedHashMap<String, Product> {
    val map = LinkedHashMap<String, Product>(products.size)
    products.forEach {
        map.put(it.id, it)
    }
    return map
}
