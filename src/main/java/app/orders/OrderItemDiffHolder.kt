/*
 * Holds one shared line-item diff callback, reused by every adapter that references it.
 */
package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.orders.OrderItem

val orderItemDiffCallback: DiffUtil.ItemCallback<OrderItem> = OrderItemDiffCallback() // Singleton Diff Callback
