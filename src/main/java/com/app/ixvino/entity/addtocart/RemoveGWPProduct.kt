package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of removeItemFromCartV2: the gift to take out.
 */
class RemoveGWPProduct(
    val product_id: Long? = null,
    val variant_id: Long? = null
) : SugarRequest()
