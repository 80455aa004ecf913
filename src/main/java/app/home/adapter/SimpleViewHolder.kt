/*
 * Plain RecyclerView holder that exposes its row view, without any binding logic.
 */
package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

public class SimpleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

}
