/*
 * Shows a nullable list of HotPicks as rows inflated from adapter_hot_picks, using
 * OrderStatusViewHolder only to hold each row view. Each bind loads the pick's image with rounded
 * corners through Glide and sets its title. It also stores the pick and its position as tags on
 * the row and makes the activity the row's click listener, so the activity receives the tapped
 * view and can read both back. A null list is treated as empty.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.updatesearch.HotPicks
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import app.orders.OrderStatusViewHolder

class HotPicksAdapter(private val appCompatActivity: UpdateSearchScreenActivity, private val hotPicks: ArrayList<HotPicks>?) :
    RecyclerView.Adapter<OrderStatusViewHolder>() {

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_hot_picks, parent, false)
        return OrderStatusViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so onBindViewHolder is never called while the list is
        // null.
        if (hotPicks != null) {
            val size = hotPicks.size
            println("Size : $size")
            return size
        }
        return 0
    }

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {
        val hotPicks: HotPicks? = hotPicks?.get(position)
        println("Image URL V@ :  ${hotPicks?.imageURL}")
        // Glide is tied to the activity, corners are rounded by the eight_dp dimension, and the
        // placeholder shows until the image arrives.
        Glide.with(appCompatActivity)
            .load(hotPicks?.imageURL)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.resources.getDimensionPixelSize(R.dimen.eight_dp))))
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product))
        holder.itemView.findViewById<TextView>(R.id.textview_product_title).text = hotPicks?.product_text
        holder.itemView.setTag(R.string.tag_hot_picks, hotPicks)
        holder.itemView.setTag(R.string.tag_hot_picks_position, position)
        holder.itemView.setOnClickListener(appCompatActivity)
    }
}
