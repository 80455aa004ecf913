package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of v2/draftOrder: who pays, how, how much and where the order goes.
 */
class DraftOrder(
    var email: String? = null,
    var paymentType: String? = null,
    var paymentGateWay: String? = null,
    var total: String? = null,
    var offerId: String? = null,
    var contactNumber: String? = null,
    var shipping_address: com.app.sugarcosmetics.entity.address.Address? = null,
    var billing_address: com.app.sugarcosmetics.entity.address.Address? = null,
    var draftOrderToken: String? = null,
    var sessionKey: String? = null
) : SugarRequest()
