package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of v2/cartCount: the bag count sits in resbody.
 */
class CartCountReponse(
    val resbody: Resbody? = null
) : SugarResponse()
