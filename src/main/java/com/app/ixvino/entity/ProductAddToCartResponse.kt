package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of v2/addItemToCart: bag count, the cart and any offer the item unlocked.
 */
class ProductAddToCartResponse(
    var resbody: Cart? = null,
    var bag_quantity: Int? = null,
    var offerText: String? = null,
    var isOfferApplied: Boolean? = null
) : SugarResponse()
