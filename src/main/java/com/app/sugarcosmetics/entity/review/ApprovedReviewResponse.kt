package com.app.sugarcosmetics.entity.review

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getApproveRating read as a page of a product's approved reviews.
 */
class ApprovedReviewResponse(
    var resbody: ApprovedReviewResbody? = null
) : SugarResponse()

/**
 * One page of reviews (rows), how many reviews the product has in all (count) and their average
 * rating.
 */
class ApprovedReviewResbody(
    var rows: ArrayList<Rows>? = null,
    var count: Int? = null,
    var average: Float? = null
)
