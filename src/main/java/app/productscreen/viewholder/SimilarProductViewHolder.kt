package app.productscreen.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Row of the similar-products list. The text views are found once, when the holder is created.
 */
class SimilarProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.textview_similar_product_title)
    val priceView: TextView = itemView.findViewById(R.id.textview_similar_product_price)
    val compareAtPriceView: TextView = itemView.findViewById(R.id.textview_similar_product_compare_price)
    val discountView: TextView = itemView.findViewById(R.id.textview_similar_product_discount)
}
