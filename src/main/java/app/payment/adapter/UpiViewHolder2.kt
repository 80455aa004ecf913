/*
 * Plain holder for UpiListAdapter rows; it wraps only the view.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class UpiViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
