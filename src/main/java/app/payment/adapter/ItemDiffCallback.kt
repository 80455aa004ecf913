/*
 * Diff rules for the saved-cards list: a row keeps its identity by its token, and it is redrawn
 * when its data changes.
 */
package app.payment.adapter

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.razorpay.Items

class ItemDiffCallback : DiffUtil.ItemCallback<Items>() {
    override fun areContentsTheSame(oldItem: Items, newItem: Items): Boolean {
        // Relies on the equals() of Items to decide whether a row needs rebinding.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Items, newItem: Items): Boolean {
        // Two items with the same token count as one row, even if other fields differ.
        return oldItem.token == newItem.token
    }
}
