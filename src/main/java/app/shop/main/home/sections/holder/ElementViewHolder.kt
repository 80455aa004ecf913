/*
 * Holds an item view for RecyclerView without any binding code.
 */
package app.shop.main.home.sections.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ElementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
