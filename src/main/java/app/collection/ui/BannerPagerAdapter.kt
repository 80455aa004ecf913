/*
 * Builds the ViewPager pages for collection banners. Each page is the screen width wide and half
 * that tall, loads its image with Glide and, when the banner's isTimerEnable is 1, shows a
 * countdown to its end time. Timers live in a map keyed by the timer layout: instantiateItem
 * starts one through startTimer, and destroyItem cancels and removes it when the page is removed.
 */
package app.collection.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Build
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.collection.Banner
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.TimeZone

class BannerPagerAdapter(val banners: ArrayList<Banner>?, val clickListener: View.OnClickListener?) : PagerAdapter() {
    /**
     * The quoted 'Z' is matched as a literal letter, so the formatter's zone is set to UTC where
     * it is created.
     */
    private val dateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Holds one running timer per timer layout; startTimer adds entries and destroyItem removes
     * them.
     */
    private val timers = HashMap<View, CountDownTimer>()

    /**
     * The lookup key is the same layout view that instantiateItem passed to startTimer, so the
     * matching timer is cancelled before the page leaves the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        timers.remove(view.findViewById<View>(R.id.textViewCollectionBannerTimer))?.cancel()
        container.removeView(view)
    }

    override fun getCount(): Int {
        return banners?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The height is half the screen width, so 1080 px wide gives 540 px tall; if the context
        // or metrics are null, the inflated layout keeps its own size.
        val bwidth = container.context?.resources?.displayMetrics?.widthPixels
        val bheight = bwidth?.times(.5f)?.toInt()
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.adapter_collection_banner, container, false)
        if (bwidth != null) {
            view.layoutParams.width = bwidth
        }
        if (bheight != null) {
            view.layoutParams.height = bheight
        }
        val element = banners?.get(position)
        // The memory cache is skipped, so each new page loads the image again, with the
        // placeholder shown until it arrives.
        Glide.with(container.context)
            .load(element?.src)
            .placeholder(R.drawable.ic_placeholder)
            .skipMemoryCache(true).into(view.findViewById<ImageView>(R.id.imageViewCollectionBanner))
        // A null banner, or any isTimerEnable other than 1, hides the timer layout.
        if (element != null && element.isTimerEnable == 1) {
            view.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility =
                View.VISIBLE

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                view.findViewById<ImageView>(R.id.imageViewCollectionBanner).foreground =
                    container.context.resources.getDrawable(R.drawable.banner_gradient)
            }
            if (!element.offerText.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.textViewOffer)
                    .setText(element.offerText)
            }

            val simpleDateFormat = SimpleDateFormat(dateFormatPattern)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val toDate = simpleDateFormat.parse(element.endTime)
            val fromDate = simpleDateFormat.parse(element.startTime)
            // Countdown length is end minus the later of start and now; for example, 10:00 to 12:30 gives 9,000,000 ms.
            // Text not matching the pattern makes parse throw.
            val differenceMilli = toDate.time - maxOf(fromDate.time, System.currentTimeMillis())
            val hours = view.findViewById<TextView>(R.id.hours)
            val textViewCollectionBannerTimer =
                view.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer)
            // If the end time has already passed, the difference is zero or negative, and
            // CountDownTimer calls onFinish at once, which hides the layout.
            startTimer(differenceMilli, hours, textViewCollectionBannerTimer)
        } else {
            view.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility =
                View.GONE
        }
        // The banner and its position travel with the page view as tags, for the shared click
        // listener to read.
        view.setTag(R.string.tag_banner, element)
        view.setTag(R.string.tag_position, position)
        view.setOnClickListener(clickListener)
        container.addView(view)
        return view
    }

    /**
     * When banners is null nothing is added, but the pager is still refreshed and the count stays
     * 0.
     */
    fun addBanners(list: ArrayList<Banner>) {
        banners?.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Ticks once per second. put returns any timer already stored for the same layout, and that
     * timer is cancelled, so one view never has two timers running.
     */
    fun startTimer(startTime: Long, timer: TextView, timerLayout: View) {
        timers.put(timerLayout, object : CountDownTimer(startTime, 1000) {
            override fun onFinish() {
                timer.text = "Completed"
                timerLayout.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
                // Hours do not wrap at 24, so 26 hours left shows 26; 3,723,000 ms shows 01:02:03.
                val hr: Long = millisUntilFinished / (1000 * 60 * 60)
                val min: Long = millisUntilFinished / (1000 * 60) % 60
                val sec: Long = millisUntilFinished / 1000 % 60;
                val tmp: String =
                    (String.format("%02d", hr)).toString() + ":" + (String.format("%02d", min)) + ":" + (String.format(
                        "%02d",
                        sec
                    ))
                timer.text = tmp

            }
        }.start())?.cancel()


    }
}
