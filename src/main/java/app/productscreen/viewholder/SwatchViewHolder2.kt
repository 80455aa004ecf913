package app.productscreen.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Row of adapter_swatch, shared by the swatch lists of the product and shades screens. The tapped
 * view is the swatch container, so clickView and containerView are the same view.
 */
class SwatchViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val clickView: View = itemView.findViewById(R.id.constraintlayout_swatch)
    val containerView: View = clickView
    val swatchImageView: ImageView = itemView.findViewById(R.id.imageview_swatch)
    val stockOverlay: View = itemView.findViewById(R.id.view_stock_overlay)
    val titleView: TextView = itemView.findViewById(R.id.textview_swatch_title)
}
