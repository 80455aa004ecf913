package com.app.sugarcosmetics.entity.collection

/**
 * Body of CollectionResponse.
 */
class CollectionResbody(
    val collection: CollectionDetails? = null,
    val result: ArrayList<Result>? = null,
    val bannerImages: ArrayList<Banner>? = null,
    val stickyText: String? = null,
    val bulk_buy: String? = null,
    val textFacets: TextFacets? = null,
    val selectedtextFacets: TextFacets? = null
)
