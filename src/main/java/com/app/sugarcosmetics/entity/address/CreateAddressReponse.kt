package com.app.sugarcosmetics.entity.address

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of create, update and delete address: the customer's addresses.
 */
class CreateAddressReponse(
    var resbody: ArrayList<Address>? = null
) : SugarResponse()
