package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of v2/addItemToCart: bag count, the cart and any offer the item unlocked.
 */
class ProductAddToCartResponse(
    val resbody: Cart? = null,
    val bag_quantity: Int? = null,
    val offerText: String? = null,
    val isOfferApplied: Boolean? = null
) : SugarResponse()
