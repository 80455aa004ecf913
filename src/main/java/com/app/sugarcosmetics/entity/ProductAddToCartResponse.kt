package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of v2/addItemToCart: the bag count and any offer the item unlocked.
 */
class ProductAddToCartResponse(
    var bag_quantity: Int? = null,
    var offerText: String? = null,
    var isOfferApplied: Boolean? = null
) : SugarResponse()
