package com.app.sugarcosmetics.entity.offers

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getoffers.
 */
class Offers(
    var resbody: ArrayList<OfferResBody>? = null
) : SugarResponse()
