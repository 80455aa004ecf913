/*
 * Describes one review row: reviewer name, a createdAt string, rating, title, description,
 * variants and image URLs. As a data class it compares by all nine fields.
 */
package com.app.sugarcosmetics.entity.review

import com.app.sugarcosmetics.entity.product.Variant

data class Rows(
    var review_id: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var createdAt: String? = null,
    var rating: Float? = null,
    var title: String? = null,
    var description: String? = null,
    var variant_id: ArrayList<Variant>? = null,
    var imageURL: ArrayList<String>? = null
)
