package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of customercare: the support phone and mail.
 */
class CustomerCare(
    var resbody: CustomerCareResbody? = null
) : SugarResponse()
