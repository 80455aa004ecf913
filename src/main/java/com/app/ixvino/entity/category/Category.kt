package com.app.sugarcosmetics.entity.category

/**
 * A category of the categories tab.
 */
class Category(
    val image: String? = null,
    val text: String? = null,
    val subCategories: ArrayList<SubCategory>? = null
)
