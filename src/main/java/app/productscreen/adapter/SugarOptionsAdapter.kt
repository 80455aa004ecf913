/*
 * Lists SugarOptions groups. Each row shows a label, the title of the chosen item or "- SELECT
 * VARIANT -", and a horizontal list of the group's products built by VariantSelectAdapter. The
 * nested adapter receives the product id, the click listener, the group, its RecyclerView and the
 * row position. When a fragment is given, an observer it builds from the row view is registered on
 * that nested adapter. Every position has its own view type, so a row view is never reused for
 * another position.
 */
package app.productscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment
import androidx.appcompat.app.AppCompatActivity

class SugarOptionsAdapter(
    private val activity: AppCompatActivity,
    var options: ArrayList<SugarOptions>,
    private var productId: Long,
    private var clickListener: View.OnClickListener?,
    private val fragment: ProductFragment?
) : RecyclerView.Adapter<SugarOptionsAdapter.SugarOptionViewHolder>() {
    override fun onBindViewHolder(holder: SugarOptionViewHolder, position: Int) {
        val sugar = options.get(position)
        if (sugar != null) {
            holder.itemView.findViewById<TextView>(R.id.text_view_product_label).text = sugar.title
            // The nested list is built only on the first bind of a view; later binds of the same
            // view refresh only the header texts.
            if (holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_variants).adapter == null){
                val linearLayoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_variants).layoutManager = linearLayoutManager
                // Hides the dotted divider on the last row, e.g. position 2 of 3 groups; no else
                // is needed because each view serves only one position.
                if (position == (options.size -1)){
                    holder.itemView.findViewById<View>(R.id.view_grey_dotted_line_selection).visibility = View.GONE
                }
                val variationAdapter =
                    VariantSelectAdapter(activity, sugar.products, productId, clickListener,sugar,holder.itemView.findViewById(R.id.recyclerview_variants),position)
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_variants).adapter = variationAdapter
                // These tags let code holding only the row view find its position and group.
                holder.itemView.setTag(R.string.tag_new_position,position)
                holder.itemView.setTag(R.string.tag_sugar_options,sugar)
                (fragment?.ChooseProductHolder(holder.itemView)?.let { variationAdapter.registerAdapterDataObserver(it) })
            }
            if (sugar.product_options_kit != null){
                holder.itemView.findViewById<TextView>(R.id.text_view_product_variant_info).text =
                    sugar.product_options_kit?.title
            }else{
                holder.itemView.findViewById<TextView>(R.id.text_view_product_variant_info).text = "- SELECT VARIANT -"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SugarOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_choose_v1, parent, false)
        return SugarOptionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    /**
     * Returning the position as the view type gives each row its own recycle pool, which keeps the
     * one-time setup above tied to a single position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class SugarOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
