package com.app.sugarcosmetics.entity.category

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getcategoriesV2.
 */
class CategoryV2Response(
    val resbody: ArrayList<Category>? = null
) : SugarResponse()
