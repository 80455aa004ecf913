/*
 * Holds an image URL, product text and a link for one hot-pick entry.
 */
package com.app.sugarcosmetics.entity.updatesearch

class HotPicks(
    var imageURL: String? = null,
    var product_text: String? = null,
    var link: String? = null
)
