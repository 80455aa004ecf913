/*
 * View holder for one filter row; it keeps no state beyond the row view.
 */
package app.collection.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FilterItemHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
}
