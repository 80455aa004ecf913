package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of v2/draftOrder: who pays, how, how much and where the order goes.
 */
class DraftOrder(
    val email: String? = null,
    val paymentType: String? = null,
    val paymentGateWay: String? = null,
    val total: String? = null,
    val offerId: String? = null,
    val contactNumber: String? = null,
    val shipping_address: com.app.sugarcosmetics.entity.address.Address? = null,
    val billing_address: com.app.sugarcosmetics.entity.address.Address? = null,
    val draftOrderToken: String? = null,
    val sessionKey: String? = null
) : SugarRequest()
