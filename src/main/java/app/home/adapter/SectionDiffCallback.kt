package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.homeV2.Section

/**
 * Lets DiffUtil compare Section lists: items count as the same when equal, and contents as the
 * same when their ids match.
 */
class SectionDiffCallback : DiffUtil.ItemCallback<Section>() {
    override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
        return oldItem == newItem

    }

    override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
        return oldItem.id == newItem.id

    }
}
