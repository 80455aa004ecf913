/*
 * Lists wallet items, one row per ChildrensForMethods, in the adapter_layout_wallet layout. Each
 * bind first loads a Razorpay logo for the walletKey and sets tags and the click listener. A when
 * on the key then picks the title and, for four keys, a bundled drawable in place of the logo.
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
import java.util.Locale

class WalletListAdapter(
    val clickListener: View.OnClickListener?,
    val items: ArrayList<ChildrensForMethods>?,
    val razorpay: Razorpay?,
    private val methodTag: Int?
) : RecyclerView.Adapter<WalletViewHolder2>() {
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WalletViewHolder2 {
        return WalletViewHolder2(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_layout_wallet,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: WalletViewHolder2, position: Int) {
        val walletItem = items?.get(position)

        // This remote logo is the default; the branches below start a second Glide load into the
        // same ImageView, which cancels this one, so bundled drawables win for those keys.
        Glide.with(holder.itemView.context)
            .load(razorpay?.getBankLogoUrl(walletItem?.walletKey))
            .placeholder(R.drawable.ic_placeholder)
            .skipMemoryCache(true)
            .into(holder.itemView.findViewById<ImageView>(R.id.image))

        // Tags and listener are reset on every bind so a recycled row points at its current item.
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, walletItem)
        holder.itemView.setTag(R.string.tag_method, methodTag)
        holder.itemView.setOnClickListener(clickListener)

        // These four keys set bundled title text; any other key shows the key itself.
        when (walletItem?.walletKey) {
            "lazypay" -> {
                holder.itemView.findViewById<TextView>(R.id.textview_title).setText(R.string.lazyPay)
                // Unlike the remote logo, bundled drawables keep Glide's memory cache.
                Glide.with(holder.itemView.context)
                    .load(R.drawable.ic_lazypay)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.itemView.findViewById<ImageView>(R.id.image))
            }

            "icic" -> {
                holder.itemView.findViewById<TextView>(R.id.textview_title).setText(R.string.icici)
                Glide.with(holder.itemView.context)
                    .load(R.drawable.ic_icici)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.itemView.findViewById<ImageView>(R.id.image))
            }
            "hdfc" -> {
                // This title is the key itself in capitals; Locale.ROOT keeps the upper-casing the
                // same whatever the device language. The !! cannot fail, since this branch is
                // reached only when walletKey equals a non-null string.
                holder.itemView.findViewById<TextView>(R.id.textview_title)
                    .setText(walletItem.walletKey!!.toUpperCase(Locale.ROOT))
                Glide.with(holder.itemView.context)
                    .load(R.drawable.ic_hdfc)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.itemView.findViewById<ImageView>(R.id.image))
            }
            "getsimpl" -> {
                holder.itemView.findViewById<TextView>(R.id.textview_title).setText(R.string.getsimpl)
                Glide.with(holder.itemView.context)
                    .load(R.drawable.ic_simlp)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.itemView.findViewById<ImageView>(R.id.image))
            }
            else -> holder.itemView.findViewById<TextView>(R.id.textview_title).text = walletItem?.walletKey
        }

    }


}
