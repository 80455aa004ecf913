/*
 * An image url with an integer type; as a data class, two are equal when both url and type match.
 */
package com.app.sugarcosmetics.entity.review

data class EditCustomerReviewImage(
    var url: String? = null,
    var type: Int? = null
)
