/*
 * Holds one list row and finds its image_view_slider_large ImageView once, when the holder is
 * created.
 */
package app.review.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var imageView: ImageView = itemView.findViewById(R.id.image_view_slider_large)
}
