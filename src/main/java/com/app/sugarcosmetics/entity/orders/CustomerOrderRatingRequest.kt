/*
 * A request body naming a product_id, built on the SugarRequest base.
 */
package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class CustomerOrderRatingRequest(
    var product_id: Long? = null
) : SugarRequest()
