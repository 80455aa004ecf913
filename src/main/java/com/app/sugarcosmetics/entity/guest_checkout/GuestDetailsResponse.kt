package com.app.sugarcosmetics.entity.guest_checkout

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of the guest user calls.
 */
class GuestDetailsResponse(
    var resbody: GuestUserDetails? = null
) : SugarResponse()
