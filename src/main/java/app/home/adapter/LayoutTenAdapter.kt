/*
 * Binds ContentData items into image rows whose image view is given a fixed 128×120 dp size,
 * converted to pixels once when the adapter is built. onCreateViewHolder applies that size to each
 * new row. onBindViewHolder loads the media URL with Glide and attaches the shared click listener.
 * It also tags the row with its position, the item, its media text, the layout type, the parent
 * section index and the section title.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.PanelViewHolder as LayoutTenViewHolder
import app.utils.DimensionUtils
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide

public class LayoutTenAdapter(var items: ArrayList<ContentData>?, activity: AppCompatActivity, var clickListener: View.OnClickListener?, val mainItemIndex: Int?, val sectionTitle: String?, val layoutType: Int?) : RecyclerView.Adapter<LayoutTenViewHolder>() {

    /**
     * Both stay null if dpToPx returns null, and then the image keeps the size defined in its
     * layout.
     */
    private var imageWidth : Int?= null
    private var imageHeight : Int?= null

    init {
        val displayMetrics = activity.resources?.displayMetrics

        // fixed image size in dp, converted to pixels
        imageWidth = DimensionUtils.dpToPx(activity.resources,128f)?.toInt()
        imageHeight = DimensionUtils.dpToPx(activity.resources,120f)?.toInt()
    }

    public override fun onBindViewHolder(holder: LayoutTenViewHolder, position: Int) {
        // Only positions below getItemCount() arrive here, and getItemCount() is 0 for a null
        // list.
        val currentItem = items?.get(position)
        currentItem?.product_json
        Glide.with(holder.itemView.context)
            .load(currentItem?.mediaUrl)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_header))
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_adapter_layout_ten, currentItem)
        // mediaText is stored on its own under the product-name tag, alongside the full item
        // stored above.
        holder.itemView.setTag(R.string.tag_product_name, currentItem?.mediaText)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutTenViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_ten, parent, false)
        // Each dimension is applied only when it is non-null. The layoutParams object is changed
        // in place on a freshly inflated view, before that view has ever been laid out.
        imageWidth?.run {
            val layoutParams = view.findViewById<AppCompatImageView>(R.id.image_view_header).layoutParams
            // Inside run the receiver already is this Int, so the cast only restates the type.
            layoutParams.width = imageWidth as Int
        }
        imageHeight?.run {
            val layoutParams = view.findViewById<AppCompatImageView>(R.id.image_view_header).layoutParams
            layoutParams.height = imageHeight as Int
        }
        return LayoutTenViewHolder(view)
    }

    public override fun getItemCount(): Int {
        return items?.size ?: 0
    }

}
