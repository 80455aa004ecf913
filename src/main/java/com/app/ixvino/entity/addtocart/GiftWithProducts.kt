package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of applygwpoffer: the gift chosen.
 */
class GiftWithProducts(
    val product_id: Long? = null,
    val variant_id: Long? = null
) : SugarRequest()
