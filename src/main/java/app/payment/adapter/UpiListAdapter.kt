/*
 * Lists UPI apps, one row per ChildrensForMethods item, showing its appName and an icon that Glide
 * loads from its iconBase64 field. Each row is tagged with its item and the method tag and shares
 * one click listener, so a tap can be traced back to the app chosen.
 */
package app.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.bumptech.glide.Glide

class UpiListAdapter(
    private val clickListener: View.OnClickListener?,
    private val items: ArrayList<ChildrensForMethods>?,
    private val methodTag: Int?
) : RecyclerView.Adapter<UpiViewHolder2>() {
    /**
     * A null list gives zero rows, so binding never runs against it.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UpiViewHolder2 {
        return UpiViewHolder2(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_layout_upi,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: UpiViewHolder2, position: Int) {
        val upiiCpp = items?.get(position)
        holder.itemView.findViewById<TextView>(R.id.textView_upi)
            .text = upiiCpp?.appName
        // The iconBase64 string goes to Glide unchanged as the model; with the memory cache
        // skipped, each bind reloads it rather than reusing a memory copy.
        Glide.with(holder.itemView.context)
            .load(upiiCpp?.iconBase64)
            .placeholder(R.drawable.ic_placeholder)
            .skipMemoryCache(true)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageview_upi))
        holder.itemView.setTag(R.string.tag_ChildrensForMethods, upiiCpp)
        holder.itemView.setTag(R.string.tag_method, methodTag)
        holder.itemView.setOnClickListener(clickListener)
    }
}
