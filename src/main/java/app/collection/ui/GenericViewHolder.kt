/*
 * Wraps any item view with no extra binding.
 */
package app.collection.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GenericViewHolder(view: View) : RecyclerView.ViewHolder(view)
