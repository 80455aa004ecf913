package com.app.sugarcosmetics.entity.guest_checkout

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of verifyGuestOrderOtp.
 */
class GuestVerifyOtp(
    var orderData: GuestUserDetails? = null
) : SugarRequest()
