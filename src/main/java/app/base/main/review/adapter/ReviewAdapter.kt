/*
 * Fills one row per CustomerReview, by position, from the list passed in; getItemCount reads that
 * list's current size. ReviewHolder looks up the row's views once, and onBindViewHolder then
 * writes each field. Every optional part sets its visibility both ways, because a recycled holder
 * still shows whatever the previous review left. A review's photo URLs become ImageWithReview
 * items in a nested horizontal list, with a new ReviewImagesAdapter made on each bind and the same
 * click listener passed down to it.
 */
package app.base.main.review.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.review.adapter.ReviewImagesAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.ImageWithReview

/**
 * The customer reviews shown on the product screen: rating, title, the first variant reviewed,
 * the text and the review's photos. Taps on a photo go to the screen's click listener.
 */
class ReviewAdapter(
    private val reviews: ArrayList<CustomerReview>,
    private val activity: AppCompatActivity,
    private val clickListener: View.OnClickListener?
) : RecyclerView.Adapter<ReviewAdapter.ReviewHolder>() {

    /**
     * Each view is assigned to a non-null property, so a row layout missing one of these ids
     * throws when the holder is made, not later during binding.
     */
    class ReviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ratingBar: RatingBar = itemView.findViewById(R.id.ratingbar)
        val titleView: TextView = itemView.findViewById(R.id.textview_review_title)
        val variantView: TextView = itemView.findViewById(R.id.textview_variant_title)
        val layoutVariant: View = itemView.findViewById(R.id.layout_variant)
        val descriptionView: TextView = itemView.findViewById(R.id.expandable_text)
        val expandView: TextView = itemView.findViewById(R.id.expand_collapse)
        val imagesView: RecyclerView = itemView.findViewById(R.id.recycler_view_review_images)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewHolder {
        return ReviewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_customer_review_and_rating, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ReviewHolder, position: Int) {
        val review = reviews[position]
        // A review with no rating shows zero stars.
        holder.ratingBar.rating = review.rating ?: 0F

        // Both branches set visibility, so a recycled row never keeps the previous review's title.
        if (!review.title.isNullOrBlank()) {
            holder.titleView.text = review.title
            holder.titleView.visibility = View.VISIBLE
        } else {
            holder.titleView.visibility = View.GONE
        }

        // Only the first entry of variant_id is shown. A null or empty list, or a blank title,
        // hides the whole variant row. For example, a first entry with title "Rose" shows "Variant
        // - Rose".
        val variantTitle = review.variant_id?.firstOrNull()?.variant_title
        if (!variantTitle.isNullOrBlank()) {
            holder.variantView.text = "Variant - $variantTitle"
            holder.layoutVariant.visibility = View.VISIBLE
        } else {
            holder.layoutVariant.visibility = View.GONE
        }

        if (!review.description.isNullOrBlank()) {
            holder.descriptionView.text = review.description
            holder.descriptionView.visibility = View.VISIBLE
        } else {
            holder.descriptionView.visibility = View.GONE
        }
        // The expand/collapse control is hidden on every bind, whatever the description's length.
        holder.expandView.visibility = View.GONE

        // The review's photos are links, each shown with the review it belongs to.
        val images = review.imageURL?.map { ImageWithReview(null, null, review.rating, it, review.title, review.description) }
        // A null or empty URL list hides the strip. Otherwise, a new layout manager and adapter
        // are set each time, so a recycled row shows only this review's photos.
        if (!images.isNullOrEmpty()) {
            holder.imagesView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            holder.imagesView.adapter = ReviewImagesAdapter(ArrayList(images), activity, clickListener)
            holder.imagesView.visibility = View.VISIBLE
        } else {
            holder.imagesView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = reviews.size
}
