/*
 * Tells DiffUtil how two order-status rows compare.
 */
package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.orders.OrderX

class OrderDiffCallback2 : DiffUtil.ItemCallback<OrderX>() {
    /**
     * Rows count as the same item when their status text matches, so two entries with equal status
     * are treated as one item.
     */
    override fun areItemsTheSame(oldItem: OrderX, newItem: OrderX): Boolean {
        return oldItem.order_status == newItem.order_status
    }

    override fun areContentsTheSame(oldItem: OrderX, newItem: OrderX): Boolean {
        return oldItem == newItem
    }

    /**
     * A null payload makes RecyclerView run a full bind.
     */
    override fun getChangePayload(oldItem: OrderX, newItem: OrderX): Any? {
        if (!oldItem.order_status.equals(newItem.order_status)) {
            return newItem.order_status
        }
        return null
    }
}
