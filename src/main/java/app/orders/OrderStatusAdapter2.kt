/*
 * Lists the status groups of one order. Each row shows a status name, a message and a coloured
 * bullet above a nested LineItemAdapter of that group's products. Rows come from the submitted
 * OrderX list, while a row's products are looked up in the held order's orders list at the same
 * position. The submitted list is therefore expected to be that same list, which is what
 * OrderListAdapter submits.
 */
package app.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.ixvino.R
import com.app.sugarcosmetics.entity.orders.OrderX
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity

class OrderStatusAdapter2(
    private val orderActivity: OrderDetailActivity,
    private val order: Resbody
) : ListAdapter<OrderX, OrderStatusViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {

        val orderStatus = getItem(position)

        // The last row has no divider below it; every other row shows it, since a position can
        // stop being last when a longer list is submitted.
        holder.itemView.findViewById<View>(R.id.item_divider).visibility =
            if (position == itemCount - 1) View.GONE else View.VISIBLE

        // Null status or message text is shown as empty.
        holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).text = orderStatus?.order_status
        holder.itemView.findViewById<TextView>(R.id.textview_order_message).text = orderStatus?.order_message

        // Colours match only these exact spellings; any other status keeps the colour the views
        // already had.
        when {
            orderStatus?.order_status.equals("Delivered") -> {
                holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).setTextColor(orderActivity.resources.getColor(R.color.order_delivered))
                holder.itemView.findViewById<ImageView>(R.id.img_bullet).setColorFilter(orderActivity.resources.getColor(R.color.order_delivered))
            }
            orderStatus?.order_status.equals("Cancelled") -> {
                holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).setTextColor(orderActivity.resources.getColor(R.color.order_cancelled))
                holder.itemView.findViewById<ImageView>(R.id.img_bullet).setColorFilter(orderActivity.resources.getColor(R.color.order_cancelled))
            }
            orderStatus?.order_status.equals("Preparing to pack") -> {
                holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).setTextColor(orderActivity.resources.getColor(R.color.order_preparing))
                holder.itemView.findViewById<ImageView>(R.id.img_bullet).setColorFilter(orderActivity.resources.getColor(R.color.order_preparing))
            }
            orderStatus?.order_status.equals("In-Transit") -> {
                holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).setTextColor(orderActivity.resources.getColor(R.color.order_intransit))
                holder.itemView.findViewById<ImageView>(R.id.img_bullet).setColorFilter(orderActivity.resources.getColor(R.color.order_intransit))
            }
            orderStatus?.order_status.equals("Returned") -> {
                holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).setTextColor(orderActivity.resources.getColor(R.color.order_returned))
                holder.itemView.findViewById<ImageView>(R.id.img_bullet).setColorFilter(orderActivity.resources.getColor(R.color.order_returned))
            }
        }

        // The product adapter is made once per holder, only when the row's item is non-null, and
        // it gets the whole order. Each bind then submits the order_items found at this position
        // in order.orders: a null orders list clears the products, and a shorter one throws
        // IndexOutOfBoundsException.
        if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_products).adapter == null) {
            if (orderStatus != null)
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_products).adapter =
                    LineItemAdapter(orderActivity, order)
        }

        (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_products).adapter as? LineItemAdapter)?.submitList(
            order.orders?.get(position)?.order_items
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {
        val convertView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_order_screen_status, parent, false)
        return OrderStatusViewHolder(convertView)
    }

    /**
     * Each position is its own view type, so a holder and its nested product adapter stay tied to
     * one position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
