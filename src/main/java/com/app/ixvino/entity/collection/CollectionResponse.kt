package com.app.sugarcosmetics.entity.collection

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getCollectionv2: one page of a collection. The status for the UI (SugarResponse's
 * statusForUI) is set by the paging source for the screen to show, and is not part of the JSON.
 */
class CollectionResponse(
    var resbody: CollectionResbody? = null
) : SugarResponse()
