/*
 * Binds a list of ContentData entries to RecyclerView rows inflated from adapter_layout_six, each
 * showing a circle-cropped image loaded by Glide and a caption. The image size is worked out once,
 * at construction, from the screen width. Every row shares one click listener and carries tags for
 * its entry, position, layout type, parent index and section title, so that listener can tell the
 * rows apart.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.EntryViewHolder as HelpItemHolderZ
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.adapter_layout_six.view.*

class ImageBannerAdapter(
    var items: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    var clickListener: View.OnClickListener?,
    val mainItemViewIndex: Int?,
    val sectionTitle: String?,
    val layoutType: Int?
) : RecyclerView.Adapter<HelpItemHolderZ>() {
    var itemWidth : Int?
    var itemHeight : Int?

    init {
        // A third of the screen width in pixels, so a 1080 px wide screen gives 360; this stays
        // null if the activity has no resources or display metrics.
        itemWidth = activity.resources?.displayMetrics?.widthPixels?.div(3)
        // Multiplying by 1f keeps the height equal to the width, so images are square, for example
        // 360 x 360.
        itemHeight= itemWidth?.times(1f)?.toInt()
    }

    override fun onBindViewHolder(holder: HelpItemHolderZ, position: Int) {
        // Throws if position is outside items; null items give a count of zero, so no row is
        // bound.
        val s = items?.get(position)

        Glide.with(holder.itemView.context)
            .load(s?.mediaUrl)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.itemView.imageview_six)
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_six,s)
        holder.itemView.textview_six.text=s?.mediaText
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index,mainItemViewIndex)
        holder.itemView.setTag(R.string.tag_section_title,sectionTitle)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolderZ {
        val view =LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_six,parent,false)
        // The size is applied to the image only, and only when it could be computed; otherwise the
        // layout's own size stays.
        itemWidth?.let{ view.imageview_six.layoutParams.width=it}
        itemHeight?.let{view.imageview_six.layoutParams.height=it}
        return HelpItemHolderZ(view)
    }

    override fun getItemCount(): Int {
        return items?.size?:0
    }

}
