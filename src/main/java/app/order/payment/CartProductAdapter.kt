/*
 * Shows cart products as rows with an image, the product title, the first variant's title and
 * price, and the quantity. Rows are inflated from one layout and filled on every bind; a null
 * product list yields zero rows, so binding never runs for it.
 */
package app.order.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.Product
import com.bumptech.glide.Glide

class CartProductAdapter(
    private val appCompatActivity: AppCompatActivity,
    private val products: ArrayList<Product>?
) : RecyclerView.Adapter<CartProductViewHolder>() {


    override fun onBindViewHolder(holder: CartProductViewHolder, position: Int) {
        val product = products?.get(position)

        // skipMemoryCache keeps these images out of Glide's memory cache, so each bind loads them
        // again, and the placeholder shows until the load ends. Passing the activity lets Glide
        // pause and clear the load with that activity's lifecycle.
        Glide.with(appCompatActivity).load(product?.image?.src).centerCrop().skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder).into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product))

        // Only the first variant is read; a product whose variant list is empty makes get(0)
        // throw.
        val variant = products?.get(position)?.variants?.get(0)

        holder.itemView.findViewById<TextView>(R.id.textview_product_title).text = product?.title
        holder.itemView.findViewById<TextView>(R.id.textview_variant_title).text = variant?.title
        // String templates print null literally, so a missing variant shows as "Rs. null".
        holder.itemView.findViewById<TextView>(R.id.textview_variant_price).text = "Rs. ${variant?.price}"
        holder.itemView.findViewById<TextView>(R.id.textview_quantity).text = "Qty: ${product?.quantity}"


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartProductViewHolder =
        CartProductViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_cart_choose_address_screen, parent, false)
        )

    override fun getItemCount(): Int = products?.size ?: 0
}
