/*
 * Tells DiffUtil how order line items compare: identity by handle, content by full equality.
 */
package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.orders.OrderItem

class OrderItemDiffCallback : DiffUtil.ItemCallback<OrderItem>() {
    override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
        return oldItem.handle == newItem.handle
    }

    override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
        return oldItem == newItem
    }

    /**
     * When the image differs, the new image goes out as the payload; otherwise null asks for a
     * full bind.
     */
    override fun getChangePayload(oldItem: OrderItem, newItem: OrderItem): Any? {
        if (!oldItem.image.equals(newItem.image)) {
            return newItem.image
        }
        return null
    }
}
