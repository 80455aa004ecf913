package com.velsalin.fireworklibrary.data

/**
 * A shoppable product of a video: its units (variants) and images. variantUnitIndex maps a
 * unit's joined option values to its index in units; optionGroups holds each option's values.
 */
data class Product(
    val id: String,
    val extId: String,
    val name: String,
    val description: String,
    val options: List<String>?,
    val units: List<ProductUnit>,
    val images: List<ProductImage>?,
    val variantUnitIndex: HashMap<String, Int>,
    val optionGroups: HashMap<String, HashSet<String>>
) {
    var isAvailable: Boolean = true
    private var selected: Boolean = false

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
