package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * One product of a bulk buy. Two are equal when they name the same product and variant, so a
 * product unticked on the collection screen is found in the selection and taken out.
 */
data class SingleBulkBuyProduct(
    var product_id: Long? = null,
    var variant_id: Long? = null
) : SugarRequest() {
    var collection_id: Long? = null
    var quantity: Int? = null

    /** The customer and device come from the session (SugarRequest), as for every request. */
    constructor(
        product_id: Long?,
        variant_id: Long?,
        customer_id: Long?,
        device_id: String?,
        collection_id: Long? = null,
        quantity: Int? = null
    ) : this(product_id, variant_id) {
        this.collection_id = collection_id
        this.quantity = quantity
    }
}
