/*
 * Binds the line items of one order into rows, each showing the product image with rounded corners
 * and, for more than one unit, its quantity. Every row carries the parent order as a tag, and
 * tapping any row opens the order detail screen for the whole order, not for the single item.
 */
package app.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.login.nav.NavigationHelper
import androidx.recyclerview.widget.ListAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.orders.OrderItem
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class OrderLineItemsAdapter(
        val activity: OrderScreenActivity,
        val order: Resbody
) :
        ListAdapter<OrderItem, OrderStatusViewHolder>(orderItemDiffCallback) {

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {
        val item = getItem(position)
        Glide.with(activity)
                .load(item?.image)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.resources.getDimensionPixelSize(R.dimen.eight_dp))))
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.itemView.findViewById<ImageView>(R.id.image_view_product))
        // The order tag and activity listener are set first, but the listener set further down
        // replaces this one, since a view keeps only one click listener.
        holder.itemView.setTag(R.string.tag_order_detail, order)
        holder.itemView.setOnClickListener(activity)

        holder.itemView.findViewById<TextView>(R.id.textview_count).text = item?.quantity

        // The count badge shows only for quantities above one: a quantity of "3" shows it and "1"
        // hides it.
        if (item?.quantity?.toInt()!! > 1) {
            holder.itemView.findViewById<TextView>(R.id.textview_count).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_count).visibility = View.GONE
        }
        // A tap opens order detail with the parent order in a Bundle and the Refresh request code.
        holder.itemView.setOnClickListener {
            val extra = Bundle()
            extra.putParcelable(Constants.Bundle.Order_Detail, order)
            NavigationHelper.openOrderDetail(activity, extra, Constants.RequestCode.Refresh)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder =
            OrderStatusViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_line_items_vone, parent, false))

    /**
     * Returning the position as the view type gives each row its own type, so RecyclerView does
     * not reuse one position's holder at another position.
     */
    override fun getItemViewType(position: Int): Int = position
}
