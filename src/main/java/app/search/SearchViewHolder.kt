/*
 * RecyclerView holder that wraps a search item view and adds no fields or bindings.
 */
package app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
