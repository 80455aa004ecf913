/*
 * Pairs a list of OrderItems with a status string; it is not parcelled.
 */
package com.app.sugarcosmetics.entity.orders

class OrderWebEngageTrackOrder(
    var products: ArrayList<OrderItems>? = null,
    var status: String? = null
)
