/*
 * Wraps a list of SimilarProduct entries in a SugarResponse under resbody.
 */
package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class SimilarProductResponse(
    var resbody: ArrayList<SimilarProduct>? = null
) : SugarResponse()
