package com.app.sugarcosmetics.entity.collection

/**
 * One product of a collection page.
 */
data class Result(
    val id: Long? = null,
    val product_json: com.app.sugarcosmetics.entity.home.Product? = null,
    val product_price: Double? = null,
    val rating: Rating? = null,
    val tile: Tile? = null,
    var isWishlisted: Boolean? = null,
    var isSelected: Boolean? = null
)
