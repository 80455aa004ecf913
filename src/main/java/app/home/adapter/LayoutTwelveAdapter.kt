/*
 * Binds ContentData items into rows showing an image loaded from the item's media URL and a title
 * taken from its media text. Each row forwards clicks to one shared listener. Each row also
 * carries tags for its position, the item, its media text, the layout type, the parent section
 * index and the section title. Together these tags identify the tapped item within its section.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.PartViewHolder as LayoutTwelveViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide

public class LayoutTwelveAdapter (var items: ArrayList<ContentData>?, activity: AppCompatActivity, var clickListener: View.OnClickListener?, val mainItemIndex: Int?, val sectionTitle: String?, val layoutType: Int?) : RecyclerView.Adapter<LayoutTwelveViewHolder>() {


	public override fun onBindViewHolder(holder: LayoutTwelveViewHolder, position: Int) {
        val currentItem = items?.get(position)
        Glide.with(holder.itemView.context).load(currentItem?.mediaUrl).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_header_twelve))
        // A null item or a null mediaText sets the title to null, which makes the TextView show
        // empty text.
        holder.itemView.findViewById<TextView>(R.id.text_view_title_twelve).text = items?.get(position)?.mediaText
		// All rows share this listener; a null listener leaves rows with no click handler.
		holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_index,position)
        holder.itemView.setTag(R.string.tag_adapter_layout_twelve, currentItem)
        holder.itemView.setTag(R.string.tag_product_name, currentItem?.mediaText)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
	}

	public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutTwelveViewHolder {
		// attachToRoot is false because RecyclerView adds the row to the list itself.
		val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_twelve, parent, false)
		return LayoutTwelveViewHolder(view)
	}

	public override fun getItemCount(): Int {
		return items?.size ?: 0
	}

}
