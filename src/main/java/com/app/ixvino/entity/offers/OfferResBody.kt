package com.app.sugarcosmetics.entity.offers

/**
 * One offer banner.
 */
class OfferResBody(
    val image: String? = null,
    val url: String? = null
)
