package app.orders

import androidx.recyclerview.widget.ListAdapter
import com.app.sugarcosmetics.entity.orders.Line_items
import com.app.sugarcosmetics.entity.orders.OrderItem

/**
 * The order page's line adapter (LineItemAdapter) that the review-edit branch of
 * OrderDetailActivity reads.
 */
abstract class LineItemsAdapterBase : ListAdapter<OrderItem, OrderStatusViewHolder>(OrderItemDiffHolder2.itemDiffCallback) {

    /**
     * The order's line items behind the rows.
     */
    abstract val lineItems: ArrayList<Line_items>

    fun setOrderId(orderId: Long?) {
        throw NullPointerException()
    }

    /**
     * Marks the line item (by id) whose review form is open; the caller redraws the list.
     */
    abstract fun updateItem(id: Long?)
}
