package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of the cart calls for a product sold in shades.
 */
class ProductWithSwatches(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    customer_id: Long? = null,
    device_id: String? = null,
    var collection_id: Long? = null,
    var quantity: Int? = null
) : SugarRequest(customer_id, device_id)
