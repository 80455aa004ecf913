package com.app.sugarcosmetics.entity.collection

/**
 * The collection itself.
 */
class CollectionDetails(
    var collection_id: Long? = null,
    var title: String? = null,
    var body_html: String? = null
)
