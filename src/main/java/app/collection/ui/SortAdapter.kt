/*
 * Lists sort options in a RecyclerView for SortDialogFragment. Each row shows an option's label
 * and carries the SortType as a tag on both the row and its text view, with the fragment as the
 * click listener on both, so a tap on either one reaches the fragment with the chosen option. The
 * option whose label equals selectedLabel is highlighted.
 */
package app.collection.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.sort.SortType

class SortAdapter(
    private val fragment: SortDialogFragment,
    val sortTypes: ArrayList<SortType>?
) :
    RecyclerView.Adapter<GridItemHolder>() {

    /**
     * Rows are compared with this on each bind, so callers must refresh the adapter after changing
     * it for the highlight to move.
     */
    var selectedLabel: String? = ""

    override fun onBindViewHolder(holder: GridItemHolder, position: Int) {
        val sortType = sortTypes?.get(position)
        var label = sortType?.label

        holder.itemView.findViewById<TextView>(R.id.textview_filter).setText(label)

        // Restore the layout's look before any highlight, as the view may be recycled.
        holder.itemView.findViewById<TextView>(R.id.textview_filter).background = null
        holder.itemView.findViewById<TextView>(R.id.textview_filter).setTextColor(holder.itemView.resources.getColor(R.color.black))

        // A label must match both the selection and one of the four known labels to be
        // highlighted. For example, with selectedLabel set to Highest Rated, only that row gets
        // the sort background and white text, while a selected label outside the four keeps the
        // plain look set above.
        if (selectedLabel.equals(label)){
            holder.itemView.resources?.getColor(com.paytm.pgsdk.R.color.white)?.let {
                if (label.equals("Relevance")) {
                    holder.itemView.findViewById<TextView>(R.id.textview_filter).setBackgroundResource(
                        R.drawable.ic_sort_background)
                    holder.itemView.findViewById<TextView>(R.id.textview_filter).setTextColor(it)
                } else if (label.equals("Price: Low to High")) {
                    holder.itemView.findViewById<TextView>(R.id.textview_filter).setBackgroundResource(
                        R.drawable.ic_sort_background)
                    holder.itemView.findViewById<TextView>(R.id.textview_filter).setTextColor(it)
                } else if (label.equals("Price: High to Low")) {
                    holder.itemView.findViewById<TextView>(R.id.textview_filter).setBackgroundResource(
                        R.drawable.ic_sort_background)
                    holder.itemView.findViewById<TextView>(R.id.textview_filter).setTextColor(it)
                }else if (label.equals("Highest Rated")) {
                    holder.itemView.findViewById<TextView>(R.id.textview_filter).setBackgroundResource(
                        R.drawable.ic_sort_background)
                    holder.itemView.findViewById<TextView>(R.id.textview_filter).setTextColor(it)
                }
            }
        }

        // Tagging both the row and its text view lets the fragment read the SortType from
        // whichever view received the click.
        holder.itemView.setTag(R.string.tag_clicked_filter, sortType)
        holder.itemView.setOnClickListener(fragment)
        holder.itemView.findViewById<TextView>(R.id.textview_filter).setTag(R.string.tag_clicked_filter, sortType)
        holder.itemView.findViewById<TextView>(R.id.textview_filter).setOnClickListener(fragment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridItemHolder {
        return GridItemHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_collection_bottom_sheet,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        if (sortTypes != null) {
            // A null list shows no rows.
            return sortTypes.size
        }
        return 0
    }
}
