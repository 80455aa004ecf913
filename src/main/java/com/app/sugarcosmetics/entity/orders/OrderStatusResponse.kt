/*
 * Response wrapper whose resbody is an OrderStatusResbody, or null when absent.
 */
package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class OrderStatusResponse(
    var resbody: OrderStatusResbody? = null
) : SugarResponse()
