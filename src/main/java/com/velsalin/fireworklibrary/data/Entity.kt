package com.velsalin.fireworklibrary.data

/**
 * Something a live stream can point at (a product, a link, ...), by type and id.
 */
data class Entity(
    val entityType: String,
    val entityId: String
)
