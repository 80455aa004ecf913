package com.app.sugarcosmetics.entity

/**
 * Body of draftGuestOrder: a draft order placed by a guest, identified by the guest token and the device.
 */
class GuestDraftOrder(
    var email: String? = null,
    var paymentType: String? = null,
    var paymentGateWay: String? = null,
    var total: String? = null,
    var offerId: String? = null,
    var contactNumber: String? = null,
    var shipping_address: com.app.sugarcosmetics.entity.address.Address? = null,
    var billing_address: com.app.sugarcosmetics.entity.address.Address? = null,
    var deviceId: String? = null,
    var deviceToken: String? = null,
    var token: String? = null,
    var draftOrderToken: String? = null,
    var sessionKey: String? = null
)
