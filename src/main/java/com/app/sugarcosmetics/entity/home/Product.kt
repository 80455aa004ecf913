package com.app.sugarcosmetics.entity.home

/**
 * A product as the home feed and collections list it.
 */
class Product(
    var id: String? = null,
    var title: String? = null,
    var handle: String? = null,
    var product_type: String? = null,
    var sugar_type: Int? = null,
    var tags: String? = null,
    var image: Image? = null,
    var images: ArrayList<Image>? = null,
    var variants: ArrayList<Variants>? = null
)
