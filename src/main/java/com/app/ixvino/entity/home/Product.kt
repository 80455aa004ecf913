package com.app.sugarcosmetics.entity.home

/**
 * A product as the home feed and collections list it.
 */
class Product(
    val id: Long? = null,
    val title: String? = null,
    val handle: String? = null,
    val product_type: String? = null,
    val sugar_type: Int? = null,
    val tags: String? = null,
    val image: Image? = null,
    val images: ArrayList<Image>? = null,
    val variants: ArrayList<Variants>? = null
)
