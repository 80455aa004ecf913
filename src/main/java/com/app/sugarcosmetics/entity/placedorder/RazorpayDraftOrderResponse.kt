/*
 * Response wrapper whose resbody holds the Razorpay draft order details.
 */
package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class RazorpayDraftOrderResponse(
    var resbody: RazorpayDraftOrderResbody? = null
) : SugarResponse()
