/*
 * Binds ContentData entries to wide banner rows from adapter_layout_seven, each with a
 * rounded-corner Glide image. When an entry enables a timer, the row also gets an offer text, a
 * gradient overlay and a live countdown to the entry's end time. Row size is set once, at
 * construction, from the screen width. Each countdown is stored as a tag on its timer view, so
 * binding a recycled row again cancels the old timer before a new one starts.
 */
package app.home.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.BareViewHolder as HelpItemHolderAB
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.adapter_layout_seven.view.*
import java.text.SimpleDateFormat
import java.util.TimeZone

class TimerBannerAdapter (
    var items: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    var clickListener: View.OnClickListener?,
    val mainItemViewIndex: Int?,
    val sectionTitle: String?,
    val layoutType: Int?
) : RecyclerView.Adapter<HelpItemHolderAB>() {
    /**
     * The 'Z' is a quoted literal, so the parser's time zone is set to UTC explicitly. The end
     * time is compared with the current time.
     */
    val dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    var itemWidth : Int?
    var itemHeight : Int?

    init {
        // The row is 80% of the screen width, so 1080 px gives 864, and its height is two thirds
        // of that, 576.
        itemWidth = (activity.resources?.displayMetrics?.widthPixels?.div(1.25))?.toInt()
        itemHeight= itemWidth?.times(0.6666667f)?.toInt()
    }

    override fun onBindViewHolder(holder: HelpItemHolderAB, position: Int) {

        val s = items?.get(position)
        Glide.with(holder.itemView.imageview.context)
            .load(s?.mediaUrl)
            .apply(RequestOptions.bitmapTransform(
                RoundedCorners(holder.itemView.imageview.resources.getDimensionPixelSize(R.dimen.tweleve_dp))))
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.imageview)


        // Foreground and offer text are cleared first because rows are recycled; without this, a
        // row with no timer could keep the gradient or text of a timer row bound earlier.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            holder.itemView.imageview.foreground = null
        }
        holder.itemView.textViewOffer.text = null

        // A timer is shown only when isTimerEnable is exactly 1; any other value, or a null entry,
        // hides the timer view.
        if(s?.isTimerEnable==1 && s != null)
        {
            holder.itemView.textViewCollectionBannerTimer.visibility = View.VISIBLE

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                holder.itemView.imageview.foreground = holder.itemView.context.resources.getDrawable(R.drawable.banner_gradient)
            }

            if(!s.offerText.isNullOrEmpty())
                holder.itemView.textViewOffer.text = s.offerText

            val sdf = SimpleDateFormat(dateFormatPattern)
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            // Both times must be present even though only the end time feeds the countdown; a
            // string that does not match the pattern makes parse throw ParseException.
            if(!s.endTime.isNullOrEmpty() && !s.startTime.isNullOrEmpty()){
                val endTime = sdf.parse(s.endTime)
                val startTime = sdf.parse(s.startTime)
                // The countdown length is end minus now: now 10:00 and end 12:30 gives
                // 9,000,000 ms, shown as 02:30:00.
                val diff: Long = endTime.time - System.currentTimeMillis()

                // hours receives the ticking text and the timer view is hidden on finish; an end
                // time already past gives a zero or negative length, so CountDownTimer finishes at
                // once and shows Completed.
                startCountdown(diff, holder.itemView.hours, holder.itemView.textViewCollectionBannerTimer)

            }else{

                holder.itemView.textViewCollectionBannerTimer.visibility = View.GONE
            }

        }else{
            holder.itemView.textViewCollectionBannerTimer.visibility = View.GONE
        }

        // These tags let the shared click listener find the entry, its position and the section it
        // belongs to.
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_adapter_layout_seven,s)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_main_item_view_index,mainItemViewIndex)
        holder.itemView.setTag(R.string.tag_section_title,sectionTitle)
    }

    /**
     * Cancels any timer left on this view by an earlier bind before starting the new one, so a
     * recycled row never has two timers writing to it.
     */
    fun startCountdown(diff: Long, tv: TextView, textViewCollectionBannerTimer: View){
        (textViewCollectionBannerTimer.getTag(R.id.textViewCollectionBannerTimer) as? BannerCountdownTimer)?.cancel()
        val timer = BannerCountdownTimer(diff, tv, textViewCollectionBannerTimer)
        textViewCollectionBannerTimer.setTag(R.id.textViewCollectionBannerTimer, timer)
        timer.start()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolderAB {
        val view =LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_seven,parent,false)
        // Unlike ImageBannerAdapter, the size is set on the whole row, not just the image.
        itemWidth?.let{ view.layoutParams.width=it}
        itemHeight?.let{view.layoutParams.height=it}
        return HelpItemHolderAB(view)
    }

    override fun getItemCount(): Int {
        return items?.size?:0
    }
}
