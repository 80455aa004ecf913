/*
 * Lists variants as titled rows for SwatchesShadeActivity, which receives every row's clicks and
 * can read the tapped variant back from the view's tag. The row whose variant id equals selectedId
 * gets a black-bordered background, and all others get a transparent one. Both cases are set on
 * each bind, so a recycled row drops an earlier highlight.
 */
package app.productscreen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.productscreen.viewholder.SwatchViewHolder2
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.productscreen.activity.SwatchesShadeActivity

class SwatchShadeAdapter(
    private val variants: ArrayList<Variants>?,
    private val activity: SwatchesShadeActivity
) : RecyclerView.Adapter<SwatchViewHolder2>() {
    /**
     * Compared by equality with each variant's id. It starts at 0 rather than null.
     */
    private var selectedId: Long? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.adapter_swatch, parent, false
        )
        return SwatchViewHolder2(view)
    }

    override fun onBindViewHolder(holder: SwatchViewHolder2, position: Int) {
        val variant = variants?.get(position)
        val title = variant?.title
        holder.titleView.text = title

        holder.clickView.setOnClickListener(activity)
        holder.clickView.setTag(R.string.tag_variant, variant)

        if (selectedId == variant?.id) {
            holder.itemView.background =
                activity.resources.getDrawable(R.drawable.drwable_rounded_corner_with_black_corner_and_transparent_background)
        } else {
            holder.itemView.background =
                activity.resources.getDrawable(R.drawable.drawable_rounded_corner_with_transparent_color)
        }
    }

    override fun getItemCount() = variants?.size ?: 0

    /**
     * Does not notify the adapter, so rows already on screen keep their old background until they
     * are rebound.
     */
    fun setSelectedId(id: Long?) {
        selectedId = id
    }
}
