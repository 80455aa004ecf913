/*
 * Lists banks in the adapter_view_more_netbanking row, each showing its bankTitle and a Razorpay
 * logo for its bankKey. Any item whose title equals the title_view_more string is drawn as a
 * view-more entry instead. onBindViewHolder fills text, listener, logo and tags, and buildViewMore
 * switches the row's look; because rows are recycled, each branch undoes what the other did.
 */
package app.payment.adapter

import android.content.res.ColorStateList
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

class ViewMoreBankAdapter(
    private val clickListener: View.OnClickListener?,
    private val items: ArrayList<ChildrensForMethods>?,
    private val razorpay: Razorpay?,
    private val methodTag: Int?
) : RecyclerView.Adapter<BankViewHolder>() {
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BankViewHolder {
        return BankViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_view_more_netbanking,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val bankItem = items?.get(position)
        val title = bankItem?.bankTitle
        holder.itemView.findViewById<TextView>(R.id.textview_bank_title).text = title
        // Runs on every bind because a recycled row may still carry the hidden icon, colour and
        // tag of an earlier view-more bind.
        buildViewMore(title, holder)
        holder.itemView.setOnClickListener(clickListener)
        Glide.with(holder.itemView.context)
            .load(
                razorpay?.getBankLogoUrl(bankItem?.bankKey)
            ).placeholder(R.drawable.ic_placeholder)
            .skipMemoryCache(true)
            .into(holder.itemView.findViewById<ImageView>(R.id.image_view_bank_icon))
        holder.itemView.setTag(R.string.tag_method, methodTag)
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, bankItem)
    }

    // The "view more" entry hides the bank icon and is tagged so clicks can tell it apart
    private fun buildViewMore(
        title: String?,
        holder: BankViewHolder
    ) {
        when {
            // A null title is simply not equal and falls to the else branch; the match is exact
            // and case-sensitive.
            title.equals(
                holder.itemView.context.resources.getString(R.string.title_view_more)
            ) -> {
                holder.itemView.findViewById<ImageView>(R.id.image_view_bank_icon).visibility =
                    View.INVISIBLE
                val titleView = holder.itemView.findViewById<TextView>(R.id.textview_bank_title)
                // The original text colours are saved once on the title view; the null check stops
                // a later bind from saving colorPrimaryDark as the original.
                if (titleView.getTag(R.string.tag_view_more) == null) titleView.setTag(R.string.tag_view_more, titleView.textColors)
                holder.itemView.findViewById<TextView>(R.id.textview_bank_title).setTextColor(holder.itemView.context.resources.getColor(R.color.colorPrimaryDark))
                holder.itemView.setTag(
                    R.string.tag_view_more,
                    holder.itemView.context.resources.getString(R.string.title_view_more)
                )
            }
            else -> {
                holder.itemView.findViewById<ImageView>(R.id.image_view_bank_icon).visibility =
                    View.VISIBLE
                val titleView = holder.itemView.findViewById<TextView>(R.id.textview_bank_title)
                (titleView.getTag(R.string.tag_view_more) as? ColorStateList)?.let { titleView.setTextColor(it) }
                holder.itemView.setTag(R.string.tag_view_more, null)
            }
        }
    }
}
