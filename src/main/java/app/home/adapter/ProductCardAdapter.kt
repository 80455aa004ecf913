package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlin.math.roundToInt

/**
 * Product cards of home layout seven (content type 3), scrolled over the section's back text:
 * image, title and price of each product. A tap reaches the shared click listener under
 * adapter_layout_google_play_seven_new, with the item in tag_adapter_layout_seven_like_google_play
 * and the section's index in tag_main_item_view_index_new.
 */
class ProductCardAdapter(
    var items: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    var clickListener: View.OnClickListener?,
    val mainItemViewIndex: Int?,
    val sectionTitle: String?,
    val layoutType: Int?
) : RecyclerView.Adapter<ProductCardAdapter.ProductCardViewHolder>() {

    class ProductCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Cards are 40% of the screen wide, so two and a half show at once.
    private val itemWidth: Int? = activity.resources?.displayMetrics?.widthPixels?.times(0.4f)?.toInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_layout_google_play_seven_new, parent, false)
        itemWidth?.let { view.layoutParams.width = it }
        return ProductCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductCardViewHolder, position: Int) {
        val item = items?.get(position)
        val product = item?.product_json
        // The product's own image first; a card without product data shows the content's media.
        Glide.with(holder.itemView.context)
            .load(product?.image?.src ?: item?.mediaUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(
                holder.itemView.resources.getDimensionPixelSize(R.dimen.tweleve_dp))))
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product_card))
        holder.itemView.findViewById<TextView>(R.id.text_view_product_card_title).text =
            product?.title ?: item?.mediaText

        // Price, compare price and discount come from the first variant, as on the other cards.
        val variant = product?.variants?.getOrNull(0)
        val price = variant?.price
        val comparePrice = variant?.compare_at_price?.toDoubleOrNull()
        val priceView = holder.itemView.findViewById<TextView>(R.id.text_view_product_card_price)
        val compareView = holder.itemView.findViewById<TextView>(R.id.text_view_product_card_compare_price)
        val discountView = holder.itemView.findViewById<TextView>(R.id.text_view_product_card_discount)
        if (price != null) {
            priceView.text = "₹${price.toInt()}"
            priceView.visibility = View.VISIBLE
        } else {
            priceView.visibility = View.GONE
        }
        if (price != null && comparePrice != null && comparePrice > price) {
            compareView.text = "₹${comparePrice.toInt()}"
            compareView.visibility = View.VISIBLE
            discountView.text = "(${(((comparePrice - price) * 100) / comparePrice).roundToInt()}% Off)"
            discountView.visibility = View.VISIBLE
        } else {
            compareView.visibility = View.GONE
            discountView.visibility = View.GONE
        }

        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_seven_like_google_play, item)
        holder.itemView.setTag(R.string.tag_handle, product?.handle)
        holder.itemView.setTag(R.string.tag_product_name, product?.title)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index_new, mainItemViewIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
