/*
 * Holder that only wraps the given view, adding no fields or logic.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RawViewHolder(view: View) : RecyclerView.ViewHolder(view)
