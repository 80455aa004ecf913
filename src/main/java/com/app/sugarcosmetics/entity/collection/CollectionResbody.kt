package com.app.sugarcosmetics.entity.collection

/**
 * Body of CollectionResponse.
 */
class CollectionResbody(
    var collection: CollectionDetails? = null,
    var result: ArrayList<Result>? = null,
    var bannerImages: ArrayList<Banner>? = null,
    var stickyText: String? = null,
    var bulk_buy: String? = null,
    var textFacets: TextFacets? = null,
    var selectedtextFacets: TextFacets? = null
)
