/*
 * Keeps one shared OrderStatusDiffCallback instance, exposed as a plain item callback for OrderX.
 */
package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.orders.OrderX

val diffCallback: DiffUtil.ItemCallback<OrderX> = OrderStatusDiffCallback()
