package com.app.sugarcosmetics.entity.category

/**
 * One link under a category.
 */
class SubCategory(
    var title: String? = null,
    var url: String? = null,
    var image: String? = null
)
