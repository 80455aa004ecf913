/*
 * Keeps one shared OrderItemDiffCallback2, handed out through itemDiffCallback for ListAdapter
 * constructors such as LineItemsAdapterBase.
 */
package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.orders.OrderItem

abstract class OrderItemDiffHolder2 {

    companion object {
        private val ITEM_DIFF_CALLBACK = OrderItemDiffCallback2()

        val itemDiffCallback: DiffUtil.ItemCallback<OrderItem>
            get() = ITEM_DIFF_CALLBACK
    }

}
