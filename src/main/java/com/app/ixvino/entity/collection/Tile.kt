package com.app.sugarcosmetics.entity.collection

/**
 * A static image tile in a collection grid and the page it opens.
 */
class Tile(
    val image_url: String? = null,
    val image_href: String? = null
)
