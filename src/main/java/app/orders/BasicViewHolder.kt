/*
 * A plain RecyclerView holder that only wraps the given item view.
 */
package app.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BasicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
