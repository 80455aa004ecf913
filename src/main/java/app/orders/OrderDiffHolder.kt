/*
 * Keeps one shared order-row diff callback for every adapter that references it.
 */
package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.orders.OrderX

val orderDiffCallback: DiffUtil.ItemCallback<OrderX> = OrderDiffCallback2() // Singleton Diff Callback
