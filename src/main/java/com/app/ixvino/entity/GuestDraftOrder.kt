package com.app.sugarcosmetics.entity

/**
 * Body of draftGuestOrder: a draft order placed by a guest, identified by the guest token and the device.
 */
class GuestDraftOrder(
    val email: String? = null,
    val paymentType: String? = null,
    val paymentGateWay: String? = null,
    val total: String? = null,
    val offerId: String? = null,
    val contactNumber: String? = null,
    val shipping_address: com.app.sugarcosmetics.entity.address.Address? = null,
    val billing_address: com.app.sugarcosmetics.entity.address.Address? = null,
    val deviceId: String? = null,
    val deviceToken: String? = null,
    val token: String? = null,
    val draftOrderToken: String? = null,
    val sessionKey: String? = null
)
