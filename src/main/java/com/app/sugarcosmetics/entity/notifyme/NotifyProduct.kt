package com.app.sugarcosmetics.entity.notifyme

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of notifyProduct: the product to tell the customer about when it is back.
 */
class NotifyProduct(
    var title: String? = null,
    var handle: String? = null,
    var product_id: Long? = null,
    var email: String? = null,
    var variant_title: String? = null
) : SugarRequest()
