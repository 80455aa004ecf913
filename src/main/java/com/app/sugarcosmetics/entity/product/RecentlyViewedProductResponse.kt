/*
 * Wraps a list of RecentlyViewedProduct entries in a SugarResponse under resbody.
 */
package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class RecentlyViewedProductResponse(
    var resbody: ArrayList<RecentlyViewedProduct>? = null
) : SugarResponse()
