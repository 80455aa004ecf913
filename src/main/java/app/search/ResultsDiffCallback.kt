/*
 * Tells the paged list how to diff search results: two entries are the same item when their ids
 * match, and unchanged when the whole objects are equal.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.search.Results

class ResultsDiffCallback : DiffUtil.ItemCallback<Results>() {
    // Same contents
    override fun areContentsTheSame(oldItem: Results, newItem: Results): Boolean {
        return oldItem == newItem;
    }

    // Same item, compared by id
    override fun areItemsTheSame(oldItem: Results, newItem: Results): Boolean {
        return oldItem.id == newItem.id
    }

}
