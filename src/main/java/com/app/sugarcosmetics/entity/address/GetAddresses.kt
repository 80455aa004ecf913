package com.app.sugarcosmetics.entity.address

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getcustomersaddress.
 */
class GetAddresses(
    var resbody: ArrayList<Address>? = null
) : SugarResponse()
