package com.velsalin.fireworklibrary.data

/**
 * One purchasable variant of a product, with its option values and price.
 */
data class ProductUnit(
    val id: String,
    val extId: String?,
    val name: String,
    val position: Int,
    val options: Map<String, String>?,
    val price: String?,
    val currency: String?,
    val formattedPrice: String?,
    val url: String?,
    val imageId: String? = null
)
