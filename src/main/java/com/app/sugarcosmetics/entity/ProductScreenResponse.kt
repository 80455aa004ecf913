package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getProductsv2: the product.
 */
class ProductScreenResponse(
    var resbody: com.app.sugarcosmetics.entity.product.Product? = null
) : SugarResponse()
