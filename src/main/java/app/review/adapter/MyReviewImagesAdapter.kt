/*
 * Lists review images, one row per ImageWithReview, and loads each img through Glide with a
 * placeholder shown meanwhile. Each whole row carries its ImageWithReview under a keyed tag and
 * sends clicks to the shared listener, which can read that tag to know which review was tapped.
 */
package app.review.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.RowViewHolder as MyReviewImageHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.bumptech.glide.Glide
import android.view.View

class MyReviewImagesAdapter(val reviews: ArrayList<ImageWithReview>?, private val appCompatActivity: AppCompatActivity, private val clickListener: View.OnClickListener?) :
    RecyclerView.Adapter<MyReviewImageHolder>() {
    override fun onBindViewHolder(holder: MyReviewImageHolder, position: Int) {
        val imageWithReview = reviews?.get(position)
        // The let skips loading when the row has no image_view_product, but the tag and listener
        // below are still set.
        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product)?.let {
            Glide.with(appCompatActivity)
                .load(imageWithReview?.img)
                .placeholder(R.drawable.ic_placeholder)
                .into(it)
        }
        holder.itemView.setTag(R.string.tag_customer_review,imageWithReview)
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyReviewImageHolder {
       return MyReviewImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_my_review_images, parent, false))

    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no row is bound for it.
        return reviews?.size ?: 0
    }
}
