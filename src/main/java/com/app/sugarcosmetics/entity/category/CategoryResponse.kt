package com.app.sugarcosmetics.entity.category

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getcategories.
 */
class CategoryResponse(
    var resbody: ArrayList<Category>? = null
) : SugarResponse()
