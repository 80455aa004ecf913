/*
 * Lists products in rows that show the image, the title, the first variant's title and price, and
 * a checkbox. The checkbox is checked for the product whose id matches selectedProductId. The
 * checkbox and the row container both carry the product as a tag and share one click listener, so
 * a tap on either reports the same product. setClickListener and setSelectedProductId only store
 * their values, which take effect on the next bind.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.FixedViewHolder as GwpProductViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.Product
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.adapter_cart_screen_gwp_bottom_sheet_product.view.*

class GwpProductAdapter(private val activity: AppCompatActivity, private val products: ArrayList<Product>?):RecyclerView.Adapter<GwpProductViewHolder>() {
    private var clickListener: View.OnClickListener? = null
    private var selectedProductId: Long? = null

    override fun onBindViewHolder(holder: GwpProductViewHolder, position: Int) {
        val product: Product? = products?.get(position)
        Glide.with(activity).load(product?.image?.src)
            .skipMemoryCache(true)
            .dontAnimate()
            .centerCrop()
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.image_view_product)
        val variants = product?.variants?.getOrNull(0)
        holder.itemView.textview_product_title.text = product?.title
        // A title of "Default Title", or one that is blank after trimming, hides the variant line.
        // A null title fails both tests, so the line stays visible with null text.
        if (variants?.title?.trim().equals("Default Title") || variants?.title?.trim()?.isEmpty() == true) {
            holder.itemView.textview_variant_title.visibility = View.GONE
        } else {
            holder.itemView.textview_variant_title.visibility = View.VISIBLE
            holder.itemView.textview_variant_title.text = variants?.title
        }
        // With no variant or no price, this shows the text "null".
        holder.itemView.textview_variant_price.text = variants?.price.toString()
        holder.itemView.constraintlayout_gwp_product.setTag(R.string.tag_clicked_gwp_bottom_sheet_product, product)
        holder.itemView.checkbox_product.setTag(R.string.tag_clicked_gwp_bottom_sheet_product, product)
        // This is recomputed on every bind, so a recycled row's checkbox reflects the current
        // selection.
        holder.itemView.checkbox_product.isChecked = selectedProductId == product?.id
        holder.itemView.checkbox_product.setOnClickListener(clickListener)
        holder.itemView.constraintlayout_gwp_product.setOnClickListener(clickListener)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GwpProductViewHolder {
        return GwpProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_cart_screen_gwp_bottom_sheet_product, parent, false))
    }

    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    // Does not notify the adapter, so rows already bound keep their old checked state until they
    // are rebound.
    fun setSelectedProductId(id: Long?) {
        selectedProductId = id
    }

    fun setClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }
}
