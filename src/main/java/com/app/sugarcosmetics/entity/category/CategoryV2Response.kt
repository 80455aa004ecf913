package com.app.sugarcosmetics.entity.category

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getcategoriesV2.
 */
class CategoryV2Response(
    var resbody: ArrayList<Category>? = null
) : SugarResponse()
