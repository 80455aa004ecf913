package com.app.sugarcosmetics.entity.addtocart

/**
 * Quantity limit of the cart.
 */
class CartMaxQty(
    var per_item: Int? = null
)
