package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.orders.OrderX

/**
 * Two orders are the same item only when they are equal as whole objects.
 */
class OrderStatusDiffCallback : DiffUtil.ItemCallback<OrderX>() {
    override fun areItemsTheSame(oldItem: OrderX, newItem: OrderX): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: OrderX, newItem: OrderX): Boolean =
        oldItem.order_status == newItem.order_status

    // The new status is handed over as payload when it differs from the old one
    override fun getChangePayload(oldItem: OrderX, newItem: OrderX) =
        if (!oldItem.order_status.contains(newItem.order_status)) {
            newItem.order_status
        } else null
}
