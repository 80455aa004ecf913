package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of the older homepage call.
 */
class HomeResponseMainBody(
    var resbody: ArrayList<com.app.sugarcosmetics.entity.homeV2.Section>? = null
) : SugarResponse()
