/*
 * Binds a list of Product items into RecyclerView rows, each showing a name, a price label, the
 * first image and a sold-out marker. ListAdapter diffs submitted lists with ProductDiffCallback.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder fills it through getPriceLabel
 * and loadImage. A row click reads the holder's current position, stores it as a string tag and
 * passes it through handleItemClick to the listener as an Int. Glide requests are tied to the
 * given fragment's lifecycle.
 */
package com.velsalin.fireworklibrary.baya

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.views.OnItemClickedListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop

internal class ProductListAdapter(
    private val fragment: Fragment,
    private val onItemClickedListener : OnItemClickedListener)
    : ListAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    /**
     * Only a String tag is handled. A parse failure is logged at verbose level rather than thrown,
     * so a bad tag just drops the click.
     */
    private fun handleItemClick(view: View) {
        val selectedPosition = view.tag
        if (selectedPosition != null && selectedPosition is String) {
            try {
                val parsed = Integer.parseInt(selectedPosition)
                onItemClickedListener.onItemSelected(parsed)
            } catch (err: Exception) {
                Log.v("ProductLog", err.toString())
            }
        }
    }

    fun getPriceLabel(item: Product) : String {
        val priceLabel = item.variantUnitIndex.size;

        // The first unit that has a label, or a price with a currency, supplies the label
        for (unit in item.units) {
            if (unit.formattedPrice != null) {
                return unit.formattedPrice!!
            } else if (unit.price != null) {
                val parsed = unit.price!!.toDouble()
                if (unit.currency != null) {
                    val formatted = Util.formatPrice(parsed, unit.currency!!)
                    // If formatPrice yields null, the text of the parsed double is used instead,
                    // so a price of 9 becomes "9.0".
                    return  formatted ?: parsed.toString()
                }
            }
        }

        // Empty when no unit has a formatted price or a price with a currency, which includes a
        // product with no units.
        return ""
    }

    /**
     * Center-crops the image and shows the dummy product drawable while it loads.
     */
    fun  loadImage(view: ImageView, url: String) {
        Glide.with(fragment)
            .load(url)
            .transform(CenterCrop())
            .placeholder(R.drawable.fw_ic_dummy_product)
            .into(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.fw_product_list_item, parent, false)
        return ProductViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Product = getItem(position)

        when (holder) {
            is ProductViewHolder -> {
                // This tag is set at bind time, and the click listener below overwrites it with
                // the holder's adapter position at click time, because the bound position goes
                // stale after inserts or removals.
                holder.itemView.tag = position.toString()
                holder.itemView.setOnClickListener { v ->
                    val current = holder.adapterPosition
                    // NO_POSITION occurs while the item is being removed or the data is being
                    // recomputed, so the click is ignored then.
                    if (current != RecyclerView.NO_POSITION) {
                        v.tag = current.toString()
                        handleItemClick(v)
                    }
                }
                holder.captionView.text = item.name
                holder.priceView.text = getPriceLabel(item)

                val images = item.images
                if (! images.isNullOrEmpty()) {
                    loadImage(holder.imageView, images[0].url ?: "")
                } else {
                    // Clearing cancels any Glide load still pending from a recycled row, which
                    // would otherwise replace the placeholder set next.
                    Glide.with(fragment).clear(holder.imageView)
                    holder.imageView.setImageResource(R.drawable.fw_ic_dummy_product)
                }
                // Unavailable products are dimmed to half opacity, made unclickable and show the
                // sold-out view. Both states are set on every bind because rows are recycled.
                holder.captionView.alpha = if (item.isAvailable) 1F else 0.5F
                holder.priceView.alpha = if (item.isAvailable) 1F else 0.5F
                holder.itemView.isEnabled = item.isAvailable
                holder.availabilityView.visibility = if (item.isAvailable) View.GONE else View.VISIBLE
            }
        }
    }

    class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val captionView = itemView.findViewById<TextView>(R.id.product_name)
        /**
         * clipToOutline clips the image to the view's outline.
         */
        val imageView = itemView.findViewById<ImageView>(R.id.product_image).apply {
            this.clipToOutline = true
        }
        val availabilityView = itemView.findViewById<TextView>(R.id.sold_out)
        val priceView = itemView.findViewById<TextView>(R.id.price)
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Availability is part of identity here, so a product whose availability flips is
            // diffed as a removed and an inserted item rather than a changed one.
            return oldItem.id == newItem.id && oldItem.isAvailable == newItem.isAvailable;
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Uses Product's equals, so a row is rebound only when equals reports a difference.
            return oldItem == newItem;
        }
    }
}
