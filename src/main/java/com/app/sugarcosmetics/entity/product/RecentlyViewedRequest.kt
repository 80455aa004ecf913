package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of postRecentlyViewedProduct: the product the customer (or device) has just looked at.
 */
class RecentlyViewedRequest(
    var handle: String? = null,
    var image: String? = null,
    var title: String? = null
) : SugarRequest()
