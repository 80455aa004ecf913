package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.orders.Resbody

internal class OrderDiffCallback : DiffUtil.ItemCallback<Resbody>() {
    // function to check the items contents are same
    override fun areContentsTheSame(oldItem: Resbody, newItem: Resbody): Boolean {
        // Full equality decides whether the row must be rebound.
        return oldItem == newItem
    }

    // function to check if the items are same

    override fun areItemsTheSame(oldItem: Resbody, newItem: Resbody): Boolean {
        // Two rows are the same order when their ids match, even if other fields changed.
        return oldItem.id == newItem.id
    }

    // function to get the change payload
    override fun getChangePayload(oldItem: Resbody, newItem: Resbody): Any? {
        // if the current status has changed, the new current status is the payload
        return if (oldItem.s_status?.current_status != newItem.s_status?.current_status)
            // The payload is the new current_status only when it changed. Null means there is no
            // partial payload.
            newItem.s_status?.current_status
        else null
    }
}
