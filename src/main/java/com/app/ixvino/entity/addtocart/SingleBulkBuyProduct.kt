package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * One product of a bulk buy.
 */
class SingleBulkBuyProduct(
    val product_id: Long? = null,
    val variant_id: Long? = null,
    customer_id: Long? = null,
    device_id: String? = null,
    val collection_id: Long? = null,
    val quantity: Int? = null
) : SugarRequest(customer_id, device_id)
