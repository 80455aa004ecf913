package app.orders

import androidx.recyclerview.widget.RecyclerView
import app.order.payment.LineItemViewHolder
import com.app.sugarcosmetics.entity.orders.Line_items

abstract class LineItemsAdapterBase : RecyclerView.Adapter<LineItemViewHolder>() {

    /**
     * Every read throws NullPointerException; nothing here stores line items.
     */
    val lineItems: ArrayList<Line_items>
        get() {
            throw NullPointerException()
        }

    fun setOrderId(orderId: Long?) {
        throw NullPointerException()
    }

    /**
     * Marks the line item (by id) whose review form is open; the caller redraws the list.
     */
    abstract fun updateItem(id: Long?)
}
