/*
 * Response wrapper whose resbody holds the mapped user and its tokens.
 */
package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class MapUserWithPhoneNoResponseBody(
    var resbody: MapUserResbody? = null
) : SugarResponse()
