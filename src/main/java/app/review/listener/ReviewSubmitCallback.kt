/*
 * Updates AllReviewActivity after a review is submitted. When a resbody is present, the
 * layout_edit_review card is shown and filled by bindEditReview, and layout_review is hidden. A
 * null response or resbody hides both cards, so after any submit layout_review is gone.
 */
package app.review.listener

import android.view.View
import androidx.cardview.widget.CardView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.review.activity.AllReviewActivity
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment

class ReviewSubmitCallback(private val activity: AllReviewActivity) :
    AddReviewBottomSheetDialogFragment.OnReviewSubmittedListener {
    override fun onReviewSubmitted(reviewResponse: ReviewResponse?) {

        reviewResponse?.resbody?.let {
            activity.findViewById<CardView>(R.id.layout_edit_review).visibility = View.VISIBLE

            activity.bindEditReview(it)


            activity.findViewById<CardView>(R.id.layout_review).visibility = View.GONE
        } ?: kotlin.run {
            activity.findViewById<CardView>(R.id.layout_edit_review).visibility = View.GONE
            activity.findViewById<CardView>(R.id.layout_review).visibility = View.GONE
        }

    }
}
