/*
 * Supplies the pages of an InfinitePagerAdapter-based banner pager, with the same image, timer and
 * tag handling as BannerAdapter's rows. Each getItemView call inflates a new page and loads the
 * image with rounded corners. When the item's isTimerEnable is 1 and both start and end times are
 * set, it also starts a BannerCountDownTimer counting down to the end time. The timer is stored as
 * a tag on the timer layout, and destroyItem reads that tag to cancel it when the pager removes
 * the page; startCountdown itself cancels nothing. Tags on each page give the shared click
 * listener the item, layout type, position, parent index and section title.
 */
package app.home.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.demono.adapter.InfinitePagerAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

/**
 * A list adapter built on InfinitePagerAdapter(). getItemCount() returns the count and getItemView() builds each row's view.
 */
class BannerListAdapter(
    var contentList: ArrayList<ContentData>?,
    var clickListener: View.OnClickListener?,
    val mainItemIndex: Int?,
    val sectionTitle: String?,
    val layoutType: Int?
) : InfinitePagerAdapter() {

    /**
     * Each bind builds a new SimpleDateFormat from this pattern, so no formatter is shared between
     * calls.
     */
    val dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    override fun getItemCount(): Int {
        // A null list counts as zero pages.
        return if (contentList != null) contentList!!.size else 0
    }

    /**
     * Every call inflates a new layout, so a page starts from the layout file's defaults and never
     * carries state from an earlier page.
     */
    override fun getItemView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // position must lie in 0 until getItemCount(); otherwise get throws
        // IndexOutOfBoundsException.
        val contentDataItem = contentList?.get(position)
        val convertViewLayout =
            LayoutInflater.from(parent?.context).inflate(R.layout.adapter_layout_two, parent, false)

        Glide.with(convertViewLayout.context)
            .load(contentDataItem?.mediaUrl)
            .apply(
                RequestOptions
                    .bitmapTransform(
                        RoundedCorners(
                            convertViewLayout.context.resources.getDimensionPixelSize(
                                R.dimen.tweleve_dp
                            )
                        )
                    )
            )
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(convertViewLayout.findViewById<AppCompatImageView>(R.id.imageview))


        // Items without the timer flag, including a null item, get the timer layout hidden.
        if (contentDataItem != null && contentDataItem.isTimerEnable == 1) {
            convertViewLayout.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                convertViewLayout.findViewById<AppCompatImageView>(R.id.imageview).foreground = convertViewLayout.context.resources.getDrawable(
                    R.drawable.banner_gradient)
            }
            val templateText = contentDataItem?.offerText
            if (!templateText.isNullOrEmpty()) {
                convertViewLayout.findViewById<TextView>(R.id.textViewOffer).text = templateText
            }
            // 'Z' is a quoted literal, so the zone is set to UTC here. Text that does not match
            // makes parse throw ParseException.
            val dateFormat =
                SimpleDateFormat(dateFormatPattern)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val templateEndTime = contentDataItem?.endTime
            val templateStartTime = contentDataItem?.startTime
            // Both an end and a start time must be present; if either is null or empty the timer
            // layout is hidden.
            if (templateEndTime.isNullOrEmpty()) {
                convertViewLayout.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.GONE
            } else {
                if (templateStartTime.isNullOrEmpty()) {
                    convertViewLayout.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.GONE
                } else {
                    val endTime: Date =
                        dateFormat.parse(templateEndTime)
                    val startTime: Date =
                        dateFormat.parse(templateStartTime)
                    // This is the time left from now until the end.
                    val difference: Long = endTime.getTime() - System.currentTimeMillis()
                    startCountdown(
                        difference,
                        convertViewLayout.findViewById<TextView>(R.id.hours),
                        convertViewLayout.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer))
                }
            }
        } else {
            convertViewLayout.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.GONE
        }
        // The item tag here uses the key tag_adapter_layout_two, while BannerAdapter uses
        // tag_adapter_layout_one; the other tag keys are the same in both.
        convertViewLayout.setOnClickListener(clickListener)
        convertViewLayout.setTag(R.string.tag_adapter_layout_two, contentDataItem)
        convertViewLayout.setTag(R.string.tag_layout_type, layoutType)
        convertViewLayout.setTag(R.string.tag_index, position)
        convertViewLayout.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        convertViewLayout.setTag(R.string.tag_section_title, sectionTitle)

        return convertViewLayout

    }
    fun startCountdown(milliseconds: Long, tv: TextView,textViewCollectionBannerTimer: View) {
        val countdownTimer = BannerCountDownTimer(milliseconds, tv, textViewCollectionBannerTimer )
        // destroyItem finds the running timer only through this tag on the timer layout.
        textViewCollectionBannerTimer.setTag(R.id.textViewCollectionBannerTimer, countdownTimer)
        countdownTimer.start()
    }

    /**
     * A page's timer is cancelled when the page is removed, since a page is never shown again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        ((`object` as View).findViewById<View>(R.id.textViewCollectionBannerTimer).getTag(R.id.textViewCollectionBannerTimer) as? BannerCountDownTimer)?.cancel()
        super.destroyItem(container, position, `object`)
    }
}
