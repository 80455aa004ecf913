package app.product.options.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * Row of the gift-card variant list: the price button and the container that takes the tap. Both
 * are looked up on each call, so a layout without them gives null.
 */
class GiftVariantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun button(): TextView? = itemView.findViewById(R.id.button_gift_card_variant)

    fun container(): View? = itemView.findViewById(R.id.constraintlayout_gift_card_variants)
}
