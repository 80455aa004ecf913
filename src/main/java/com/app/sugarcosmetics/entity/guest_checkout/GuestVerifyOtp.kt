package com.app.sugarcosmetics.entity.guest_checkout

/**
 * Body of verifyGuestOrderOtp.
 */
class GuestVerifyOtp(
    var orderData: GuestUserDetails? = null
)
