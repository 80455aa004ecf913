/*
 * Plain row holder; LineItemAdapter finds the image and badge views in itemView.
 */
package app.order.payment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LineItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
