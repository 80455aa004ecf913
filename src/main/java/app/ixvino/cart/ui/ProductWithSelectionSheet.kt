/*
 * Shows a bottom sheet that lists the option kits of one product. newInstance puts the product
 * into the arguments. onActivityCreated reads it back, sets up a toolbar with a close menu, and
 * binds the product title and a vertical list. The list's adapter renders each ProductOptionsKit
 * through data binding and draws a dotted divider between rows. The close item dismisses the
 * sheet.
 */
package app.ixvino.cart.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.product.binding.AdapterProductWithSelectionBinding
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.product.Product
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.adapter_product_with_selection.view.*
import kotlinx.android.synthetic.main.bottom_sheet_dialog_fragment_product_with_selection.*

class ProductWithSelectionSheet : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener {
    // Stays null when no arguments were set, and binding then shows no title and an empty list.
    var product: Product? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // The toolbar title is fixed text; the product's own title goes to textview_product_title.
        toolbar.title = "View Products"
        toolbar.inflateMenu(R.menu.menu_close)
        setupToolbarListener()
        if (arguments != null) product = arguments?.getParcelable(Constants.Bundle.Product)
        bindProduct(product)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bottom sheet theme overlay is set here, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Demo_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.bottom_sheet_dialog_fragment_product_with_selection,
            container,
            false
        )
    }

    private fun setupToolbarListener() {
        toolbar.setOnMenuItemClickListener(this)

    }

    // Returns true for every item, so every menu click counts as handled even though only the
    // close item acts.
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.navigation_close) {
            dismiss()
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindProduct(product: Product?) {

        textview_product_title.text = product?.title
        recycler_view_product_with_selection.layoutManager =
            LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )

        recycler_view_product_with_selection.adapter =
            ProductSelectionAdapter(product?.product_options_kit)

    }

    // Holds the generated binding so onBindViewHolder can set the kit on it.
    inner class ProductViewHolder(val binding: AdapterProductWithSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    inner class ProductSelectionAdapter(private val products: ArrayList<ProductOptionsKit>?) :
        RecyclerView.Adapter<ProductViewHolder>() {
        override fun getItemCount(): Int {
            // A null list counts as empty, so a sheet with no product or no kits shows no rows.
            return if (products != null) {
                products.size
            } else {
                0
            }
        }

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            val product = products?.get(position)
            holder.binding.setProductOptionsKit(product)
            // Hides the dotted divider under the last row only. For example, with three kits,
            // position 2 hides it while positions 0 and 1 show it. Rows are recycled, so the
            // visible case must be set explicitly too.
            if (products != null && position == products.size - 1) {
                holder.itemView.view_dotted_line.visibility = View.GONE
            } else {
                holder.itemView.view_dotted_line.visibility = View.VISIBLE
            }
        }

        /**
         * Inflates through DataBindingUtil so the holder gets a generated binding object, not a
         * plain view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            return ProductViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.adapter_product_with_selection,
                    parent,
                    false
                )
            )
        }
    }

    companion object {
        // Not handed out; newInstance creates a fresh sheet for every product
        private var instance = ProductWithSelectionSheet()

        /**
         * Creates a new sheet each call with its own arguments. The sheet then binds the product
         * that was passed.
         */
        fun newInstance(product: Product?): ProductWithSelectionSheet {
            val bundle = Bundle()
            // A null product is stored as null, and the sheet later reads it back and shows an
            // empty list.
            bundle.putParcelable(Constants.Bundle.Product, product)
            val sheet = ProductWithSelectionSheet()
            sheet.arguments = bundle
            return sheet
        }
    }
}
