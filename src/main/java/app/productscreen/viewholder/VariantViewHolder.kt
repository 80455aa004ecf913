package app.productscreen.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Row of adapter_variants. The sold-out and pre-order texts are the grey and black labels, and
 * stockView is the overlay drawn over a swatch that is out of stock.
 */
class VariantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val clickView: View = itemView.findViewById(R.id.constraintlayout_swatch_variants)
    val swatchView: ImageView = itemView.findViewById(R.id.imageview_swatch_variants)
    val stockView: View = itemView.findViewById(R.id.view_stock_overlay)
    val soldOutText: TextView = itemView.findViewById(R.id.labelGrey)
    val preOrderText: TextView = itemView.findViewById(R.id.labelBlack)
}
