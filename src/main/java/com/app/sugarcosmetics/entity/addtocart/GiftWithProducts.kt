package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of applygwpoffer: the gift product (and its variant) chosen from the cart's offer.
 */
class GiftWithProducts(
    var product_id: Long? = null,
    var variant_id: Long? = null
) : SugarRequest()
