/*
 * Holds whether reviews are enabled and the product's list of variants.
 */
package com.app.sugarcosmetics.entity.product

class DeliveryCheckResbody(
    var isReviewEnabled: Boolean? = null,
    var variants: ArrayList<Variant>? = null
)
