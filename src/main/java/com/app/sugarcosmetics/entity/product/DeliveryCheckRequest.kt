/*
 * Request body naming, by product_id, the product whose delivery is checked.
 */
package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class DeliveryCheckRequest(
    var product_id: Long? = null
) : SugarRequest()
