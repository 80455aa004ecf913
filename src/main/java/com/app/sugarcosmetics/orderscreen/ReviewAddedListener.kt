package com.app.sugarcosmetics.orderscreen

import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment
import app.orders.LineItemsAdapterBase

/**
 * Called when a review is submitted, to refresh the products list.
 */
class ReviewAddedListener(
    private val bar: RatingBar?,
    private val activity: OrderDetailActivity
) : AddReviewBottomSheetDialogFragment.OnReviewSubmittedListener {

    override fun onReviewSubmitted(response: ReviewResponse?) {
        // The bar's tag holds its line's index in the order's line items (LineItemAdapter).
        val position = bar?.getTag(R.string.tag_position) as Int?
        // The bar's own list (its row's parent), not the page's order list.
        val adapter = (bar?.parent?.parent as RecyclerView?)
            ?.adapter as LineItemsAdapterBase?
        // Marks the line as reviewed, so that its redrawn row offers the review for editing.
        if (adapter != null && position != null) {
            adapter.lineItems.getOrNull(position)?.rating = response?.resbody?.rating?.toInt()
        }
        adapter?.notifyDataSetChanged()
    }
}
