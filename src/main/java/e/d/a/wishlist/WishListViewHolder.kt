/*
 * Holds only the row view and adds no fields or binding of its own.
 */
package e.d.a.wishlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WishListViewHolder ( itemView : View )
    : RecyclerView.ViewHolder(itemView)
