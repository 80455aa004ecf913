/*
 * Treats two Help entries as the same item, and as unchanged, whenever their type values are
 * equal.
 */
package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.Help

class HelpDiffCallback : DiffUtil.ItemCallback<Help>() {
    override fun areItemsTheSame(oldItem: Help, newItem: Help): Boolean = oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: Help, newItem: Help): Boolean = oldItem.type == newItem.type

}
