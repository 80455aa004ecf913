/*
 * Holds a single count that defaults to zero rather than to null.
 */
package com.app.sugarcosmetics.entity.review

class ReviewStat(
    var count: Int = 0
)
