package com.app.sugarcosmetics.entity.home

/**
 * An image of a product; equal when the urls are.
 */
data class Image(
    var src: String? = null
)
