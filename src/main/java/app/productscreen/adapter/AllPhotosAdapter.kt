/*
 * Binds a list of photo URLs into rows of rounded-corner images, all wired to one shared click
 * listener. Every image view carries the whole URL list and its own URL as view tags, so the
 * listener can recover the tapped photo and the rest of the set from the clicked view alone. The
 * corner radius comes from the eight_dp dimension, converted to pixels for the current screen.
 */
package app.productscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class AllPhotosAdapter(
    private val photos: List<String>?,
    var clickListener: View.OnClickListener?
) : RecyclerView.Adapter<AllPhotosViewHolder>() {

    override fun onBindViewHolder(holder: AllPhotosViewHolder, position: Int) {

        val allProducts = photos?.get(position)

        // The memory cache is skipped, so each bind reloads from Glide's disk cache or the network
        // while the placeholder shows.
        Glide.with(holder.itemView.context).load(allProducts)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.context.resources.getDimensionPixelSize(R.dimen.eight_dp))))
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageView_all_photo))

        holder.itemView.findViewById<AppCompatImageView>(R.id.imageView_all_photo).setTag(R.string.tag_all_photos,photos)
        if (allProducts != null) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.imageView_all_photo).setTag(R.string.tag_single_photo, allProducts)
        }
        holder.itemView.findViewById<AppCompatImageView>(R.id.imageView_all_photo).setOnClickListener(clickListener)
    }

    /**
     * Inflated without attaching to the parent; RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllPhotosViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_all_photos, parent, false)
        return AllPhotosViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so bind is never called with it.
        return (photos?.size) ?: 0
    }
}
