/*
 * Wraps an inflated row view in a RecyclerView holder, exposing it as view.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleItemViewHolder(val view: View) : RecyclerView.ViewHolder(view)
