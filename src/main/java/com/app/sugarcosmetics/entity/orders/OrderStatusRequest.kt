/*
 * Request body asking for the status of the order given by order_id.
 */
package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class OrderStatusRequest(
    var order_id: String? = null
) : SugarRequest()
