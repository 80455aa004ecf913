package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of applygwpoffer: the gift chosen.
 */
class GiftWithProducts(
    var product_id: Long? = null,
    var variant_id: Long? = null
) : SugarRequest()
