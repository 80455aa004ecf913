package com.app.sugarcosmetics.entity.collection

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getCollectionv2: one page of a collection. The status for the UI is set by the
 * paging source (loading, success, failed) for the screen to show, and is not part of the JSON.
 */
class CollectionResponse(
    var resbody: CollectionResbody? = null
) : SugarResponse() {

    @Transient
    private var statusForUI: Constants.Status? = null

    fun getStatusForUI(): Constants.Status? {
        return statusForUI
    }

    fun setStatusForUI(status: Constants.Status?) {
        statusForUI = status
    }
}
