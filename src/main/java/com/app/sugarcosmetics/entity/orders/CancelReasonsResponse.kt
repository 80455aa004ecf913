/*
 * A response whose resbody holds a list of Reason entries.
 */
package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CancelReasonsResponse(
    var resbody: ArrayList<Reason>? = null
) : SugarResponse()
