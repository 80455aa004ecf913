/*
 * Lists wallets in the adapter_layout_wallet layout, with a capitalised walletKey as title and a
 * logo from Razorpay's getWalletSqLogoUrl. Each row gets the item and method tag and the shared
 * click listener.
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

class WalletSqAdapter(
    private val clickListener: View.OnClickListener?,
    private val items: ArrayList<ChildrensForMethods>?,
    private val razorpay: Razorpay?,
    private val methodTag: Int?
) : RecyclerView.Adapter<WalletSqViewHolder>() {
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WalletSqViewHolder {
        return WalletSqViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_layout_wallet, parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: WalletSqViewHolder, position: Int) {
        val walletItem = items?.get(position)
        // capitalize upper-cases only the first letter, so a key "wallet" shows as "Wallet" and
        // the rest of the key is left as it is.
        holder.itemView.findViewById<TextView>(R.id.textview_title).text =
            walletItem?.walletKey.toString().capitalize()
        Glide.with(holder.itemView.context)
            .load(razorpay?.getWalletSqLogoUrl(walletItem?.walletKey))
            .placeholder(R.drawable.ic_placeholder)
            .skipMemoryCache(true)
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
        // Tags and listener are rewritten on every bind, so a recycled row never keeps the last
        // item.
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, walletItem)
        holder.itemView.setTag(R.string.tag_method, methodTag)
        holder.itemView.setOnClickListener(clickListener)
    }
}
