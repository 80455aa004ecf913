package app.review.adapter

import c.y.a.c0

import com.app.sugarcosmetics.entity.review.Rows

class ReviewDiffCallback : c0<Rows>() {

    /**
     * True only when the two rows are equal by equals().
     */
    override fun a(
        oldItem: Rows,
        newItem: Rows
    ): Boolean {
        return (oldItem == newItem)
    }

    /**
     * Rows are matched by review_id alone.
     */
    override fun b(
        oldItem: Rows,
        newItem: Rows
    ): Boolean {
        return (oldItem.review_id == newItem.review_id)
    }
}
