/*
 * Holds one item view so a RecyclerView can keep and reuse it.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder22(val view: View) : RecyclerView.ViewHolder(view)
