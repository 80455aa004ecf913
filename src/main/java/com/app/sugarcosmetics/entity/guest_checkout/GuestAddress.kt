package com.app.sugarcosmetics.entity.guest_checkout

/**
 * Body of createGuestUser: the guest's details from the address form.
 */
class GuestAddress(
    var email: String? = null,
    var phone: String? = null
)
