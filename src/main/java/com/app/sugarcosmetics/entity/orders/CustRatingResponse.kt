/*
 * A response whose resbody holds a single CustomerReview, extending SugarResponse.
 */
package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CustRatingResponse(
    var resbody: CustomerReview? = null
) : SugarResponse()
