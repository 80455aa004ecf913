/*
 * Binds full-width image banners whose height is 0.4915254 of the screen width, with corners
 * rounded by Glide to the tweleve_dp dimension and an optional countdown to each item's end time.
 * init fixes the size once, and onCreateViewHolder applies it to each inflated view. A countdown
 * runs when isTimerEnable is 1 and both start and end times are set. In that case onBindViewHolder
 * parses endTime as UTC and passes the remaining milliseconds to startTimer. startTimer stores the
 * OfferCountdownTimer in a tag on the banner view, so a recycled row cancels its previous timer
 * first. All rows share one click listener and carry tags that describe their item and position.
 */
package app.home.adapter

import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.ItemViewHolder as LayoutFourViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.adapter_layout_four.view.*
import java.text.SimpleDateFormat
import java.util.TimeZone
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ContentLayoutFourAdapter(
    var contents: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    var clickListener: View.OnClickListener?,
    val mainItemViewIndex: Int?,
    val sectionTitle: String?,
    val layoutType: Int?
) : RecyclerView.Adapter<LayoutFourViewHolder>() {
    /**
     * The trailing Z is matched as literal text, not as a zone, so the formatter's zone is set to
     * UTC where it is created.
     */
    val dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Both stay null when display metrics are unavailable, and onCreateViewHolder then leaves the
     * inflated layout params untouched.
     */
    var itemWidth: Int? = 0
    var itemHeight: Int? = 0

    init {
        val metrics: DisplayMetrics? = activity.resources?.displayMetrics
        itemWidth = metrics?.widthPixels
        // A screen 1080 px wide gives 1080 × 0.4915254 ≈ 530.8, which toInt truncates to 530 px.
        itemHeight = itemWidth?.times(0.4915254f)?.toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutFourViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_four, parent, false)
        itemWidth?.let {
            view.layoutParams.width = it
        }
        itemHeight?.let{
            view.layoutParams.height = it
        }
        return LayoutFourViewHolder(view)
    }

    override fun getItemCount(): Int {
        return contents?.size ?: 0
    }

    override fun onBindViewHolder(holder: LayoutFourViewHolder, position: Int) {
        val content = contents?.get(position)
        // Because the memory cache is skipped, every bind loads the image again from Glide's disk
        // cache or the network.
        Glide.with(holder.itemView.context).load(content?.mediaUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.context.resources.getDimensionPixelSize(R.dimen.tweleve_dp))))
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.imageview_four)

        // If timer is enable show the timer
        if (content != null &&  content.isTimerEnable==1) {
            holder.itemView.textViewCollectionBannerTimer.visibility=View.VISIBLE
            // The gradient foreground is set only on API levels above M.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                holder.itemView.imageview_four.foreground = holder.itemView.context.resources.getDrawable(R.drawable.banner_gradient)
            }
            // A null or empty offer is written as "", so a recycled row does not keep the previous
            // item's offer text.
            if (!content.offerText.isNullOrEmpty()) {
                holder.itemView.textViewOffer.text = content.offerText
            } else {
                holder.itemView.textViewOffer.text = ""
            }
            val sdf = SimpleDateFormat(dateFormatPattern)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            if (!content.endTime.isNullOrEmpty()) {
                if (!content.startTime.isNullOrEmpty()) {
                    val endDate = sdf.parse(content.endTime)
                    val startDate = sdf.parse(content.startTime)
                    // Countdown length is end minus now; now 10:00 and end
                    // 12:30 give 9,000,000 ms, shown as 02:30:00.
                    val diff = endDate.time - System.currentTimeMillis()
                    startTimer(diff,holder.itemView.findViewById(R.id.hours),holder.itemView.findViewById(R.id.textViewCollectionBannerTimer))
                }else{
                    // A countdown needs both times, so if either one is missing the banner is
                    // hidden.
                    holder.itemView.textViewCollectionBannerTimer.visibility=View.GONE

                }
            }else{
                holder.itemView.textViewCollectionBannerTimer.visibility=View.GONE

            }
        }else{
            holder.itemView.textViewCollectionBannerTimer.visibility=View.GONE

        }
        println("url : "+content?.mediaUrl)
        // Tags keyed by string resource ids carry the bound item, layout type, position, parent
        // index and section title. The one listener shared by all rows receives this view when it
        // is clicked.
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_four, content)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemViewIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)



    }



    /**
     * Cancels any OfferCountdownTimer left on this banner view by an earlier bind. It then creates
     * one for l ms that is given tv and the banner view, and stores it under the same tag key.
     */
    fun startTimer(l: Long,tv:TextView,textViewCollectionBannerTimer:View) {
        (textViewCollectionBannerTimer.getTag(R.id.textViewCollectionBannerTimer) as? OfferCountdownTimer)?.cancel()
        val countdowntimer =OfferCountdownTimer(l,tv,textViewCollectionBannerTimer)
        textViewCollectionBannerTimer.setTag(R.id.textViewCollectionBannerTimer, countdowntimer)
        countdowntimer.start()
    }
}
