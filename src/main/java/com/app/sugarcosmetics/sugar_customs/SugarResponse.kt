package com.app.sugarcosmetics.sugar_customs

import com.app.sugarcosmetics.constants.Constants

/**
 * this class handle the common api responses
 */
open class SugarResponse(
    var responseCode: Int? = null,
    var statusId: Int? = null,
    var message: String? = null,
    var statusCode: String? = null
) {
    /**
     * What a paged list shows for this response (loading, success or failed); set on the client,
     * never sent by the server.
     */
    @Transient
    var statusForUI: Constants.Status? = null
}
