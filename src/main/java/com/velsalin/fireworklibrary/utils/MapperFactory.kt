/*
 * Holds one lazily created instance of each mapper, built on first read; reading livestreamMapper
 * first also creates the product, image, unit, entity, replay and insights mappers it depends on.
 */
package com.velsalin.fireworklibrary.utils

internal object MapperFactory {

    val messageMapper by lazy { MessageMapper() }

    val unitMapper by lazy { ProductUnitMapper() }

    val imageMapper by lazy { ProductImageMapper() }

    val productMapper by lazy { ProductMapper(imageMapper, unitMapper) }

    val entityMapper by lazy { EntityMapper() }

    val replayMapper by lazy { ReplayMapper() }

    val insightsMapper by lazy { InsightsMapper() }

    val livestreamMapper by lazy {
        LivestreamMapper(productMapper, entityMapper, replayMapper, insightsMapper)
    }

    val pinnedMessageMapper by lazy {
        PinnedMessageMapper()
    }

    val payloadEntityMapper by lazy {
        PayloadEntityMapper()
    }
}
