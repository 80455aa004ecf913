/*
 * Minimal RecyclerView view holder wrapping a row view with no extra state.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
