package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.entity.otp.MapUserResbody
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of signin: the signed-in customer and their tokens.
 */
class LoginResponse(
    var resbody: MapUserResbody? = null
) : SugarResponse()
