/*
 * Lists filter names in a RecyclerView and sends each row's click to FiltersActivity, with the
 * filter name stored as a tag on the row. The row whose name equals selectedFilter gets a white
 * background and every other row gets the app background.
 */
package app.collection.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.collections.FiltersActivity

class FiltersAdapter(
    private val filtersActivity: FiltersActivity,
    val filters: java.util.ArrayList<String>?
) :
    RecyclerView.Adapter<FiltersViewHolder>() {

    /**
     * While this is null no row is highlighted, because the safe call yields null rather than
     * true.
     */
    var selectedFilter: String? = null

    override fun onBindViewHolder(holderMain: FiltersViewHolder, position: Int) {
        val filter = filters?.get(position)
        holderMain.itemView.findViewById<TextView>(R.id.textview_filter).text = filter
        holderMain.itemView.setTag(R.string.tag_filters_key, filter)
        holderMain.itemView.setOnClickListener(filtersActivity)
        // Both branches set a colour, so a recycled row never keeps the highlight from its
        // previous item.
        if (selectedFilter?.equals(filter) == true) {
            holderMain.itemView.setBackgroundColor(filtersActivity.resources.getColor(R.color.colorWhite))
        } else {
            holderMain.itemView.setBackgroundColor(filtersActivity.resources.getColor(R.color.colorAppBackGround))
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        return FiltersViewHolder(
            LayoutInflater.from(
                filtersActivity
            ).inflate(R.layout.adapter_filters_main, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return filters?.size ?: 0
    }
}
