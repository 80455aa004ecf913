package com.app.sugarcosmetics.sugar_customs

/**
 * this class handle the common api responses
 */
open class SugarResponse(
    var responseCode: Int? = null,
    var statusId: Int? = null,
    var message: String? = null,
    var statusCode: String? = null
)
