package com.app.sugarcosmetics.entity.home

/**
 * An image of a product; equal when the urls are.
 */
data class Image(
    val src: String? = null
)
