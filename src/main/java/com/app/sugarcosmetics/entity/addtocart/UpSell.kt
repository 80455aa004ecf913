package com.app.sugarcosmetics.entity.addtocart

/**
 * A product offered with the cart.
 */
class UpSell(
    var product_json: com.app.sugarcosmetics.entity.home.Product? = null
)
