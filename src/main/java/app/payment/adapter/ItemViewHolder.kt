/*
 * Plain row holder that keeps only the item view.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
