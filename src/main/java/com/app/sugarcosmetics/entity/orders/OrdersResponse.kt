/*
 * Response wrapper carrying a list of orders, each one a Resbody.
 */
package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class OrdersResponse(
    var resbody: ArrayList<Resbody>? = null
) : SugarResponse()
