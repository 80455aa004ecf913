package com.velsalin.fireworklibrary.data

/**
 * An image of a product.
 */
data class ProductImage(
    val id: String,
    val extId: String?,
    val url: String?
)
