package com.app.sugarcosmetics.entity.collection

/**
 * Body of getCollectionv2: which collection, which page, the sort and the filter.
 */
class CollectionInput(
    var handle: String? = null,
    var count: Int? = null,
    var skip: Int? = null,
    var sort: String? = null,
    var filter: TextFacets? = null
)
