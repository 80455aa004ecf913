/*
 * Binds a paged list of customer reviews into rows showing the reviewer's name and initials, a
 * formatted post date, a star rating, an optional title, a variant label, an expandable
 * description and a horizontal strip of review images. PagedListAdapter supplies items through
 * getItem and uses ReviewDiff.diffCallback to decide which rows changed. onBindViewHolder looks up
 * every view in the holder's itemView and shows or hides each optional section, so nothing from an
 * earlier bind stays visible. Taps on the description toggle go to onExpandCollapseClick, and taps
 * on review images reach the constructor's clickListener through a nested ReviewImagesAdapter.
 */
package app.review.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import at.blogc.android.views.ExpandableTextView

import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagedListAdapter

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.review.Rows

import app.review.decoration.LeftSpacingDecoration
import app.shop.main.home.sections.holder.StaticViewHolder as ReviewViewHolder

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * activity is handed to each nested image adapter for Glide loading, and clickListener is
 * forwarded unchanged to every review image.
 */
class CustomerReviewAdapter(private val activity: AppCompatActivity, private val clickListener : View.OnClickListener) :
    PagedListAdapter<Rows, ReviewViewHolder>(ReviewDiff.diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReviewViewHolder {
        // Each row is inflated without attaching it to parent, because RecyclerView attaches the
        // returned holder itself.
        return ReviewViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.adapter_customer_review_and_rating,
                    parent,
                    false
                )
        )
    }

    // Each position has its own view type, so a holder is only reused for the same position
    override fun getItemViewType(position: Int): Int {
        return position
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // getItem can return null while a paged item is still a placeholder, hence the nullable
        // handling below.
        val getRow = getItem(position)

            // Null names are replaced with an empty string on the item itself, so the name line
            // shows blank text instead of the word null when only one part is present.
            if (getRow?.first_name == null && getRow != null) getRow.first_name = ""
            if (getRow?.last_name == null && getRow != null) getRow.last_name = ""

            holder.itemView.findViewById<TextView>(R.id.textview_user_name).text =
                "${getRow?.first_name}\t${getRow?.last_name}"

            val shortNameTextView: TextView = holder.itemView.findViewById(R.id.textview_user_short_name)
            // Each initial is the first character of a name that is not blank; a first name of
            // "Ab" and an empty last name make the badge read "A".
            val firstText = if (getRow?.first_name != null && getRow.first_name!!.trim().isNotEmpty()) getRow.first_name!![0].toString() else ""
            val secondText = if (getRow?.last_name != null && getRow.last_name!!.trim().isNotEmpty()) getRow.last_name!![0].toString() else ""
            shortNameTextView.text = firstText + secondText

            // Gradient background code
            val gradientBackground = GradientDrawable()
            gradientBackground.setColor(Color.parseColor("#fc2779"))
            gradientBackground.shape = GradientDrawable.RADIAL_GRADIENT
            gradientBackground.gradientRadius = (holder.itemView.findViewById<ImageView>(R.id.imageview_user_name).width / 2).toFloat()
            holder.itemView.findViewById<ImageView>(R.id.imageview_user_name).background = gradientBackground

        val postedDateAndTime = getRow?.createdAt
        // createdAt is parsed with only the yyyy-MM-dd pattern, and SimpleDateFormat.parse reads
        // from the start of the string without needing the whole text, so a trailing time part is
        // ignored; the result is shown as short weekday, two-digit day, short month and year.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val date: Date = format.parse(postedDateAndTime)
        val newFormat = SimpleDateFormat("E dd MMM yyyy")
        val postedDateAndTimeResult: String = newFormat.format(date)

        holder.itemView.findViewById<TextView>(R.id.textview_date).text = postedDateAndTimeResult

        // A missing rating sets the bar to 0, so stars from an earlier bind of this holder are
        // cleared.
        if (getRow?.rating != null){
            getRow.rating?.let { holder.itemView.findViewById<RatingBar>(R.id.ratingbar).rating = it }
        }else{
            holder.itemView.findViewById<RatingBar>(R.id.ratingbar).rating = 0F
        }

        // The title is shown only when it has non-whitespace text; otherwise GONE hides it so it
        // takes no space.
        if (getRow?.title != null && getRow.title?.trim().toString().isNotEmpty()){
            holder.itemView.findViewById<TextView>(R.id.textview_review_title).text = getRow.title
            holder.itemView.findViewById<TextView>(R.id.textview_review_title).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<TextView>(R.id.textview_review_title).visibility = View.GONE
        }

        // Only the first entry of variant_id supplies the label text.
        val variant: Variant? = getRow?.variant_id?.firstOrNull()

        if (variant?.variant_title != null && variant.variant_title?.trim().toString().isNotEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.textview_variant_title).text = "Variant - ${variant.variant_title}"
            holder.itemView.findViewById<TextView>(R.id.textview_variant_title).visibility = View.VISIBLE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_variant).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<TextView>(R.id.textview_variant_title).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_variant).visibility = View.GONE
        }

        // With more than one variant the count is appended, so three variants give "Variant -
        // <title>\t3 Shades".
        val variantSize = getRow?.variant_id?.size
        if (variantSize != null && variantSize > 1){
            holder.itemView.findViewById<TextView>(R.id.textview_variant_title).append("\t" + variantSize + " Shades")
        }

        if (getRow?.description != null && getRow.description?.trim().toString().isNotEmpty()) {
            holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text).text = getRow.description
            holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text).visibility = View.VISIBLE
            println("Line Count : " + holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text).lineCount)

            // The toggle appears only when the text spans more than 3 lines, checked after layout.
            holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text).post {
            if (holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text).lineCount > 3) {
                holder.itemView.findViewById<TextView>(R.id.expand_collapse).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.expand_collapse).text = holder.itemView.resources.getString(R.string.more)
                // OvershootInterpolator makes the expand and collapse animation run slightly past
                // its end before settling.
                holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text).setInterpolator(OvershootInterpolator())
                holder.itemView.findViewById<TextView>(R.id.expand_collapse).setOnClickListener{

                    // The handler uses the holder captured here, so it always acts on this row's
                    // text view.
                    onExpandCollapseClick(holder, it)
                }
            }else {
                holder.itemView.findViewById<TextView>(R.id.expand_collapse).visibility = View.GONE
            }
            }

        } else {
            holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.expand_collapse).visibility = View.GONE
        }

        // The image list is rebuilt on every bind; the spacing decoration is added only while this
        // holder's recycler has no adapter yet.
        val imageAdapter: ReviewImagesAdapter? =
            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_review_images).adapter as ReviewImagesAdapter?

        run {

            // Each image URL becomes an ImageWithReview that also carries the review's names,
            // rating, title and description, so a tapped image can be shown with its review; a
            // null item or a null imageURL yields null.
            val images: ArrayList<ImageWithReview>? = getRow?.let {
                getRow.imageURL?.map {
                    ImageWithReview(
                        getRow.first_name, getRow.last_name, getRow.rating, it,
                        getRow.title, getRow.description
                    )
                } as ArrayList<ImageWithReview>?
            }

            if (images != null && images.isNotEmpty()) {

                // A fresh adapter is built on every bind because the image list belongs to the row
                // being bound.
                val imagesAdapter = ReviewImagesAdapter(
                    images,
                    activity,
                    clickListener
                )

                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_review_images).layoutManager = LinearLayoutManager(
                    holder.itemView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                // The decoration is added only when no adapter is set yet, so it is not stacked on later binds.
                if (imageAdapter == null) holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_review_images).addItemDecoration(
                    LeftSpacingDecoration()
                )
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_review_images).adapter = imagesAdapter
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_review_images).visibility = View.VISIBLE
            } else {
                // Rows without images hide the strip entirely.
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_review_images).visibility = View.GONE
            }
        }
    }

    /**
     * The label is read from isExpanded before toggle() is called: "more" when it is true, "less" otherwise.
     */
    private fun onExpandCollapseClick(holder: ReviewViewHolder, it: View?){
        // The label names the action available after the toggle below: an expanded text is about
        // to collapse, so it reads more.
        val expandCollapseText = if (holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text).isExpanded) {
            holder.itemView.resources.getString(R.string.more)
        } else {
            holder.itemView.resources.getString(R.string.less)
        }
        holder.itemView.findViewById<TextView>(R.id.expand_collapse).text = expandCollapseText
        holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text).toggle()
    }
}
