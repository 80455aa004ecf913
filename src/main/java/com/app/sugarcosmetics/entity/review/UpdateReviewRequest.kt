/*
 * Carries edited review fields keyed by review_id and product_id, with image URLs in url and a
 * base64 list whose elements may themselves be null.
 */
package com.app.sugarcosmetics.entity.review

import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.sugar_customs.SugarRequest

class UpdateReviewRequest(
    var review_id: String? = null,
    var product_id: Long? = null,
    var variant_id: ArrayList<Variant>? = null,
    var rating: Int? = null,
    var title: String? = null,
    var description: String? = null,
    var url: ArrayList<String>? = null,
    var base64: List<String?>? = null
) : SugarRequest()
