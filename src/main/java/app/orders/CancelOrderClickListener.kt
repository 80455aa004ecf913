/*
 * Reacts to the cancel dialog's click by first closing the dialog through
 * OrderCancelDialogFragment.dismissDialog and then having OrderDetailActivity show the status info
 * of the order status given at construction.
 */
package app.orders

import android.view.View
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.orderscreen.OrderCancelDialogFragment
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity

class CancelOrderClickListener(
    private val orderActivity: OrderDetailActivity,
    private val orderStatus: OrderStatusResponse
) : OrderCancelDialogFragment.ClickListener {
    override fun onClicked(view: View) {
        OrderCancelDialogFragment.dismissDialog()
        orderActivity.showOrderStatusInfo(orderStatus)
    }

}
