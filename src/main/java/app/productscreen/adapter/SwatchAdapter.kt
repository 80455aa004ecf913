/*
 * Shows a product's variants as swatches, drawn as a solid color block or a loaded image according
 * to swatch_type. Each swatch has the variant title, a stock label and a border for the selected
 * variant. Inventory at or below stockThreshold makes a variant sold out or pre-order, and
 * bindDispatchStatus picks between them by comparing the dispatch day with today. Clicks go to the
 * listener passed in, with the variant in the container's tag, and setSelectedId chooses which id
 * gets the border.
 */
package app.productscreen.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker2
import app.productscreen.viewholder.SwatchViewHolder2
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Variants
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.adapter_swatch.view.*
import java.util.Date
import java.util.Locale

class SwatchAdapter(
    private val variants: ArrayList<Variants>?, private val clickListener: View.OnClickListener
) :
    RecyclerView.Adapter<SwatchViewHolder2>() {
    // A variant counts as in stock when its inventory is above this value
    var stockThreshold: Long = 0
    /**
     * Compared as text with each variant id; when null, backgrounds are left untouched on bind.
     */
    private var selectedId: String? = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchViewHolder2 {
        return SwatchViewHolder2(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_swatch, parent, false)
        )
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder is reused
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: SwatchViewHolder2, position: Int) {
        var variant = variants?.get(position)
        // swatch_type 1 means a color from hexCode and 0 means an image from swatch_url; other
        // values or null leave the swatch view as it was.
        var d = variant?.swatch_type?.toDouble()
         var a2= d==1.0
        if (a2) {
            val drawable = GradientDrawable()
            drawable.setColor(Color.parseColor(variant?.hexCode))
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 18f
            holder.swatchImageView.background = drawable
        } else if (d == 0.0) {
            Glide.with(holder.itemView.context).load(variant?.swatch_url)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            holder.itemView.context.resources.getDimensionPixelSize(R.dimen.eight_dp)
                        )
                    )
                ).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).into(holder.swatchImageView)
        }

        // return@run leaves only this block, so an in-stock variant skips the sold-out and
        // dispatch checks but still gets its title, listener and selection state below.
        run {
            if (variant?.inventory_quantity != null) {
                // With the default threshold of 0, a quantity of 1 or more counts as in stock; 0
                // or less falls through to the checks below.
                if (variant?.inventory_quantity?.toInt()!! > stockThreshold) {
                    holder.stockOverlay.visibility =View.GONE
                    holder.itemView.labelGrey_all_shade.visibility =View.GONE
                    return@run
                }
            }
            // A variant with no dispatch date is shown as sold out; one with a date goes to the
            // dispatch check.
            if (variant?.dispatch_date.isNullOrEmpty()
            ) {
                holder.stockOverlay.visibility =View.VISIBLE
                holder.itemView.labelGrey_all_shade.text =
                    Constants.StockStatus.soldOut
                holder.itemView.labelGrey_all_shade.visibility =
                    View.VISIBLE
            } else {
                bindDispatchStatus(variant, holder)
            }
        }

        holder.titleView.text = variant?.title

        holder.containerView.setOnClickListener(clickListener)
        holder.containerView.setTag(R.string.tag_variant, variant)

        if (selectedId!=null &&
            variant?.id != null)
        {
            // A match gets the black border and logs a shade-changed event with the position and
            // title. This happens on every bind of the selected row, not only when the user picks
            // it.
            if (selectedId == variant?.id.toString()) {
                // TRACK THE SELECTED SWATCH ITEM
                EventTracker2.
                logShadeChanged(holder.itemView.context,
                    position.toString(),variant?.title.toString())
                holder.itemView.background = holder.itemView.context.resources.getDrawable(
                    R.drawable.drwable_rounded_corner_with_black_corner_and_transparent_background)
            } else {

                holder.itemView.background = holder.itemView.context.resources.getDrawable(
                    R.drawable.drawable_rounded_corner_with_transparent_color
                )
            }
        }
    }

    /**
     * This only stores the id; the caller must refresh the adapter for the border to move.
     */
    fun setSelectedId(selectedId: String?) {
        this.selectedId = selectedId
    }

    override fun getItemCount(): Int {
        return variants?.size
            ?: 0
    }

    /**
     * Keeps the day part of dispatch_date before "T" and formats today in the same zero-padded
     * year-month-day form. Strings in that form sort in calendar order, so a plain string
     * comparison orders the days. A dispatch day of today or later shows the black pre-order
     * label, hides the overlay and returns true. An earlier day shows the grey sold-out label and
     * returns false.
     */
    fun bindDispatchStatus(variant: Variants?, holder: SwatchViewHolder2): Boolean {
        val dateFormat = variant?.dispatch_date.toString().split("T")[0]
        val dateString: String? =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val direction =
            dateFormat.compareTo(dateString?.split(" ")?.toTypedArray()!![0])
        if (direction >= 0) {
            holder.stockOverlay.visibility =View.GONE
            holder.itemView.labelBlack_all_shade.text =
                Constants.StockStatus.preOrder
            holder.itemView.labelBlack_all_shade.visibility =
                View.VISIBLE
            return true
        } else {
            holder.itemView.labelGrey_all_shade.text = Constants.StockStatus.soldOut
            holder.itemView.labelGrey_all_shade.visibility =
                View.VISIBLE
            return false
        }
    }
}
