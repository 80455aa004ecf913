/*
 * Wraps one order-status row view; OrderStatusAdapter finds its child views by id on each bind.
 */
package app.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OrderStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
