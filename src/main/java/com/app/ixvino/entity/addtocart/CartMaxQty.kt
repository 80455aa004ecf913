package com.app.sugarcosmetics.entity.addtocart

/**
 * Quantity limit of the cart.
 */
class CartMaxQty(
    val per_item: Int? = null
)
