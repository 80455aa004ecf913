/*
 * Shows banner rows, each with its image loaded at rounded corners. When the item's isTimerEnable
 * is 1 and both its start and end times are set, the row also shows a BannerCountDownTimer
 * counting down to the end time. The constructor works out one row size from the screen width, and
 * onCreateViewHolder applies that size to every inflated row. Each bind stores the item, layout
 * type, position, parent index and section title as view tags, so the one shared click listener
 * can tell which banner was tapped. Timers live in a tag on the timer layout, which lets a rebound
 * row cancel its old timer.
 */
package app.home.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.ElementViewHolder as HelpItemHolderV
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class BannerAdapter(
    var items: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    var itemClickListener: View.OnClickListener?,
    val mainItemIndex: Int?,
    val sectionTitle: String?,
    val layoutType: Int?
) : RecyclerView.Adapter<HelpItemHolderV>() {

    /**
     * Used in onBindViewHolder with the zone forced to UTC; timestamps in any other shape fail to
     * parse.
     */
    val dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Both stay null when the activity has no display metrics, and rows then keep the size from
     * their layout file.
     */
    var bannerWidth: Int? = null
    var bannerHeight: Int? = null

    init {
        val displayMetrics = activity.resources?.displayMetrics
        if (displayMetrics != null) {
            val width = displayMetrics.widthPixels
            // Example: a 1080 px wide screen gives 1080 / 1.15 = 939.13, truncated to 939 wide,
            // and 939 * 0.68333334 = 641.65, truncated to 641 high.
            val scaledWidth = (width / 1.15).toInt()
            bannerWidth = scaledWidth
            bannerHeight = (scaledWidth * 0.68333334f).toInt()
        }
    }
    override fun onBindViewHolder(holder: HelpItemHolderV, position: Int) {
        val contentDataItem = items?.get(position)
        val imageView = holder.itemView.findViewById<ImageView>(R.id.imageview_showcase_banner)

        // skipMemoryCache(true) keeps these images out of Glide's memory cache, so each bind loads
        // them again; the placeholder shows until the image arrives.
        Glide.with(imageView.context)
            .load(contentDataItem?.mediaUrl)
            .apply(
                RequestOptions
                    .bitmapTransform(
                        RoundedCorners(
                            imageView.resources.getDimensionPixelSize(
                                R.dimen.tweleve_dp
                            )
                        )
                    )
            )
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(imageView)
        // Every branch below sets the timer layout's visibility, so a recycled row never shows the
        // previous banner's visibility setting.
        if (contentDataItem != null && contentDataItem.isTimerEnable == 1) {
            holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.VISIBLE
            // On M and older the image shows without the gradient overlay.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                imageView.foreground = holder.itemView.context.resources
                    .getDrawable(R.drawable.banner_gradient)
            }
            val templateText = contentDataItem?.offerText
            if (!templateText.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.textViewOffer).text = templateText
            }
            // 'Z' is a quoted literal, so the zone is set to UTC here. parse throws
            // ParseException on text that does not match the pattern.
            val dateFormat =
                SimpleDateFormat(dateFormatPattern)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val templateEndTime = contentDataItem?.endTime
            val templateStartTime = contentDataItem?.startTime
            // A countdown needs both an end and a start time; if either is null or empty the timer
            // layout is hidden even though isTimerEnable is 1.
            if (templateEndTime.isNullOrEmpty()) {
            holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.GONE

            } else {
                if (templateStartTime.isNullOrEmpty()) {
                    holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.GONE

                } else {
                    val endTime: Date =
                        dateFormat.parse(templateEndTime)
                    val startTime: Date =
                        dateFormat.parse(templateStartTime)
                    // The countdown length is the time left from now until the end. Example: now
                    // 10:00 and end 12:30 give 9,000,000 ms.
                    val difference: Long = endTime.getTime() - System.currentTimeMillis()
                    // If the end is already past, difference is zero or negative; CountDownTimer
                    // then calls onFinish as soon as it starts, which hides the timer layout.
                    startCountdown(
                        difference,
                        holder.itemView.findViewById<TextView>(R.id.hours),
                        holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer)
                    )
                }
            }
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.GONE
        }


        // The tags are keyed by string resource ids, and the listener must read them back with the
        // same keys.
        holder.itemView.setOnClickListener(itemClickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_one, contentDataItem)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolderV {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_one, parent, false)
        // The size computed in init replaces the layout file's width and height for every row.
        bannerWidth?.let { inflate.layoutParams.width = it }
        bannerHeight?.let { inflate.layoutParams.height = it }
        return HelpItemHolderV(inflate)
    }

    override fun getItemCount(): Int {
        // A null list counts as no rows, so onBindViewHolder is never called while items is null.
        return if (items != null) items!!.size else 0
    }


    /**
     * Each call cancels the timer started before for the same row, then creates and starts a new
     * timer.
     */
    fun startCountdown(milliseconds: Long, tv: TextView, textViewCollectionBannerTimer: View) {
        (textViewCollectionBannerTimer.getTag(R.id.textViewCollectionBannerTimer) as? BannerCountDownTimer)?.cancel()
        val countdownTimer = BannerCountDownTimer(milliseconds, tv, textViewCollectionBannerTimer)
        // Keying the timer to the view rather than to the position means the next bind of this
        // recycled view finds it and cancels it.
        textViewCollectionBannerTimer.setTag(R.id.textViewCollectionBannerTimer, countdownTimer)
        countdownTimer.start()
    }

}
