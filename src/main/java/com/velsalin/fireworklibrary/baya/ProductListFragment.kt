/*
 * Builds the sheet's views in code and drives them from a ProductListFragmentViewModel scoped to
 * this fragment. The fragment hands the video's products and the optional preselected product to
 * the view model. It then redraws from its LiveData: nextScreen and popScreen decide which views
 * are visible, and selectedProductUnit refreshes the name, the price and the option rows. Taps go
 * back to the view model (selectProduct, onCheckInventoryClicked, onBackClicked). Commerce taps
 * are also reported to the visitor event listener with the view model's current product, unit and
 * expanded value. Both listeners are optional, and a null listener simply drops its callback.
 */
package com.velsalin.fireworklibrary.baya

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velsalin.fireworklibrary.DialogDismissListener
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.OnItemClickedListener
import com.velsalin.fireworklibrary.views.WebClientFragment

/**
 * The products of a video in a bottom sheet: the list of products, or the chosen product ("product_id"
 * argument, or the only product) with its price, one row per option showing the chosen unit's value,
 * an add-to-cart button and a link to its page. A tapped option row lists that option's values; the
 * value tapped selects its unit, and Back returns to the product.
 * The visitor event listener hears each commerce action; the dismiss listener hears when the sheet
 * closes.
 */
class ProductListFragment(private val video: Video) : BottomSheetDialogFragment(), OnItemClickedListener {

    /**
     * product, productUnit and drawState are read from the view model at the moment of the tap, so
     * any of them may be null.
     */
    interface VisitorEventListener {
        fun onEvent(eventType: String, product: Product?, productUnit: ProductUnit?, drawState: Boolean?)
    }

    private var dialogDismissListener: DialogDismissListener? = null
    private var visitorEventListener: VisitorEventListener? = null
    /**
     * Assigned first thing in onCreateView; the click handlers and report read it, so they can
     * only run once the view exists.
     */
    private lateinit var viewModel: ProductListFragmentViewModel
    /**
     * These view references are set in onCreateView and read through safe calls by show and the
     * observers.
     */
    private var listView: RecyclerView? = null
    private var optionsView: View? = null
    private var nameView: TextView? = null
    private var priceView: TextView? = null
    private var attributesView: LinearLayout? = null
    private var buttonsView: View? = null
    /**
     * Its adapter is replaced on each visit to the option-value screen, because it depends on
     * which option is being inspected.
     */
    private var optionListView: RecyclerView? = null
    private var backView: View? = null

    fun setDialogDismissListener(listener: DialogDismissListener?) {
        dialogDismissListener = listener
    }

