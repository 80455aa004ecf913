package com.app.sugarcosmetics.entity.collection

/**
 * A static image tile in a collection grid and the page it opens.
 */
class Tile(
    var image_url: String? = null,
    var image_href: String? = null
)
