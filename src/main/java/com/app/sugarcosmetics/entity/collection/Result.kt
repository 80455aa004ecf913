package com.app.sugarcosmetics.entity.collection

/**
 * One product of a collection page.
 */
data class Result(
    var id: Long? = null,
    var product_json: com.app.sugarcosmetics.entity.home.Product? = null,
    var product_price: Int? = null,
    var rating: Rating? = null,
    var tile: Tile? = null,
    var isWishlisted: Boolean? = null,
    var isSelected: Boolean? = null
)
