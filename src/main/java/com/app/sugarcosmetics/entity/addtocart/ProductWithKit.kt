package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of the cart calls for a kit: the products picked for it.
 */
class ProductWithKit(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    customer_id: Long? = null,
    device_id: String? = null,
    var product_options_kit: List<ProductOptionsKit?>? = null,
    var collection_id: Long? = null,
    var quantity: Int? = null
) : SugarRequest(customer_id, device_id)
