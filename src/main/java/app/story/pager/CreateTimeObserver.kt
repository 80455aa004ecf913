/*
 * Delegates the VOD header's peltedorItem: after each assignment it passes the item on to the base
 * header, then shows how long ago the item's media was created in the header's text view. If there
 * is no create time, the text view is hidden instead. The value is read back through
 * vodHeader.peltedorItem, and that getter returns this delegate's newly stored value.
 */
package app.story.pager

import android.view.View
import app.peltedor.data.PeltedorItem
import com.appsamurai.peltedor.R
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class CreateTimeObserver(val vodHeader: VodHeaderView) :
    ObservableProperty<PeltedorItem?>(null) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: PeltedorItem?,
        newValue: PeltedorItem?
    ) {
        // Overriding the property replaces the base delegate, so the item is also passed to the
        // base peltedorItem to keep its handling running.
        vodHeader.updateBasePeltedorItem(vodHeader.peltedorItem)

        // Hide first, so an item without media or create time leaves no text from the previous
        // item on screen.
        vodHeader.binding.textView.visibility = View.GONE
        vodHeader.peltedorItem?.media?.createTime?.let { createTime ->
            vodHeader.binding.textView.visibility = View.VISIBLE
            // The outer string resource is formatted with the age string that the inner block
            // returns.
            vodHeader.binding.textView.text =
                vodHeader.binding.root.context.resources.getString(
                    R.string.st_ivod_create_time_text,
                    "".let {
                        // Elapsed milliseconds between now and the creation time.
                        val diffTime =
                            (System.currentTimeMillis() - createTime.toLong())
                        val week = TimeUnit.MILLISECONDS.toDays(diffTime) / 7
                        val day = TimeUnit.MILLISECONDS.toDays(diffTime)
                        val hour = TimeUnit.MILLISECONDS.toHours(diffTime)
                        val minute = TimeUnit.MILLISECONDS.toMinutes(diffTime)
                        val second = TimeUnit.MILLISECONDS.toSeconds(diffTime)

                        vodHeader.binding.root.context.resources.let { resource ->
                            when {
                                // Branches are checked from the largest unit down, so only the
                                // first unit with a count above zero is shown. For example,
                                // 90,000,000 ms gives 1 day and 0 weeks, so the day string with 1
                                // is used. 10 days gives 1 week.
                                week > 0 -> resource.getString(R.string.st_ivod_week, week)
                                day > 0 -> resource.getString(R.string.st_ivod_day, day)
                                hour > 0 -> resource.getString(R.string.st_ivod_hour, hour)
                                minute > 0 -> resource.getString(R.string.st_ivod_minute, minute)
                                else -> resource.getString(R.string.st_ivod_second, second)
                            }
                        }
                    }
                )
        }
    }
}
