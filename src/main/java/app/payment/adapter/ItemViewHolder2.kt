/*
 * Holder that wraps a view, also kept as a private property, and adds nothing else.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder2(private val view: View) : RecyclerView.ViewHolder(view) {

}
