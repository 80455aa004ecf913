package com.app.sugarcosmetics.entity.category

/**
 * A category of the categories tab.
 */
class Category(
    var image: String? = null,
    var text: String? = null
)
