/*
 * Holds an offer row, whose root view is the offer image itself.
 */
package offers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OffersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
