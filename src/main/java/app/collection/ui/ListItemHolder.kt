/*
 * View holder for a list item; it adds nothing to the base holder.
 */
package app.collection.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