    fun setVisitorEventListener(listener: VisitorEventListener?) {
        visitorEventListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider(this) scopes the view model to this fragment, so repeated onCreateView
        // calls on the same fragment get the same instance.
        viewModel = ViewModelProvider(this).get(ProductListFragmentViewModel::class.java)
        val context = requireContext()
        val adapter = ProductListAdapter(this, this)
        listView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        nameView = TextView(context).apply { setTextColor(Color.BLACK) }
        priceView = TextView(context).apply { setTextColor(Color.BLACK) }
        val addToCart = Button(context).apply {
            text = "Add to cart"
            setOnClickListener { onAddToCart() }
        }
        val productPage = Button(context).apply {
            text = "View product"
            setOnClickListener { onProductPage() }
        }
        attributesView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Gravity.END pushes both buttons to the trailing edge; "View product" is added first, so
        // it sits before "Add to cart".
        buttonsView = LinearLayout(context).apply {
            gravity = Gravity.END
            addView(productPage)
            addView(addToCart)
        }
        optionListView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        backView = Button(context).apply {
            text = "Back"
            setOnClickListener { viewModel.onBackClicked(it) }
        }
        // One container serves both the product screen and the option-value screen; show toggles
        // its children rather than swapping containers.
        optionsView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameView)
            addView(priceView)
            addView(attributesView)
            addView(buttonsView)
            addView(optionListView)
            addView(backView)
        }
        viewModel.nextScreen.observe(this) { screen -> show(screen) }
        // Any popScreen emission returns to the product screen, whatever value it carries, since
        // Back only exists on the option-value screen.
        viewModel.popScreen.observe(this) { show(Screen.PRODUCT_OPTIONS) }
        viewModel.selectedProductUnit.observe(this) { unit ->
            nameView?.text = viewModel.selectedProductValue?.name
            // Prefers the formatted price and falls back to the raw price string; when the unit is
            // null the text becomes empty.
            priceView?.text = unit?.formattedPrice ?: unit?.price
            attributesView?.removeAllViews()
            // One row per option of the selected product, showing the unit's value for that option
            // or an empty string if the unit lacks it. For example, option "Size" with unit
            // options {Size=M} reads "Size: M  ›". The tapped row's index is what show later reads
            // back as checkingInventoryIndex.
            viewModel.getProductAttributes(viewModel.selectedProductIndex)?.forEachIndexed { index, attribute ->
                attributesView?.addView(TextView(context).apply {
                    text = "$attribute: ${unit?.options?.get(attribute) ?: ""}  ›"
                    setTextColor(Color.BLACK)
                    setPadding(0, 24, 0, 24)
                    setOnClickListener { viewModel.onCheckInventoryClicked(index) }
                })
            }
        }
        val products = video.getProducts()
        // With no "product_id" argument, or an id absent from the video's products, selected is
        // null and the view model alone picks the first screen.
        val selected = arguments?.getString("product_id")?.let { products?.get(it) }
        viewModel.setProductData(products, selected)
        // productList is read only after setProductData has filled it.
        adapter.submitList(viewModel.productList)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(listView)
            addView(optionsView)
        }
    }

    /** Shows the screen: the product list, the chosen product with its options, or one option's values. */
    private fun show(screen: Screen) {
        // Only PRODUCT_LIST shows the list. The other two screens share the name and price rows.
        // The option rows and buttons appear only on PRODUCT_OPTIONS, and the value list and Back
        // only on PRODUCT_OPTION_LIST.
        val options = screen == Screen.PRODUCT_OPTIONS
        val optionList = screen == Screen.PRODUCT_OPTION_LIST
        listView?.visibility = if (screen == Screen.PRODUCT_LIST) View.VISIBLE else View.GONE
        optionsView?.visibility = if (screen == Screen.PRODUCT_LIST) View.GONE else View.VISIBLE
        attributesView?.visibility = if (options) View.VISIBLE else View.GONE
        buttonsView?.visibility = if (options) View.VISIBLE else View.GONE
        optionListView?.visibility = if (optionList) View.VISIBLE else View.GONE
        backView?.visibility = if (optionList) View.VISIBLE else View.GONE
        if (optionList) {
            // A fresh adapter is built on every visit for the option at checkingInventoryIndex; if
            // selectedAttributes is null, the attribute passed is null.
            val attribute = viewModel.selectedAttributes?.get(viewModel.checkingInventoryIndex)
            optionListView?.adapter = OptionInventoryListAdapter(this, attribute, viewModel)
        }
    }

    override fun onItemSelected(position: Int) {
        // The product is selected before reporting, so the event carries the newly chosen product.
        viewModel.selectProduct(position)
        report("commerce:click_product_card")
    }

    private fun onAddToCart() {
        // Without both a chosen product and a chosen unit, the tap does nothing and reports
        // nothing; otherwise each tap adds quantity 1.
        val product = viewModel.selectedProductValue ?: return
        val unit = viewModel.selectedProductUnitValue ?: return
        report("commerce:click_add_to_cart")
        Baya.cartInterface?.addToCart(requireActivity(), product.id, unit.id, 1)
    }

    private fun onProductPage() {
        val product = viewModel.selectedProductValue ?: return
        val unit = viewModel.selectedProductUnitValue ?: return
        // A unit without a URL makes the tap a no-op, with no event and no page.
        val url = unit.url ?: return
        report("commerce:click_pdp_link")
        // The event is already sent at this point; if the host's product interface returns true it
        // has shown the product itself, and no web page opens.
        if (Baya.productInterface?.isProductAvailable(product.id, unit.id, url) == true) return
        val webClientFragment = WebClientFragment()
        webClientFragment.arguments = Bundle().apply { putString("action_url", url) }
        webClientFragment.show(parentFragmentManager, FwSDK.getFragmentTag(url))
    }

    private fun report(eventType: String) {
        visitorEventListener?.onEvent(
            eventType,
            viewModel.selectedProductValue,
            viewModel.selectedProductUnitValue,
            viewModel.expanded.value
        )
    }

    /**
     * The base dismissal runs first, then the listener is told through onDismiss2.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogDismissListener?.onDismiss2()
    }
}
