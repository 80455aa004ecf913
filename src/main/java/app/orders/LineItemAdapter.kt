/*
 * Shows the products of one order group as a list, each submitted OrderItem getting its image, a
 * quantity badge and a rating bar. The order's matching line item, found by variant_id, is
 * attached as a view tag to the rating bar and to the review-edit link, and OrderDetailActivity
 * reads those tags when it handles their events. A click on the row opens the product screen for
 * the item's handle.
 */
package app.orders

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.app.ixvino.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.orders.Line_items
import com.app.sugarcosmetics.entity.orders.OrderItem
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class LineItemAdapter(private val orderActivity: OrderDetailActivity,
    private val order: Resbody
) : LineItemsAdapterBase() {

    /**
     * Reads the order's line items on each access; when that list is null a fresh empty list is
     * returned, so anything added to it is not kept.
     */
    override val lineItems: ArrayList<Line_items> get() = order.line_items ?: ArrayList()

    /** The line item whose review form is open. */
    private var openItemId: Long? = null

    override fun updateItem(id: Long?) {
        openItemId = id
    }

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {

        val item = getItem(position)

        Glide.with(orderActivity)
            .load(item?.image)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.getResources().getDimensionPixelSize(R.dimen.eight_dp))))
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<ImageView>(R.id.image_view_product))

        // The order is tagged on the row, but the listener set here is replaced by the lambda set
        // below, so a row click opens the product screen while the tag stays.
        holder.itemView.setTag(R.string.tag_order_detail, order)
        holder.itemView.setOnClickListener(orderActivity)

        holder.itemView.findViewById<TextView>(R.id.textview_count).text = item?.quantity

        // Quantity is text that must parse as an integer; a null item or quantity makes the !!
        // below throw, and non-numeric text throws NumberFormatException.
        val itemQuantity = item?.quantity?.toInt()

        // The count badge shows only above one: quantity "3" shows it and "1" hides it.
        if (itemQuantity!! > 1) {
            holder.itemView.findViewById<TextView>(R.id.textview_count).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_count).visibility = View.GONE
        }

        holder.itemView.setOnClickListener {

            openProductScreen(this,item, it)

        }

        // The order's line item for this row goes with its rating bar, whose change opens the
        // review sheet in OrderDetailActivity.onRatingChanged.
        holder.itemView.findViewById<RatingBar>(R.id.ratingBar).setTag(R.string.tag_line_item,
            order.line_items?.firstOrNull { it.variant_id == item?.variant_id })
        // Its index in the order's line items goes with it too, for ReviewAddedListener.
        holder.itemView.findViewById<RatingBar>(R.id.ratingBar).setTag(R.string.tag_position,
            order.line_items?.indexOfFirst { it.variant_id == item?.variant_id })
        holder.itemView.findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener = orderActivity

        // A reviewed line of a delivered order offers its review for editing
        // (OrderDetailActivity's textview_tell_us_more branch reads these tags).
        val lineItem = order.line_items?.firstOrNull { it.variant_id == item?.variant_id }
        holder.itemView.findViewById<TextView>(R.id.textview_tell_us_more).apply {
            // The link shows only when the matched line item has a rating and the status is
            // exactly "DELIVERED", compared case-sensitively.
            visibility = if (lineItem?.rating != null && order.order_status.equals("DELIVERED")) View.VISIBLE else View.GONE
            setTag(R.string.tag_line_item, lineItem)
            // Unlike the rating bar's tag, this one holds the row's adapter position, not the
            // index in order.line_items.
            setTag(R.string.tag_position, position)
            setOnClickListener(orderActivity)
        }

    }

    companion object {
        /**
         * Starts ProductScreenActivity with the item's handle in the bundle under
         * Constants.Bundle.Handle; a null item passes a null handle.
         */
        private fun openProductScreen(
            lineItemAdapter: LineItemAdapter,
            item: OrderItem?,
            view: View?
        ) {
            val intent = Intent(lineItemAdapter.orderActivity, ProductScreenActivity::class.java)
            val bundle = Bundle()

            bundle.putString(Constants.Bundle.Handle, item?.handle)
            intent.putExtras(bundle)
            lineItemAdapter.orderActivity.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {

        val convertView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_line_items_vone, parent, false)
        return OrderStatusViewHolder(convertView)
    }

    /**
     * Each position is its own view type, so a recycled holder is only reused at the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
