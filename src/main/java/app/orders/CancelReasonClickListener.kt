/*
 * Reacts to a reason click in the cancel dialog. The dialog is closed first, then the Reason
 * stored on the clicked view is handed to OrderDetailActivity.startOrderCancel together with the
 * order status and the order.
 */
package app.orders

import android.view.View
import com.app.ixvino.R
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.Reason
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.orderscreen.OrderCancelDialogFragment
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity

class CancelReasonClickListener(private val orderActivity: OrderDetailActivity,
    private val orderStatus: OrderStatusResponse,
    private val order: Resbody?
) : OrderCancelDialogFragment.ClickListener  {

    override fun onClicked(view: View) {
        OrderCancelDialogFragment.dismissDialog()
        // A view with no reason tag yields null here, and startOrderCancel receives that null.
        val selectedReason = view.getTag(R.string.tag_selected_reason) as Reason?

        orderActivity.startOrderCancel(orderStatus, selectedReason, order)
    }
}
