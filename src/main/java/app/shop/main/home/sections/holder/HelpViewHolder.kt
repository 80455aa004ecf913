/*
 * RecyclerView holder for help rows, adding nothing beyond itemView.
 */
package app.shop.main.home.sections.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
