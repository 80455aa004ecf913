/*
 * Renders product description sections as rows, each with a title and an expandable HTML body
 * under a more/less toggle. A tap on the toggle calls toggleDescription, which flips the label and
 * the expanded state and then reports the section title with the screen and source names to
 * analytics trackers. The read-more counter fires only when a section is expanded; both expanding
 * and collapsing send the section-expanded events.
 */
package app.productscreen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import at.blogc.android.views.ExpandableTextView
import app.analytics.AnalyticsEventDispatcher
import app.analytics.EventTracker2
import app.analytics.WebEngageTracker
import app.shop.main.home.sections.holder.UnitViewHolder as HtmlBodyViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.HtmlBody

class HtmlBodyAdapter(
    private val htmlBodies: ArrayList<HtmlBody>,
    private var context: Context,
    private val screenName: String?,
    private val sourceName: String?
) : RecyclerView.Adapter<HtmlBodyViewHolder>() {
    override fun onBindViewHolder(holder: HtmlBodyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.textview_title).setText(htmlBodies[position].title)

        val msg = htmlBodies[position].msg
        // Rows whose msg is null get their title set and their body and toggle cleared.
        if (msg != null) {
            // The section body is HTML; it is shown as styled text.
            val markdown = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY)

            val expandableTextView =
                holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text)
            val buttonToggle = holder.itemView.findViewById<TextView>(R.id.expand_collapse)

            buttonToggle.text = holder.itemView.resources.getString(R.string.more)
            expandableTextView.text = markdown
            // The overshoot interpolator makes the expand and collapse animation run slightly past
            // its end before settling.
            expandableTextView.setInterpolator(OvershootInterpolator())
            // The lambda captures this bind's position, so the analytics events use the title of
            // the section bound here.
            buttonToggle.setOnClickListener {
                toggleDescription(
                    buttonToggle,
                    expandableTextView,
                    holder,
                    position,
                    it
                )
            }
        } else {
            // Cleared explicitly because the view may be recycled from a row that had a body and
            // an active toggle.
            holder.itemView.findViewById<ExpandableTextView>(R.id.expandable_text).text = ""
            val buttonToggle = holder.itemView.findViewById<TextView>(R.id.expand_collapse)
            buttonToggle.text = ""
            buttonToggle.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HtmlBodyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_html_body, parent, false)
        return HtmlBodyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return htmlBodies.size
    }

    /**
     * Example: on a collapsed body the label becomes "less", toggle() expands the body, and the "-
     * less" branch logs read-more along with the section-expanded events.
     */
    fun toggleDescription(
        expandCollapse: TextView, expandableTextView: ExpandableTextView,
        holder: HtmlBodyViewHolder,
        position: Int, view: View
    ) {
        // Picks the label from the state before toggle() is called below.
        if (expandableTextView.isExpanded) {
            expandCollapse.setText(holder.itemView.resources.getString(R.string.more))
        } else {
            expandCollapse.setText(holder.itemView.resources.getString(R.string.less))
        }
        expandableTextView.toggle()
        // The label is matched as literal text, so these branches run only if R.string.less and
        // R.string.more resolve to exactly "- less" and "+ more".
        if (expandCollapse.text == "- less") {
            EventTracker2.logReadMore(context)
            WebEngageTracker.productSectionExpandedEvent(context,htmlBodies[position].title,screenName,sourceName)
            AnalyticsEventDispatcher.trackProductSectionExpanded(context,htmlBodies[position].title,screenName,sourceName)
        } else if (expandCollapse.text == "+ more") {
            WebEngageTracker.productSectionExpandedEvent(context,htmlBodies[position].title,screenName,sourceName)
            AnalyticsEventDispatcher.trackProductSectionExpanded(context,htmlBodies[position].title,screenName,sourceName)
        }
    }

}
