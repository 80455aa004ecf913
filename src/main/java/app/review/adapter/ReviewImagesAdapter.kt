/*
 * Feeds the horizontal image strip inside each customer review row, loading each image URL with
 * Glide into the row's image view with a placeholder until it arrives. The full list and the row's
 * own ImageWithReview are stored as view tags, and every row gets the same click listener, so a
 * single listener can tell from the clicked view which image was tapped and which list it belongs
 * to.
 */
package app.review.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AppCompatActivity

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.review.ImageWithReview

import app.shop.main.home.sections.holder.SlotViewHolder as ReviewImageViewHolder

import com.bumptech.glide.Glide

import java.util.ArrayList

class ReviewImagesAdapter(
    private val images: ArrayList<ImageWithReview>?,
    private val activity: AppCompatActivity,
    private val clickListener: View.OnClickListener?
) :
    RecyclerView.Adapter<ReviewImageViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReviewImageViewHolder {
        return ReviewImageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_customers_review_images,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ReviewImageViewHolder, position: Int) {
        val getRow: ImageWithReview? = if (null != images) images[position] else null

        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product)?.let {
            Glide.with(activity)
                .load(getRow?.img).
                placeholder(R.drawable.ic_placeholder)
                .into(it)
        }

        // Tags are keyed by string resource IDs, which are unique app resource ints, as
        // setTag(int, Object) requires.
        holder.itemView.setTag(R.string.tag_all_other_customer_review, images)

        getRow?.let { holder.itemView.setTag(R.string.tag_other_customer_review, it) }

        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int {
        val size = images?.size
        return if (null != size && size > 0) size else 0
    }
}
