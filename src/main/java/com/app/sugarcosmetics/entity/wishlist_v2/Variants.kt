/*
 * Holds one variant's fields, all nullable with null defaults; price is a Double while
 * compare_at_price is kept as a String.
 */
package com.app.sugarcosmetics.entity.wishlist_v2

class Variants(
    var id: Long? = null,
    var title: String? = null,
    var price: Double? = null,
    var compare_at_price: String? = null,
    var inventory_quantity: Int? = null,
    var dispatch_date: String? = null,
    var dispatch_label: String? = null,
    var sku: String? = null
)
