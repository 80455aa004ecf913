package com.app.sugarcosmetics.entity.collection

/**
 * The collection itself.
 */
class CollectionDetails(
    val collection_id: Long? = null,
    val title: String? = null,
    val body_html: String? = null
)
