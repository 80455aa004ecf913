package com.app.sugarcosmetics.entity.collection

/**
 * Average rating of a product and the number of ratings.
 */
class Rating(
    val average: Double? = null,
    val count: Int? = null
)
