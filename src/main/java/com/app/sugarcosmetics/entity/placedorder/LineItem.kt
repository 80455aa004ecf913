/*
 * Read-only image and quantity of one placed-order line.
 */
package com.app.sugarcosmetics.entity.placedorder

class LineItem(
    val image: String? = null,
    val quantity: Int? = null
)
