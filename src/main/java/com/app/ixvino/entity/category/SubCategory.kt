package com.app.sugarcosmetics.entity.category

/**
 * One link under a category.
 */
class SubCategory(
    val title: String? = null,
    val url: String? = null,
    val image: String? = null
)
