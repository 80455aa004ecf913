/*
 * Bare view holder; EmailAdapter looks up the row's views itself on each bind.
 */
package e.d.a.otp.consent

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmailViewHolder(itemView:View):RecyclerView.ViewHolder(itemView)
