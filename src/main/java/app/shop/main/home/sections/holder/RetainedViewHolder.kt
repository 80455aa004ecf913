/*
 * RecyclerView holder that also exposes its row view as the property view.
 */
package app.shop.main.home.sections.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RetainedViewHolder(val view: View) : RecyclerView.ViewHolder(view)
