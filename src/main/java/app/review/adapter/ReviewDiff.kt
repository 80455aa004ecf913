/*
 * Holds one shared ReviewDiffCallback instance that CustomerReviewAdapter passes to its
 * PagedListAdapter.
 */
package app.review.adapter

import androidx.recyclerview.widget.DiffUtil

import com.app.sugarcosmetics.entity.review.Rows

object ReviewDiff {
    val diffCallback: DiffUtil.ItemCallback<Rows> = ReviewDiffCallback()
}
