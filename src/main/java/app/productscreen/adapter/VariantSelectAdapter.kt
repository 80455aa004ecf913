/*
 * Shows selectable variant swatches for one kit option, drawn as a color block or an image
 * according to swatch_type. A circle background marks the variant whose id equals variantId, which
 * starts from the kit option's variant_id and can be changed through setVariantId. Each row's
 * clickable container carries the adapter, position, variant, hosting RecyclerView, sugar options
 * and index as view tags. The shared click listener can therefore work out the selection from the
 * clicked view alone.
 */
package app.productscreen.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.adapter_select_variant_vone.view.*

class VariantSelectAdapter(
    private val context: AppCompatActivity,
    private var variants: ArrayList<Variants>?, id: Long,
    private val clickListener: View.OnClickListener?,
    private val sugarOptions: SugarOptions?,
    private val variantsRecyclerView: RecyclerView,
    private val index: Int?
) :
    RecyclerView.Adapter<VariantSelectAdapter.VariantViewHolder>() {
    // Compared as text with each variant's id after toString, so the stored value and the ids need
    // not share a numeric type.
    private var variantId: String = ""

    init {
        variantId=sugarOptions?.product_options_kit?.variant_id.toString()
    }

    inner class VariantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        return VariantViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_select_variant_vone, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        var variant = variants?.get(position)
        var d = variant?.swatch_type?.toDouble()
        // swatch_type 1 draws a rounded color block from hexCode, and 0 loads swatch_url with
        // five_dp corners; other values leave the swatch view untouched.
        if (d == 1.0) {
            val drawable = GradientDrawable()
            drawable.setColor(Color.parseColor(variant?.hexCode))
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 16f
            holder.itemView.imageview_variant.background = drawable
        } else if (d == 0.0) {
            Glide.with(context).load(variant?.swatch_url)

                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            context.resources.getDimensionPixelSize(R.dimen.five_dp)
                        )
                    )
                ).placeholder(R.drawable.ic_placeholder)

                .skipMemoryCache(true)
                .into(holder.itemView.imageview_variant)
        }

        holder.itemView.constraintlayout_swatch_selection_combo_box.setTag(R.string.tag_position_select_variant_adapter, position)
        holder.itemView.constraintlayout_swatch_selection_combo_box.setOnClickListener(clickListener)
        // The keyless tag holds the adapter itself. The keyed setTag calls use separate slots, so
        // none of them overwrites it or each other.
        holder.itemView.constraintlayout_swatch_selection_combo_box.tag = this
        holder.itemView.constraintlayout_swatch_selection_combo_box.setTag(R.string.tag_clicked_variants, variant)
        holder.itemView.constraintlayout_swatch_selection_combo_box.setTag(R.string.rv, variantsRecyclerView)
        holder.itemView.constraintlayout_swatch_selection_combo_box.setTag(R.string.tag_sugar_options, sugarOptions)
        holder.itemView.constraintlayout_swatch_selection_combo_box.setTag(
            R.string.tag_index,
            index
        )
        // The circle marks the variant matching variantId. Every other row gets the plain
        // background, so a recycled holder drops an old highlight.
        if (variantId!=null && variant != null && variant.id != null &&
            variantId == variant.id.toString()
        ) {
            holder.itemView.background = context.resources.getDrawable(R.drawable.drawable_circle)
        } else {
            holder.itemView.background = context.resources.getDrawable(R.drawable.drawable_circle_without_any_appearance)
        }
    }

    // This only stores the id; the adapter must be refreshed for the circle to move.
    fun setVariantId(variantId: String) {
        this.variantId = variantId
    }

    // A null variant list yields zero rows.
    override fun getItemCount(): Int {
        return variants?.size
            ?: 0
    }

}
