/*
 * Binds a list of banks into net-banking rows, each showing the bank title and a logo that Glide
 * fetches from the Razorpay bank-logo URL. A row whose title equals the title_view_more string is
 * drawn as a view-more entry: icon hidden, title in the dark primary color, and a tag under
 * tag_view_more. Every row gets the shared click listener plus tags holding the method number and
 * its ChildrensForMethods, which the listener reads to tell rows apart.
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

class BankAdapter(private val clickListener: View.OnClickListener?,
                  private val banks: ArrayList<ChildrensForMethods>?,
                  private val razorpay: Razorpay?,
                  private val methodTag: Int?) : RecyclerView.Adapter<BankViewHolder>() {

    // Title colors as inflated from the layout, used to restore recycled rows.
    private var defaultTitleColors: ColorStateList? = null

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val childrensForMethods = banks?.get(position)
        val bankTitle = childrensForMethods?.bankTitle
        holder.itemView.findViewById<TextView>(R.id.textview_bank_title).text = bankTitle

        // The match is exact and case-sensitive; a null title gives false and takes the bank
        // branch.
        if (bankTitle.equals(holder.itemView.context.resources.getString(R.string.title_view_more), ignoreCase = false)) {
            holder.itemView.findViewById<ImageView>(R.id.image_view_bank_icon).visibility = View.INVISIBLE
            val titleTextView = holder.itemView.findViewById<TextView>(R.id.textview_bank_title)
            titleTextView.setTextColor(holder.itemView.context.resources.getColor(R.color.colorPrimaryDark))
            holder.itemView.setTag(R.string.tag_view_more, holder.itemView.context.resources.getString(R.string.title_view_more))
        } else {
            // Views are recycled, so a bank row shows its icon, color and tag state again here.
            holder.itemView.findViewById<ImageView>(R.id.image_view_bank_icon).visibility = View.VISIBLE
            // The colors are captured when the first row is inflated, so they are set before any
            // row binds.
            defaultTitleColors?.let { holder.itemView.findViewById<TextView>(R.id.textview_bank_title).setTextColor(it) }
            holder.itemView.setTag(R.string.tag_view_more, null)
        }

        holder.itemView.setOnClickListener(clickListener)

        // skipMemoryCache(true) keeps decoded logos out of Glide's memory cache, so each bind
        // reloads them from disk or network; the view-more row still gets a load, but its icon
        // stays invisible.
        val logoUrl: String? = razorpay?.getBankLogoUrl(childrensForMethods?.bankKey)
        Glide.with(holder.itemView.context).load(logoUrl).placeholder(R.drawable.ic_placeholder)
                .skipMemoryCache(true).into(holder.itemView.findViewById<ImageView>(R.id.image_view_bank_icon))

        holder.itemView.setTag(R.string.tag_method, methodTag)
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, childrensForMethods)
    }

    override fun getItemCount(): Int {
        return if (banks != null) banks.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_preferred_net_banking, parent, false)
        if (defaultTitleColors == null) {
            defaultTitleColors = view.findViewById<TextView>(R.id.textview_bank_title).textColors
        }
        return BankViewHolder(view)
    }
}
