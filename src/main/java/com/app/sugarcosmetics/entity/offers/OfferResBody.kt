package com.app.sugarcosmetics.entity.offers

/**
 * One offer banner.
 */
class OfferResBody(
    var image: String? = null,
    var url: String? = null
)
