/*
 * Reviews count as the same item when review_id matches, and need no rebind only when the Rows
 * objects are equal.
 */
package app.review.adapter

import androidx.recyclerview.widget.DiffUtil

import com.app.sugarcosmetics.entity.review.Rows

class ReviewDiffCallback : DiffUtil.ItemCallback<Rows>() {

    override fun areContentsTheSame(
        oldItem: Rows,
        newItem: Rows
    ): Boolean {
        return (oldItem == newItem)
    }

    override fun areItemsTheSame(
        oldItem: Rows,
        newItem: Rows
    ): Boolean {
        return (oldItem.review_id == newItem.review_id)
    }
}
