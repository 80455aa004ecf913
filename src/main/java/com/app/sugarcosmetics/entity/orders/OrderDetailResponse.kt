/*
 * Response wrapper whose resbody carries the full detail of one order.
 */
package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class OrderDetailResponse(
    var resbody: Resbody? = null
) : SugarResponse()
