/*
 * Lists wallet payment options, with a logo and a title for each. Every row carries its method and
 * the adapter's methodId as tags, and all rows share one click listener, which reads those tags to
 * tell what was picked. A "zestmoney" entry gets its own title and logo.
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
import com.razorpay.Razorpay
import com.bumptech.glide.Glide

class WalletAdapter2(
    private var clickListener: View.OnClickListener?,
    private var methods: ArrayList<ChildrensForMethods>?,
    private var razorpay: Razorpay?,
    var methodId: Int?) :
    RecyclerView.Adapter<WalletViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_layout_wallet,
            parent,
            false
        )
        return WalletViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: WalletViewHolder, position: Int) {
        val method = methods?.get(position)
        // The logo URL comes from Razorpay for the wallet key. Memory caching is skipped, so
        // recycled rows fetch the image again.
        Glide.with(holder.itemView.context).load(razorpay?.getBankLogoUrl(method?.walletKey))
            .placeholder(R.drawable.ic_placeholder).skipMemoryCache(true)
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
        // Both tags must be set before the listener is attached, because the shared listener reads
        // them from the tapped row.
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, method)
        holder.itemView.setTag(R.string.tag_method, methodId)
        holder.itemView.setOnClickListener(clickListener)

        // The second Glide load into the same ImageView replaces the logo request started above.
        if (method?.walletKey == "zestmoney") {
            holder.itemView.findViewById<TextView>(R.id.textview_title).setText(R.string.zestMoney)
            Glide.with(holder.itemView.context).load(R.drawable.ic_zest_money)
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.itemView.findViewById<ImageView>(R.id.image))
        } else {
            // Other wallets show their raw key as the title.
            holder.itemView.findViewById<TextView>(R.id.textview_title).text = method?.walletKey
        }
    }

    override fun getItemCount(): Int {
        // With no list, the adapter reports zero rows, so onBindViewHolder is never called.
        return if (methods != null) methods!!.size else 0
    }
}
