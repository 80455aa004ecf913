/*
 * Shows one row per order status entry, each with the status text, a message, a status-dependent
 * color and a nested list of the order's products. Rows come from the submitted list and are
 * compared with the shared orderDiffCallback, while each row's products are read by position from
 * the Resbody passed in at construction. The nested adapter is created once per row view and then
 * reused, getting a new list on every bind. Because getItemViewType returns the position, every
 * position has its own view type, so a row view is never recycled into another position.
 */
package app.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.orders.OrderX
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity

class OrderStatusAdapter constructor(val activity: OrderScreenActivity, val resbody: Resbody) :
    ListAdapter<OrderX, OrderStatusViewHolder>(orderDiffCallback) {

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {
        val order = getItem(position)
        // Hidden on the last row and shown on every other, since a position can stop being last
        // when a longer list is submitted.
        holder.itemView.findViewById<View>(R.id.item_divider).visibility =
            if (position == itemCount - 1) View.GONE else View.VISIBLE
        // With a null order both texts are set to null, which a TextView shows as empty.
        holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).text =
            order?.order_status
        holder.itemView.findViewById<TextView>(R.id.textview_order_message).text =
            order?.order_message

        // Status text is matched exactly, case included; a status outside these five leaves the
        // text and bullet colors the view already had.
        if (order?.order_status.equals("Delivered")) {
            holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).setTextColor(
                activity.resources.getColor(
                    R.color.order_delivered
                )
            )
            holder.itemView.findViewById<ImageView>(R.id.img_bullet).setColorFilter(
                activity.resources.getColor(
                    R.color.order_delivered
                )
            )
        } else if (order?.order_status.equals("Cancelled")) {
            holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).setTextColor(
                activity.resources.getColor(
                    R.color.order_cancelled
                )
            )
            holder.itemView.findViewById<ImageView>(R.id.img_bullet).setColorFilter(
                activity.resources.getColor(
                    R.color.order_cancelled
                )
            )
        } else if (order?.order_status.equals("Preparing to pack")) {
            holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).setTextColor(
                activity.resources.getColor(
                    R.color.order_preparing
                )
            )
            holder.itemView.findViewById<ImageView>(R.id.img_bullet).setColorFilter(
                activity.resources.getColor(
                    R.color.order_preparing
                )
            )
        } else if (order?.order_status.equals("In-Transit")) {
            holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).setTextColor(
                activity.resources.getColor(
                    R.color.order_intransit
                )
            )
            holder.itemView.findViewById<ImageView>(R.id.img_bullet).setColorFilter(
                activity.resources.getColor(
                    R.color.order_intransit
                )
            )
        } else if (order?.order_status.equals("Returned")) {
            holder.itemView.findViewById<TextView>(R.id.textview_delivery_status).setTextColor(
                activity.resources.getColor(
                    R.color.order_returned
                )
            )
            holder.itemView.findViewById<ImageView>(R.id.img_bullet).setColorFilter(
                activity.resources.getColor(
                    R.color.order_returned
                )
            )
        }

        // The nested adapter is attached once per row view and only when the row has an order;
        // later binds reuse it. The products then come from resbody.orders at the same position,
        // not from getItem, so resbody.orders must be in the same order as the submitted list and
        // at least as long, and a null orders list or entry submits null, which empties the
        // products.
        if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_products).adapter == null) {
            if (order != null) {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_products).adapter =
                    OrderLineItemsAdapter(activity, resbody)
            }
        }

        ((holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_products).adapter) as? OrderLineItemsAdapter)?.submitList(
            resbody.orders?.get(
                position
            )?.order_items
        )
    }

    /**
     * Every row inflates the same layout; viewType is not read here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_order_screen_status, parent, false
        )

        return OrderStatusViewHolder(view)
    }

    /**
     * Example: position 3 gets view type 3, so a view made for row 3 is only reused for row 3.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
