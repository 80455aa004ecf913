/*
 * Shows a row of quantity choices and highlights the one equal to selectedQuantity by swapping its
 * colours. Every cell sends its clicks to the bottom sheet and carries its quantity text as a tag
 * for it to read. setBottomSheet and setSelectedQuantity only store values, and onBindViewHolder
 * reads them, so both take effect only for cells bound after the call.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixvino.cart.ui.CartQuantityBottomSheet
import app.shop.main.home.sections.holder.BlockViewHolder as HelpItemHolderC
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity

class QuantityAdapter(
    private val homeScreenActivity: HomeScreenActivity,
    private val quantities: ArrayList<Int>?
) : RecyclerView.Adapter<HelpItemHolderC>() {

    /**
     * Compared as text against each quantity's toString(), so a selection of "2" matches the Int
     * 2.
     */
    private var selectedQuantity: String ?= null

    /**
     * Stays null until setBottomSheet runs, so cells bound earlier get no click listener.
     */
    private var bottomSheet: CartQuantityBottomSheet?= null

    override fun onBindViewHolder(holder: HelpItemHolderC, position: Int) {
        val quantity = quantities?.get(position).toString()
        // Both branches set the background and the text colour, so a recycled cell never keeps a
        // highlight from its previous position.
        if(quantity == selectedQuantity) {
            holder.itemView.findViewById<TextView>(R.id.textview_qunatity).setBackgroundColor(homeScreenActivity.resources.getColor(R.color.colorPrimary))
            holder.itemView.findViewById<TextView>(R.id.textview_qunatity).setTextColor(homeScreenActivity.resources.getColor(R.color.colorWhite))
        }
        else {
            holder.itemView.findViewById<TextView>(R.id.textview_qunatity).setBackgroundColor(homeScreenActivity.resources.getColor(R.color.colorWhite))
            holder.itemView.findViewById<TextView>(R.id.textview_qunatity).setTextColor(homeScreenActivity.resources.getColor(R.color.colorPrimary))
        }
        holder.itemView.findViewById<TextView>(R.id.textview_qunatity).text = quantity
        holder.itemView.findViewById<TextView>(R.id.textview_qunatity).setOnClickListener(bottomSheet)
        // The tag holds the same string that is shown, so the click handler gets the quantity as
        // text.
        holder.itemView.findViewById<TextView>(R.id.textview_qunatity).setTag(R.string.tag_quantity, quantity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolderC {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_quantity, parent, false)
        return HelpItemHolderC(view)
    }

    override fun getItemCount(): Int {
        // A null list shows no cells, so the get call in onBindViewHolder is not reached.
        return quantities?.size ?: 0
    }

    fun setBottomSheet(cartQuantityBottomSheetDialogFragment: CartQuantityBottomSheet) {
        this.bottomSheet = cartQuantityBottomSheetDialogFragment
    }

    /**
     * Does not notify the adapter; the caller must rebind the cells for the highlight to move.
     */
    fun setSelectedQuantity(selected: String?) {
        this.selectedQuantity = selected
    }
}
