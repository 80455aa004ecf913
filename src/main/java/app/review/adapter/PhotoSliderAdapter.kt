/*
 * Shows one large image per string in photos and loads each through Glide with the memory cache
 * skipped, so a rebound row does not take its image from the in-memory cache.
 */
package app.review.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.bumptech.glide.Glide

class PhotoSliderAdapter(
    private var photos: List<String?>?,
    private var photoSliderActivity: AppCompatActivity
) : RecyclerView.Adapter<ImageViewHolder>() {

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val photoMedium = photos?.get(position)
        Glide.with(holder.itemView.context)
            .load(photoMedium)
            .skipMemoryCache(true)
            .into(holder.itemView.findViewById<ImageView>(R.id.image_view_slider_large))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_slider_photo, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null photos list shows no rows.
        return photos?.size ?: 0
    }
}
