/*
 * Tells DiffUtil how to compare Address entries: two items are the same when they are fully equal,
 * and their contents are the same when their id values are equal.
 */
package address.adapter

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.address.Address

class AddressDiffCallback : DiffUtil.ItemCallback<Address>() {
    override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
        return oldItem.id == newItem.id
    }
}
