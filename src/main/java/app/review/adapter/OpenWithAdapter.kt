/*
 * Lists two fixed choices, Gallery and Camera, as text rows. Each row's TextView shows its option,
 * stores the same string under the tag_open_with key and sends clicks to the listener;
 * OpenWithBottomSheet compares that tag against these exact strings.
 */
package app.review.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.SimpleViewHolder as OpenWithHolder
import com.app.sugarcosmetics.R

class OpenWithAdapter(private val onClickListener:View.OnClickListener) : RecyclerView.Adapter<OpenWithHolder>() {
  /**
   * Renaming these strings would stop OpenWithBottomSheet.onClick from matching either option.
   */
  private var list = arrayListOf("Gallery","Camera")
    override fun onBindViewHolder(holder: OpenWithHolder, position: Int) {

        val option = list[position]
        holder.itemView.findViewById<TextView>(R.id.textview_open_with).text = option
        holder.itemView.findViewById<TextView>(R.id.textview_open_with).setTag(R.string.tag_open_with,option)
        holder.itemView.findViewById<TextView>(R.id.textview_open_with).setOnClickListener(onClickListener)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenWithHolder {
        return OpenWithHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_open_with,parent,false))
    }

    override fun getItemCount(): Int {
       return list.size
    }
}
