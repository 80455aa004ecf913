/*
 * Matches collection results by id, then uses full equality to decide whether a matched item's
 * contents changed.
 */
package app.collection.ui

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.collection.Result

class CollectionDiffCallback : DiffUtil.ItemCallback<Result>() {
    override fun areItemsTheSame(oldItem: Result, newItem: Result) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Result, newItem: Result) =
        oldItem == newItem
}
