/*
 * Shows banks, one row per ChildrensForMethods item, each with its bankTitle and a logo whose URL
 * Razorpay gives for the item's bankKey. Rows reuse the adapter_layout_wallet layout, share one
 * click listener and carry the method tag and their item as view tags.
 */
package app.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.bumptech.glide.Glide
import com.razorpay.Razorpay

class BankListAdapter(
    private val clickListener: View.OnClickListener?,
    private val items: ArrayList<ChildrensForMethods>?,
    private val razorpay: Razorpay?,
    private val methodTag: Int?
) : RecyclerView.Adapter<BankViewHolder>() {
    /**
     * A null list counts as zero rows, so binding never reads from it.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BankViewHolder {
        return BankViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_layout_wallet,
            parent,
            false
        ))
    }


    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val bankItem = items?.get(position)
        holder.itemView.findViewById<TextView>(R.id.textview_title).text =
            bankItem?.bankTitle
        holder.itemView.setOnClickListener(clickListener)
        // skipMemoryCache(true) makes every bind reload the logo instead of taking Glide's memory
        // copy.
        Glide.with(holder.itemView.context)
            .load(razorpay?.getBankLogoUrl(bankItem?.bankKey))
            .placeholder(R.drawable.ic_placeholder)
            .skipMemoryCache(true)
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
        // Tags are rewritten on each bind, so a recycled row never keeps its last item.
        holder.itemView.setTag(R.string.tag_method, methodTag)
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, bankItem)
    }
}
