/*
 * Binds wallets into square rows that show the wallet key as the title and a logo Glide loads from
 * the Razorpay wallet-logo URL. Every view property is set on each bind. Each row carries its
 * ChildrensForMethods and method number as tags for the shared click listener. A null list shows
 * no rows.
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

class WalletAdapter(private val clickListener: View.OnClickListener?, private val wallets: ArrayList<ChildrensForMethods>?, private val razorpay: Razorpay?, private val methodTag: Int?) : RecyclerView.Adapter<WalletSqViewHolder>() {

    override fun onBindViewHolder(holder: WalletSqViewHolder, position: Int) {
        val childrensForMethods = wallets?.get(position)
        // The trim drops leading and trailing characters at or below a space, e.g. "  abc\n"
        // becomes "abc"; a null key is shown as the text "null".
        holder.itemView.findViewById<TextView>(R.id.textview_title).text = ("${childrensForMethods?.walletKey}").trim { it <= ' ' }

        val logoUrl = razorpay?.getWalletLogoUrl(childrensForMethods?.walletKey)
        Glide.with(holder.itemView.context).load(logoUrl).placeholder(R.drawable.ic_placeholder)
                .skipMemoryCache(true).into(holder.itemView.findViewById<ImageView>(R.id.image))

        holder.itemView.setTag(R.string.tag_ChildrensForMethods, childrensForMethods)
        holder.itemView.setTag(R.string.tag_method, methodTag)
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        return if (wallets != null) wallets.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletSqViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_wallet_preferred, parent, false)
        return WalletSqViewHolder(view)
    }
}
