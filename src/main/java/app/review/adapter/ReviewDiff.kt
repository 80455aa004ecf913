package app.review.adapter

import c.y.a.c0

import com.app.sugarcosmetics.entity.review.Rows

/**
 * One shared instance used by every CustomerReviewAdapter.
 */
object ReviewDiff {
    val diffCallback: c0<Rows> = ReviewDiffCallback()
}
