package com.app.sugarcosmetics.entity.notifyme

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of notifyProduct: the product to tell the customer about when it is back.
 */
class NotifyProduct(
    val title: String? = null,
    val handle: String? = null,
    val product_id: Long? = null,
    val email: String? = null,
    val variant_title: String? = null
) : SugarRequest()
