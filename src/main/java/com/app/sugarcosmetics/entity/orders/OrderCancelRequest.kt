/*
 * Request body naming the order to cancel by id, along with the reason given.
 */
package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class OrderCancelRequest(
    var id: Long? = null,
    var reason: String? = null
) : SugarRequest()
