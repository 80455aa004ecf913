package app.review.adapter

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.RetainedViewHolder as LabelHolder
import app.shop.main.home.sections.holder.StubViewHolder as UrlReviewImageHolder
import com.app.sugarcosmetics.R
import com.bumptech.glide.Glide

/**
 * Each string is either Base64 image data, shown as a round thumbnail with a remove button, or
 * blank, shown as the add label. Both row kinds send clicks to clickListener, with the
 * RecyclerView as the view's tag.
 */
class ReviewImageAdapter(private val appCompatActivity: AppCompatActivity, private val clickListener: View.OnClickListener?, val images: ArrayList<String>, private val recyclerView: RecyclerView? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UrlReviewImageHolder) {


            val image = images[position]
            // Base64.decode throws IllegalArgumentException on input that is not valid Base64.
            val  bitmap = Base64.decode(image, Base64.DEFAULT)
            Glide.with(appCompatActivity)
                .asBitmap()
                .load(bitmap)
                .circleCrop()
                .into(holder.itemView.findViewById<ImageView>(R.id.imageviewForReview))


            holder.itemView.findViewById<ImageView>(R.id.imageviewForRemove).setTag(R.string.tag_selected_image,image)
            holder.itemView.findViewById<ImageView>(R.id.imageviewForRemove).setOnClickListener(clickListener)
            // The plain tag and the keyed tag are stored separately. So the remove view carries
            // both the image string, under tag_selected_image, and the RecyclerView.
            holder.itemView.findViewById<ImageView>(R.id.imageviewForRemove).tag=recyclerView
        }

        else if (holder is LabelHolder) {


            (holder.itemView as ImageButton).setOnClickListener(clickListener)
            (holder.itemView as ImageButton).tag=recyclerView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 0 is an image row and 1 is the label row, as chosen by getItemViewType. A string
        // that is empty after trim gets the label layout. For example, ["abc=", ""] gives one
        // image row and one label row.
        println("Item type :"+viewType)
        return if (viewType == 0) {
            val  view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_review_image, parent, false)
        return UrlReviewImageHolder(view)
        } else {
            val  view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_label, parent, false)
            return LabelHolder(view)
        }

    }



    // Image strings get view type 0 and blank strings get 1, so onCreateViewHolder picks the layout
    override fun getItemViewType(position: Int): Int {
     // A holder is only reused for an item of the same kind.
     return if (images[position].trim().isNotEmpty()) 0 else 1
    }

}
