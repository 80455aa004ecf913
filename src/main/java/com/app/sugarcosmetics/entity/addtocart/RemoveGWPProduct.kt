package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of removeItemFromCartV2: the gift to take out of the cart.
 */
class RemoveGWPProduct(
    var product_id: Long? = null,
    var variant_id: Long? = null
) : SugarRequest()
