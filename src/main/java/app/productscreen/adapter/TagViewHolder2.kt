/*
 * Holds a tag row's two text views, looked up once when the holder is built; the !! makes a layout
 * lacking either id throw right away.
 */
package app.productscreen.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

class TagViewHolder2 internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tagView1 = itemView.findViewById<AppCompatTextView>(R.id.txt_view_tags1)!!
    var tagView2 = itemView.findViewById<AppCompatTextView>(R.id.txt_view_tags2)!!

}
