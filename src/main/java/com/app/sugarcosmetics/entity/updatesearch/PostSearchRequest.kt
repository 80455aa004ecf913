package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of postSearch: the text the customer searched for, saved in their search history.
 */
class PostSearchRequest(
    var search: String? = null
) : SugarRequest()
