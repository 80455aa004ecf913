/*
 * Shows one media tile per ContentData in a list that may be null, in which case the count is
 * zero. The tile width is worked out once, when the adapter is built, and onCreateViewHolder
 * applies it and the image height to each new row. onBindViewHolder loads the image, sets or hides
 * the caption, and stores the item, its position and the section details as tags on the row. The
 * shared click listener reads those tags, and it is attached on every bind so that a recycled row
 * reports its current item.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Media tiles of home layout eight: a wide image with its caption under it. A tap reaches the
 * shared click listener under adapter_layout_eight, with the item in tag_adapter_layout_eight.
 */
class MediaHeaderAdapter(
    var items: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    var clickListener: View.OnClickListener?,
    val mainItemViewIndex: Int?,
    val sectionTitle: String?,
    val layoutType: Int?
) : RecyclerView.Adapter<MediaHeaderAdapter.MediaHeaderViewHolder>() {

    /**
     * Holds no view references, so every bind looks the views up again by id.
     */
    class MediaHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Tiles are 70% of the screen wide with a 16:9 image.
    private val itemWidth: Int? = activity.resources?.displayMetrics?.widthPixels?.times(0.7f)?.toInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_layout_eight, parent, false)
        /**
         * If the width could not be read, the row keeps its inflated size. For example, a 1080 px
         * screen gives 756 px tiles and an image 756 * 9 / 16 = 425 px high, since integer
         * division drops the fraction.
         */
        itemWidth?.let {
            view.layoutParams.width = it
            view.findViewById<AppCompatImageView>(R.id.image_view_header_eight).layoutParams.height = it * 9 / 16
        }
        return MediaHeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: MediaHeaderViewHolder, position: Int) {
        // item is null only when items is null.
        val item = items?.get(position)
        // skipMemoryCache makes each bind fetch the image again, from the disk cache or the
        // network, rounded by the tweleve_dp dimension. The placeholder shows until the image
        // loads.
        Glide.with(holder.itemView.context)
            .load(item?.mediaUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(
                holder.itemView.resources.getDimensionPixelSize(R.dimen.tweleve_dp))))
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_header_eight))
        // A tile without a caption hides the text row, so a recycled view keeps no old caption.
        val caption = holder.itemView.findViewById<TextView>(R.id.text_view_title_eight)
        caption.text = item?.mediaText
        caption.visibility = if (item?.mediaText.isNullOrBlank()) View.GONE else View.VISIBLE

        // The listener and every tag are reset on each bind, so a recycled row carries this
        // position and item. tag_index is the adapter position at bind time and goes stale if
        // items shift without a rebind.
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_eight, item)
        holder.itemView.setTag(R.string.tag_product_name, item?.mediaText)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemViewIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
