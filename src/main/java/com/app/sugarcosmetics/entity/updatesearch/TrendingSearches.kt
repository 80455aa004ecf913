/*
 * Pairs the text of a trending search with its link string.
 */
package com.app.sugarcosmetics.entity.updatesearch

class TrendingSearches(
    var product_text: String? = null,
    var link: String? = null
)
