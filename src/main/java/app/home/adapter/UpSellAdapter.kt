/*
 * Binds a nullable list of upsell products into cart rows inflated from adapter_cart_upsell. Each
 * row shows the product title and image, plus its first variant's price, compare price, variant
 * title and stock state. The add button hands clicks to the cart fragment. On construction the
 * adapter registers itself with an update builder and starts a check. When the update-needed
 * callback delivers Firebase Remote Config, it replaces the out-of-stock threshold that
 * onBindViewHolder compares inventory against; until then the threshold is 0.
 */
package app.home.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.shop.main.home.sections.holder.PassiveViewHolder as HelpItemHolderE
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.UpSell
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * upSellList is public and mutable and is read on every count and bind; a null list shows no rows.
 */
class UpSellAdapter(
    var upSellList: ArrayList<UpSell>?,
    private val activity: AppCompatActivity,
    private val cartFragment: CartFragment
) : RecyclerView.Adapter<HelpItemHolderE>(), UpdateListener {

    /**
     * Stock at or below this value counts as out of stock; with 2, a quantity of 2 disables the
     * add button and 3 enables it.
     */
    private var outOfStockQuantity = 0L

    /**
     * The listener is set before checkForUpdate so that the callback, if delivered, reaches this
     * adapter.
     */
    init {
        val updateBuilder = AppUpdateBuilderFactory().createBuilder(activity)
        updateBuilder.setUpdateNeededListener(this)
        updateBuilder.checkForUpdate()
    }

    /**
     * A missing or blank value leaves the previous threshold; a non-blank one is read with asLong.
     * Rows already bound keep the old threshold until rebound, since nothing here requests a
     * refresh.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)?.let {
            if (it.asString()?.trim()?.isNotEmpty() == true)
                outOfStockQuantity = it.asLong()
        }
    }

    /**
     * A failed check leaves the threshold at its current value, 0 unless set earlier.
     */
    override fun onFailure() {
        //do nothing
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): HelpItemHolderE {
        return HelpItemHolderE(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_cart_upsell, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return upSellList?.size ?: 0
    }

    override fun onBindViewHolder(
      holder: HelpItemHolderE,
      position: Int
    ) {
        // position indexes upSellList directly; getItemCount keeps it in range while the list is
        // unchanged.
        val upSellProduct = upSellList?.get(position)
        val product = upSellProduct?.product_json

        holder.itemView.findViewById<TextView>(R.id.textview_product_title).text = product?.title
        // Only the first variant is used for price, compare price, title and stock; an empty
        // variants list gives null here, as a null list does.
        val variant = product?.variants?.getOrNull(0)
        // Formats with two decimals in the default locale; a price of 499.0 becomes 499.00 and
        // shows as ₹499.00.
        val price = String.format("%.2f", variant?.price)

        holder.itemView.findViewById<TextView>(R.id.textview_variant_price).text = "₹$price"
        // With a compare price, that view gets the strike-through flag and is shown, and the price
        // text turns black; without one, the compare view is hidden.
        if (variant?.compare_at_price != null) {
            holder.itemView.findViewById<TextView>(R.id.textview_compare_price).paintFlags =
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price).paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG
            val color = activity.resources?.getColor(com.paytm.pgsdk.R.color.black)
            color?.let {
                holder.itemView.findViewById<TextView>(R.id.textview_variant_price).setTextColor(it)
            }
            holder.itemView.findViewById<TextView>(R.id.textview_compare_price).text =
                "₹${variant?.compare_at_price}"
            holder.itemView.findViewById<TextView>(R.id.textview_compare_price).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_compare_price).visibility = View.GONE
        }

        // Titles equal to "Default Title" are hidden. A null title, including one from a missing
        // variant, is not equal, so the view is shown with empty text.
        if (!variant?.title.equals("Default Title")) {
            holder.itemView.findViewById<TextView>(R.id.textview_variant_title).text = variant?.title
            holder.itemView.findViewById<TextView>(R.id.textview_variant_title).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_variant_title).visibility = View.GONE
        }
        // This is non-null exactly when inventory_quantity is non-null, which is why the !! below
        // cannot fail after that check.
        val inventoryQuantity =
            variant?.let { it.inventory_quantity?.toInt() }
        // A null quantity counts as out of stock; otherwise the row is in stock only when the
        // quantity exceeds the threshold, so with 0, a quantity of 5 enables the button and 0
        // disables it.
        if (variant?.inventory_quantity != null && inventoryQuantity!! > outOfStockQuantity) {
            holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).visibility = View.GONE
            holder.itemView.findViewById<AppCompatButton>(R.id.buttonAdd_upsell).isEnabled = true
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).text =
                activity.resources.getString(R.string.title_out_of_stock)
            holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatButton>(R.id.buttonAdd_upsell).isEnabled = false
        }
        // The image gets corners rounded by the tweleve_dp dimension in pixels; the placeholder
        // shows while loading and stays for a null src.
        Glide.with(activity)
            .load(product?.image?.src)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        holder.itemView.context.resources.getDimensionPixelSize(
                            R.dimen.tweleve_dp
                        )
                    )
                )
            )
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product))

        // The product is stored on the button under tag_clicked_product, so the listener set next
        // can read which product was tapped. The tag is rewritten on every bind, so a recycled
        // button carries its current row's product.
        holder.itemView.findViewById<AppCompatButton>(R.id.buttonAdd_upsell)
            .setTag(R.string.tag_clicked_product, product)
        holder.itemView.findViewById<AppCompatButton>(R.id.buttonAdd_upsell)
            .setOnClickListener(cartFragment)
    }
}
