package com.app.sugarcosmetics.entity

/**
 * One value of a collection filter and whether it is ticked.
 */
class FilterConvertedObject(
    var value: String? = null,
    var isValueSelected: Boolean? = null
)
