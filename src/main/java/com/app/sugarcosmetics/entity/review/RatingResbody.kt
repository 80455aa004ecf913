/*
 * Holds image strings, a review count, an average and a list of ReviewStat entries.
 */
package com.app.sugarcosmetics.entity.review

class RatingResbody(
    var allImageData: ArrayList<String>? = null,
    var count: Int? = null,
    var average: Double? = null,
    var reviewStats: ArrayList<ReviewStat>? = null
)
