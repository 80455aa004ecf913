package com.app.sugarcosmetics.entity.collection

/**
 * Average rating of a product and the number of ratings.
 */
class Rating(
    var average: Double? = null,
    var count: Int? = null
)
