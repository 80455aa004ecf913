package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of v2/applyPromotionCode and v2/removedPromotionCode.
 */
class Discount(var discount_code: String? = null) : SugarRequest()
