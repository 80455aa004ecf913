/*
 * Holds a variant id, a numeric price, a string compare-at price and a stock count.
 */
package com.app.sugarcosmetics.entity.search

class Variants(
    var id: Long? = null,
    var price: Double = 0.0,
    var compare_at_price: String? = null,
    var inventory_quantity: Int = 0
)
