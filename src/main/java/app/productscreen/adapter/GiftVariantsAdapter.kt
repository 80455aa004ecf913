/*
 * Shows gift card variants as rows labelled with their price and highlights with a black-bordered
 * background the row whose id matches the selected id. Clicks on each row's container go to the
 * product fragment, and the variant travels on the container's tag so the fragment can tell which
 * one was tapped.
 */
package app.productscreen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.options.holder.GiftVariantViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment

class GiftVariantsAdapter(private val context: ProductScreenActivity, private val variants: ArrayList<Variants>?, private val productFragment: ProductFragment) :
    RecyclerView.Adapter<GiftVariantViewHolder>() {

    /**
     * Compared with each variant's id as text; a null variant or id turns into the text "null".
     */
    private var selectedId: String = ""
    override fun onBindViewHolder(holder: GiftVariantViewHolder, position: Int) {

        val variant = variants?.get(position)
        holder.button()?.text = variant?.price.toString()
        holder.container()?.setOnClickListener(productFragment)
        // Both branches set a background, so a recycled row never keeps the previous row's
        // highlight.
        if (selectedId == variant?.id.toString()){
            holder.itemView.background = context.resources.getDrawable(R.drawable.drwable_rounded_corner_with_black_corner_and_transparent_background)
        }else{
            holder.itemView.background = context.resources.getDrawable(R.drawable.drawable_rounded_corner_with_transparent_color)
        }
        holder.container()?.setTag(R.string.tag_gift_variant,variant)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftVariantViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_gift_card_variants, parent, false)
        return GiftVariantViewHolder(view)
    }

    /**
     * Does not notify the adapter; the caller must trigger a rebind for the highlight to move.
     */
    fun setSelectedId(selectedId: String) {
        this.selectedId = selectedId
    }

    override fun getItemCount(): Int {
        return variants?.size ?: 0
    }
}
