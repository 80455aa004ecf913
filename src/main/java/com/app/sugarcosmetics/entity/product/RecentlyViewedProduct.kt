package com.app.sugarcosmetics.entity.product

class RecentlyViewedProduct(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var title: String? = null,
    var variant_title: String? = null,
    var handle: String? = null,
    /** Image of the product as it was posted (postRecentlyViewedProduct). */
    var image: String? = null,
    var sugar_type: Int? = null
)
