/*
 * Response wrapper whose resbody is a DeliveryCheckResbody, or null.
 */
package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class DeliveryCheckResponse(
    var resbody: DeliveryCheckResbody? = null
) : SugarResponse()
