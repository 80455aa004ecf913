/*
 * Shows shade swatch image URLs, one row each, loaded through Glide with a placeholder. Each row
 * container sends clicks to the swatches shade activity and carries the swatch URL and its
 * position as tags, so the handler can tell which swatch was tapped.
 */
package app.productscreen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.SimpleViewHolder2 as SwatchViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.productscreen.activity.SwatchesShadeActivity
import com.bumptech.glide.Glide

class SwatchesAdapter(private val swatches: ArrayList<String>?, private val activity: SwatchesShadeActivity) :
    RecyclerView.Adapter<SwatchViewHolder>() {

    override fun onBindViewHolder(holder: SwatchViewHolder, position: Int) {
        val swatch = swatches?.get(position)
        // The memory cache is skipped, so images come from the disk cache or the network on every
        // bind.
        Glide.with(holder.itemView.context).load(swatch)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.new_Swatch_image))

        holder.itemView.findViewById<LinearLayoutCompat>(R.id.linearLayout_swatch).setOnClickListener(activity)
        holder.itemView.findViewById<LinearLayoutCompat>(R.id.linearLayout_swatch).setTag(R.string.tag_variant_new,swatch)
        holder.itemView.findViewById<LinearLayoutCompat>(R.id.linearLayout_swatch).setTag(R.string.tag_variant_position,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_new_swatch,parent,false)
        return SwatchViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives no rows, which also keeps bind from ever being called on it.
        return swatches?.size ?: 0
    }
}
