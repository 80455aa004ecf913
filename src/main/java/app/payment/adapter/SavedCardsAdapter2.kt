/*
 * Lists saved cards, one row each, showing the network logo, the last four digits and a delete
 * icon. Rows are diffed with ItemDiffCallback. Every delete icon shares one click listener and
 * carries the card's id in a tag, which lets that listener tell which card was tapped.
 */
package app.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.razorpay.Items
import com.razorpay.Razorpay
import java.util.Locale

class SavedCardsAdapter2(
    private val items: ArrayList<Items>?, private val onClickListener: View.OnClickListener,
    razorpay: Razorpay?) :
    ListAdapter<Items, SimpleViewHolder2>(
        ItemDiffCallback()
    ) {

    /**
     * The first list submitted is shown without a diff; a null list shows no rows. Later changes
     * to the same ArrayList are not picked up unless a new list is submitted.
     */
    init {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder2 {
        val inflatedView = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_saved_payment,
            parent,
            false
        )
        return SimpleViewHolder2(
            inflatedView
        )
    }

    override fun onBindViewHolder(holder: SimpleViewHolder2, position: Int) {
        // Rows are read from the current list, which starts as the list passed in at construction.
        val item = getItem(position)
        val card = item?.card

        // Network names are lowercased with the default locale before matching. A null network,
        // "unknown" and any other name all fall back to the generic card image.
        when (card?.network?.lowercase(Locale.getDefault())) {
            "visa" -> holder.itemView.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.visa)
            "mastercard" -> holder.itemView.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.mastercard)
            "discover" -> holder.itemView.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.discover)
            "american express" -> holder.itemView.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.amex)
            "unknown" -> holder.itemView.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.creditcard)
            else -> holder.itemView.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.creditcard)
        }

        // For example, last4 "1234" sets the text to "CARD ENDING XXXX 1234".
        holder.itemView.findViewById<TextView>(R.id.textview_card_number).text = "CARD ENDING XXXX ${card?.last4}"

        // Stores the item's id, not its token, under the tag_token key; this is the value the
        // shared listener gets back from the tapped view.
        holder.itemView.findViewById<ImageView>(R.id.image_view_card_delete).setTag(R.string.tag_token, item?.id)
        holder.itemView.findViewById<ImageView>(R.id.image_view_card_delete).setOnClickListener(onClickListener)
    }
}
