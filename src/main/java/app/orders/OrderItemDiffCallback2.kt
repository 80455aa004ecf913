/*
 * Sets the DiffUtil rules for OrderItem rows. Two items are the same row when their handle
 * matches, and unchanged when they are equal. A changed image is passed on as the payload; null
 * otherwise means a full rebind.
 */
package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.orders.OrderItem

class OrderItemDiffCallback2 : DiffUtil.ItemCallback<OrderItem>() {

    override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
        return oldItem.handle == newItem.handle
    }

    override fun getChangePayload(oldItem: OrderItem, newItem: OrderItem): Any? {
        return if (!oldItem.image.equals(newItem.image)) {
            newItem.image
        } else null
    }
}
