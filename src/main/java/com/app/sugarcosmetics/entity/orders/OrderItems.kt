/*
 * Plain holder of a product's name, ids and quantity, listed in OrderWebEngageTrackOrder.
 */
package com.app.sugarcosmetics.entity.orders

class OrderItems(
    var name: String? = null,
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var quantity: String? = null
)
