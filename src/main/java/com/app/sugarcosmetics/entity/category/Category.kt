package com.app.sugarcosmetics.entity.category

/**
 * A category of the categories tab, with the subcategories it opens.
 */
class Category(
    var image: String? = null,
    var text: String? = null,
    var subcategories: ArrayList<SubCategory>? = null
)
