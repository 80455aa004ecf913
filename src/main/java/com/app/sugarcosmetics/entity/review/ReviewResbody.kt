/*
 * Holds a rating and a list of image URL strings returned for a review.
 */
package com.app.sugarcosmetics.entity.review

class ReviewResbody(
    var rating: Float? = null,
    var imageURL: ArrayList<String>? = null
)
