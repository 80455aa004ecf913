/*
 * Lists SugarOptions groups, one row each, showing the title of the item chosen for the group or a
 * prompt to choose one. Each row's product text sends clicks to the host activity, with the group
 * attached as a tag. Once setShowErrors(true) has been called, later binds show a "Please enter"
 * message under every group still without a chosen item and hide it for groups that have one.
 */
package app.productscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.TileViewHolder as ChooseProductViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.productscreen.activity.ChooseProductActivity

class ChooseProductAdapter(private val activity: ChooseProductActivity,private var options: ArrayList<SugarOptions>):
    RecyclerView.Adapter<ChooseProductViewHolder>() {
    /**
     * Stays false until setShowErrors is called; while false, bind leaves the error text's
     * visibility as it was.
     */
    private var showErrors:Boolean = false
    override fun onBindViewHolder(holder: ChooseProductViewHolder, position: Int) {
        val sugarOption = options[position]

        // The option is tagged on the same view that receives the click, so the activity's handler
        // can read it from that view.
        holder.itemView.findViewById<TextView>(R.id.textview_product).setOnClickListener(activity)
        holder.itemView.findViewById<TextView>(R.id.textview_product).setTag(R.string.tag_sugar, sugarOption)

        // Example: with no chosen item and title "Lipstick", the row reads " -- Choose Lipstick --
        // ".
        if (sugarOption?.product_options_kit != null){
            holder.itemView.findViewById<TextView>(R.id.textview_product).text = sugarOption.product_options_kit?.title
        }else{
            holder.itemView.findViewById<TextView>(R.id.textview_product).text = " -- Choose " + sugarOption?.title + " -- "
        }
        if (showErrors){
            if (sugarOption?.product_options_kit == null){
                holder.itemView.findViewById<TextView>(R.id.textview_error).text ="Please enter " + sugarOption?.title
                holder.itemView.findViewById<TextView>(R.id.textview_error).visibility = View.VISIBLE
            }else{
                holder.itemView.findViewById<TextView>(R.id.textview_error).visibility = View.GONE
            }
        }
        holder.itemView.findViewById<TextView>(R.id.textview_title).text = sugarOption.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseProductViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.adapter_choose_products,parent,false)
        return ChooseProductViewHolder(view)
    }

    /**
     * Does not notify the adapter, so rows already on screen change only after the caller triggers
     * a rebind.
     */
    fun setShowErrors(showErrors: Boolean) {
        this.showErrors = showErrors
    }

    override fun getItemCount(): Int {
        return options.size
    }
}
