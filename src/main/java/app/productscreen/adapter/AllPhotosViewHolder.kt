/*
 * Holds a row view and looks up its photo image view once, when the holder is created.
 */
package app.productscreen.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class AllPhotosViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var photo: ImageView = itemView.findViewById(R.id.imageView_all_photo)
}
