/*
 * Turns a fetched customer rating into an edit-review bottom sheet. The line item's price and
 * title and the fetched review are packed into a Bundle as the sheet's arguments. The sheet is
 * shown, and then a ReviewSubmitListener holding the shared adapterRef is attached, so a submitted
 * edit can reach the line items adapter.
 */
package com.app.sugarcosmetics.orderscreen

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.CustRatingResponse
import com.app.sugarcosmetics.entity.orders.Line_items
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.review.dialogfragment.EditReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.orders.ReviewSubmitListener
import app.orders.LineItemsAdapterBase
import kotlin.jvm.internal.Ref

class ReviewEditObserver(
    activity: OrderDetailActivity,
    request: ReviewEditHandler,
    private val lineItem: Line_items?,
    private val adapterRef: Ref.ObjectRef<LineItemsAdapterBase?>
) : SugarBlockingUiNetworkObserver<CustRatingResponse, RefreshTokenMainRespone>(activity, request) {

    override fun responseIsOkWithSuccessFromSugarServer(response: CustRatingResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val args = Bundle()
        val variants = Variants()
        // lineItem must be non-null here, or this line throws before any sheet is built; only the
        // price is copied into the fresh Variants.
        variants.price = lineItem!!.price
        // A null title leaves the Title key out of the arguments entirely.
        lineItem.title?.let { args.putString(Constants.Bundle.Title, it) }
        args.putParcelable(Constants.Bundle.Variant, variants)
        // When the reply has no resbody, the review stored under the Review key is null.
        val review: CustomerReview? = response?.resbody
        args.putParcelable(Constants.Bundle.Review, review)
        args.putString(Constants.Source_Screen_Name, "order_detail_screen")
        val addReviewBottomSheetDialogFragment = EditReviewBottomSheetDialogFragment()
        addReviewBottomSheetDialogFragment.arguments = args

        addReviewBottomSheetDialogFragment.show(
            appCompatActivity.supportFragmentManager,
            EditReviewBottomSheetDialogFragment::class.java.name
        )
        // The listener is set right after show(), on the same thread, so it is in place before the
        // user can submit anything from the sheet.
        addReviewBottomSheetDialogFragment.setListener(ReviewSubmitListener(adapterRef))

    }
}
