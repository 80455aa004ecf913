/*
 * After a review is saved, redraws every row of whichever line-items adapter the shared reference
 * holds at that moment. If the reference holds null, nothing happens.
 */
package app.orders

import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.review.dialogfragment.EditReviewBottomSheetDialogFragment
import kotlin.jvm.internal.Ref

class ReviewSubmitListener(private val adapterRef: Ref.ObjectRef<LineItemsAdapterBase?>) : EditReviewBottomSheetDialogFragment.OnReviewSavedListener {
    override fun onReviewSaved(customerReview: CustomerReview?) {
        adapterRef.element?.lineItems
        adapterRef.element?.notifyDataSetChanged()
    }

}
