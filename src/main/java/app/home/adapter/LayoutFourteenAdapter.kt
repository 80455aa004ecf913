/*
 * Binds a list of ContentData items into single-image rows, loading each item's media URL with
 * Glide. Every row view carries tags for the item, its position, the layout type, the parent
 * section index and the section title. Each row also forwards clicks to one shared listener. As a
 * result, the listener can tell from the tapped view alone which item in which section was chosen.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.NoBindViewHolder as LayoutFourteenViewHolder
import app.utils.DimensionUtils
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide

public class LayoutFourteenAdapter(var items: ArrayList<ContentData>?, activity: AppCompatActivity, var clickListener: View.OnClickListener?, val mainItemIndex: Int?, val sectionTitle: String?, val layoutType: Int?) : RecyclerView.Adapter<LayoutFourteenViewHolder>() {

    init {
        val displayMetrics = activity.resources?.displayMetrics

        // fixed image size in dp, converted to pixels; not applied to the views
        val imageWidth = DimensionUtils.dpToPx(activity.resources,128f)?.toInt()
        val imageHeight = DimensionUtils.dpToPx(activity.resources,120f)?.toInt()
    }

    public override fun onBindViewHolder(holder: LayoutFourteenViewHolder, position: Int) {
        // A null items list makes getItemCount return 0, so this line only runs with a list
        // present. A null item still passes a null URL to Glide.
        val currentItem = items?.get(position)
        Glide.with(holder.itemView.context).load(currentItem?.mediaUrl).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).into(holder.itemView.findViewById<ImageView>(R.id.image_view_header_fourteen))
        // Every row shares the same listener instance; only the tags set below tell the rows
        // apart.
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_fourteen, currentItem)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        // mainItemIndex, sectionTitle and layoutType are fixed at construction, so every row of
        // this adapter carries the same values for them.
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutFourteenViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // so the layout's parameters resolve against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_fourteen, parent, false)
        return LayoutFourteenViewHolder(view)
    }

    public override fun getItemCount(): Int {
        return items?.size ?: 0
    }

}
