/*
 * Holds a filter row view and adds nothing of its own.
 */
package app.collection.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FiltersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
