/*
 * Holder that just wraps an item view and defines nothing more.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
