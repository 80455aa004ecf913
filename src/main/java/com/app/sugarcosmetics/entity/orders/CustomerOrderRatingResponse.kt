/*
 * A response whose resbody is a CustomerOrderRatingResbody, extending SugarResponse.
 */
package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CustomerOrderRatingResponse(
    var resbody: CustomerOrderRatingResbody? = null
) : SugarResponse()
