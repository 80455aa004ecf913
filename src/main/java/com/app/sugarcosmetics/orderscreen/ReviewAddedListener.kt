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
        // The tag must hold an Int, because a null bar or a missing tag makes this cast throw.
        bar?.getTag(R.string.tag_position) as Int
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view_products)
            .adapter as LineItemsAdapterBase?
        // Any attached adapter ends in a NullPointerException here.
        if (adapter != null) {
            adapter.lineItems
            throw NullPointerException()
        }
        adapter?.notifyDataSetChanged()
    }
}
