/*
 * Holds a single CustomerReview in its customerReview field, used as a response body.
 */
package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.entity.review.CustomerReview

class CustomerOrderRatingResbody(
    var customerReview: CustomerReview? = null
)
