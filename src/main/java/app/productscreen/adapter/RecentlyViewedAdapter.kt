/*
 * Shows recently viewed products with image, title, variant title and a cart button whose label
 * depends on the product's sugar_type. The cart button carries the product and its position as
 * tags and hands taps to the shared click listener. A tap elsewhere on the row reports the product
 * through AnalyticsEventDispatcher and opens a new ProductScreenActivity for it, closing the
 * current one. A null product list shows no rows.
 */
package app.productscreen.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventDispatcher
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.bumptech.glide.Glide

/**
 * The recently viewed products on the product screen. The cart button's taps go to the screen's
 * click listener with the product and position as tags; a tap on the row opens that product.
 */
class RecentlyViewedAdapter(
    private val activity: ProductScreenActivity,
    private val recentlyViewedProducts: List<RecentlyViewedProduct>?,
    private val clickListener: View.OnClickListener?,
    private val trackingPage: String?,
    private val trackingSource: String?
) : RecyclerView.Adapter<RecentlyViewedAdapter.RecentlyViewedViewHolder>() {

    class RecentlyViewedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image_view_recently_viewed)
        val titleView: TextView = itemView.findViewById(R.id.text_view_recently_viewed_title)
        val variantView: TextView = itemView.findViewById(R.id.text_view_recently_viewed_variant)
        val cartButton: AppCompatTextView = itemView.findViewById(R.id.button_recently_viewed_add_to_cart)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlyViewedViewHolder {
        return RecentlyViewedViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_recently_viewed_products, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecentlyViewedViewHolder, position: Int) {
        // getItemCount is 0 for a null list, so get is only reached when the list exists.
        val product = recentlyViewedProducts?.get(position)
        holder.titleView.text = product?.title
        holder.variantView.text = product?.variant_title
        // The placeholder drawable is shown while the image loads.
        Glide.with(holder.itemView.context).load(product?.image)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.imageView)

        // The label tells the screen's click handler what the button does: add to cart for a
        // single product, otherwise open the product's collection to pick a shade, value or kit.
        holder.cartButton.text = holder.itemView.resources.getString(
            when (product?.sugar_type) {
                // sugar_type 1, 2 and 3 each pick a selection label; any other value, or a null
                // product, gets the add-to-cart label.
                1 -> R.string.title_select_shade_collection
                2 -> R.string.title_choose_product_collection
                3 -> R.string.title_select_value_collection
                else -> R.string.title_add_to_cart_collection
            }
        )
        // One listener serves every row, so the product and its position are stored on the button
        // to tell the rows apart.
        holder.cartButton.setTag(R.string.tag_recently_viewed_add_to_cart, product)
        holder.cartButton.setTag(R.string.position_recently, position)
        holder.cartButton.setOnClickListener(clickListener)

        holder.itemView.setOnClickListener {
            AnalyticsEventDispatcher.trackOfferShare(
                activity, trackingSource, trackingPage, position, product?.title, product?.variant_title
            )
            // The new screen gets the product's handle and id as extras, with the id sent as a
            // string.
            val intent = Intent(activity, ProductScreenActivity::class.java)
            val bundle = Bundle()
            bundle.putString(Constants.Bundle.Handle, product?.handle)
            bundle.putString("id", product?.product_id.toString())
            intent.putExtras(bundle)
            activity.startActivity(intent)
            // Finishing here makes the new product screen replace this one instead of stacking on
            // top of it.
            activity.finish()
        }
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int = recentlyViewedProducts?.size ?: 0
}
