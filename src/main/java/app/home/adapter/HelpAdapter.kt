/*
 * Shows each Help entry as a row with its type text and logo drawable. Each row is tagged with its
 * entry and given the shared click listener. Lists arrive through ListAdapter.submitList, and
 * HelpDiffCallback decides which rows changed.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.shop.main.home.sections.holder.HelpViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.Help
import kotlinx.android.synthetic.main.adapter_help.view.*

class HelpAdapter(private val itemClickListener: View.OnClickListener) :ListAdapter<Help, HelpViewHolder>(
    HelpDiffCallback()) {
    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        val help = getItem(position)
        holder.itemView.textview_help.text = help.type
        // logo is used as a drawable resource id.
        holder.itemView.ic_icon.setImageResource(help.logo)
        holder.itemView.setTag(R.string.tag_help, help)
        holder.itemView.setOnClickListener(itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_help,parent,false)
        return HelpViewHolder(view)
    }
}
