/*
 * Shows the images of a review being edited as a RecyclerView list. Each EditCustomerReviewImage's
 * type picks one of three rows: a Base64-encoded bitmap, an image loaded from a URL, or a label
 * button. getItemViewType passes that type to onCreateViewHolder, which picks the layout and
 * holder class, and onBindViewHolder then branches on the holder's class. Every clickable view
 * shares the one clickListener, and each carries the optional RecyclerView as its plain tag.
 */
package app.review.adapter

import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.PlainViewHolder as BitmapReviewImageHolder
import app.shop.main.home.sections.holder.RetainedViewHolder as LabelHolder
import app.shop.main.home.sections.holder.StubViewHolder as UrlReviewImageHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.review.EditCustomerReviewImage
import com.bumptech.glide.Glide

class EditReviewImageAdapter(private val appCompatActivity: AppCompatActivity, private val clickListener: View.OnClickListener?, val images: ArrayList<EditCustomerReviewImage>, private val recyclerView: RecyclerView? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * The entry's type is returned as is, and onCreateViewHolder maps Constants.ImageType.BITMAP
     * and URL to image rows and any other value to the label row.
     */
    override fun getItemViewType(position: Int): Int {
         return  images[position]?.type!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch follows the holder class made for this position's type, so a recycled holder
        // is bound only to an entry of the same kind. The label row's whole item view is cast to
        // ImageButton and gets only the listener and the RecyclerView tag.
        when (holder) {
            is BitmapReviewImageHolder -> {

                val image = images[position]
                // For bitmap entries the url field holds Base64 text, which is decoded here to raw
                // image bytes that Glide loads as a bitmap and crops to a circle.
                val bitmap = Base64.decode(image?.url, Base64.DEFAULT)
                Glide.with(appCompatActivity)
                    .asBitmap()
                    .load(bitmap)
                    .circleCrop()
                    .into(holder.itemView.findViewById<ImageView>(R.id.imageviewForReviewBitmap))

                // The entry goes under a keyed tag and the RecyclerView under the plain tag. These
                // are separate slots, so setting the plain tag below keeps the entry readable by
                // the listener.
                holder.itemView.findViewById<ImageView>(R.id.imageviewForRemoveBitmap)
                    .setTag(R.string.tag_selected_edit_customer_review_bitmap, image)
                holder.itemView.findViewById<ImageView>(R.id.imageviewForRemoveBitmap)
                    .setOnClickListener(clickListener)
                holder.itemView.findViewById<ImageView>(R.id.imageviewForRemoveBitmap).tag =
                    recyclerView
            }
            is UrlReviewImageHolder -> {
                val image = images[position]
                Glide.with(appCompatActivity)
                    .load(image?.url)
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(holder.itemView.findViewById<ImageView>(R.id.imageviewForReview))

                // This uses the same tagging as the bitmap row, but with a different view id and
                // tag key.
                holder.itemView.findViewById<ImageView>(R.id.imageviewForRemove)
                    .setTag(R.string.tag_selected_edit_customer_review, image)
                holder.itemView.findViewById<ImageView>(R.id.imageviewForRemove)
                    .setOnClickListener(clickListener)
                holder.itemView.findViewById<ImageView>(R.id.imageviewForRemove).tag = recyclerView
            }
            is LabelHolder -> {


                (holder.itemView as ImageButton)
                    .setOnClickListener(clickListener)
                (holder.itemView as ImageButton).tag =
                    recyclerView
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType){
        Constants.ImageType.BITMAP ->  {
            val  view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_review_image_bitmap, parent, false)
        return BitmapReviewImageHolder(view)
    }
        Constants.ImageType.URL ->  {
            val  view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_review_image, parent, false)
        return UrlReviewImageHolder(view)
    }
        else -> {

            val  view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_label, parent, false)
            return LabelHolder(view)
        }
    }

    }



}
