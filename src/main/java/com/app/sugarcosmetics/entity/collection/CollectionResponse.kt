package com.app.sugarcosmetics.entity.collection

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getCollectionv2: one page of a collection.
 */
class CollectionResponse(
    var resbody: CollectionResbody? = null
) : SugarResponse()
