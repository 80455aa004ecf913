/*
 * Shows a placed order's line items as rounded product thumbnails with an optional count badge.
 * Each bind reloads the image through Glide and sets the badge from the item's quantity. The row
 * count equals the list size.
 */
package app.order.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.placedorder.LineItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class LineItemAdapter(
    private val context: Context,
    private val line_items: List<LineItem>
) : RecyclerView.Adapter<LineItemViewHolder>() {


    override fun onBindViewHolder(holder: LineItemViewHolder, position: Int) {
        val lineItem = line_items.get(position)
        // The corner radius comes from a dimension resource, converted to whole pixels for the
        // current screen density.
        val drawableRadius = holder.itemView.resources.getDimensionPixelSize(R.dimen.eight_dp)
        // Transform and placeholder are set on every bind, so a recycled row shows the placeholder
        // rather than the previous item's image while the new one loads.
        Glide.with(context)
            .load(lineItem?.image)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(drawableRadius)))
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<ImageView>(R.id.image_view_product))

        // The count badge is set and shown only for a quantity above one. A null quantity, or a
        // quantity of one or less, hides the badge in this holder.
        if (lineItem?.quantity != null && lineItem.quantity > 1) {
            holder.itemView.findViewById<TextView>(R.id.textview_count).text = lineItem.quantity.toString()
            holder.itemView.findViewById<TextView>(R.id.textview_count).visibility = View.VISIBLE
        } else {
            // GONE is set explicitly because holders are recycled: a row that once showed quantity
            // 3 would otherwise keep its badge when rebound to an item with quantity 1.
            holder.itemView.findViewById<TextView>(R.id.textview_count).visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineItemViewHolder =
        LineItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_line_items_vone, parent, false)
        )

    override fun getItemCount(): Int = line_items.size
}
