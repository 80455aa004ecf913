/*
 * Shows each filter value as a row with a label and a checkbox. FiltersActivity supplies the rows
 * and also receives every row-container click and every checkbox change. Each of those views
 * carries its FilterConvertedObject as a tag, so the activity can tell which value was touched.
 */
package app.collection.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.collections.FiltersActivity
import com.app.sugarcosmetics.entity.FilterConvertedObject

class FilterAdapter(private val filtersActivity: FiltersActivity, var filterItems: ArrayList<FilterConvertedObject>?) :
    RecyclerView.Adapter<FilterItemHolder>() {

    var selectionEnabled = false

    override fun onBindViewHolder(holder: FilterItemHolder, position: Int) {
        val filterItem = filterItems?.get(position)
        holder.itemView.findViewById<TextView>(R.id.textview_filter).text = filterItem?.value
        holder.itemView.findViewById<ConstraintLayout>(R.id.child).setOnClickListener(filtersActivity)
        // When isValueSelected is null, the checked state stays as the recycled view had it and the
        // container is clickable.
        filterItem?.isValueSelected?.let { isSelected ->
            holder.itemView.findViewById<CheckBox>(R.id.checkbox_filter).isChecked = isSelected
            // The row container is clickable only while its value is selected (set after its click
            // listener, which makes it clickable).
            holder.itemView.findViewById<ConstraintLayout>(R.id.child).isClickable = isSelected
        }
        // Tags are rewritten on every bind, so a recycled row points at the item it now shows
        // rather than the one it showed before.
        holder.itemView.findViewById<CheckBox>(R.id.checkbox_filter).setTag(R.string.tag_filter_converted_object, filterItem)
        holder.itemView.findViewById<ConstraintLayout>(R.id.child).setTag(R.string.tag_filter_converted_object, filterItem)
        holder.itemView.findViewById<CheckBox>(R.id.checkbox_filter).setOnCheckedChangeListener(filtersActivity)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return filterItems?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemHolder {
        // Inflated with the activity as context and not attached, since the RecyclerView adds the
        // row itself.
        val view = LayoutInflater.from(filtersActivity).inflate(R.layout.adapter_filters_child, parent, false)
        return FilterItemHolder(view);
    }
}
