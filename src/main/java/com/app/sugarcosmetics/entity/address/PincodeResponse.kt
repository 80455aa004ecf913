package com.app.sugarcosmetics.entity.address

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getPincodeDetails.
 */
class PincodeResponse(
    var resbody: PincodeResponseBody? = null
) : SugarResponse()
