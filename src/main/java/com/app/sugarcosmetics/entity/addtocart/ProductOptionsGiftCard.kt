package com.app.sugarcosmetics.entity.addtocart

/**
 * Recipient of a gift card.
 */
class ProductOptionsGiftCard(
    var name: String? = null,
    var email: String? = null
)
