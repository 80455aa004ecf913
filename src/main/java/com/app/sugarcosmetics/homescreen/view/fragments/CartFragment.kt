package com.app.sugarcosmetics.homescreen.view.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker2
import app.dialog.ClickDialog
import app.home.adapter.CartGwpAdapter
import app.home.adapter.CartProductAdapter
import app.home.adapter.GwpProductAdapter
import app.home.adapter.ItemClickListener
import app.ixvino.cart.CartViewModel
import app.ixvino.cart.CouponViewModel
import app.ixvino.cart.GwpViewModel
import app.ixvino.cart.ui.CartCheckoutListener
import app.ixvino.cart.ui.CartProductClickListener
import app.ixvino.cart.ui.CartVariantsRefreshListener
import app.ixvino.cart.ui.InstantCodeAppliedDialog
import app.session.ProductKind
import app.login.nav.NavigationHelper
import app.model.FreshchatRestorer
import com.app.sugarcosmetics.addresscreen.UpdateAddrssActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The cart tab (page 2 of HomeScreenActivity). It lists the bag from v2/getCart each time the tab
 * comes to the front, with the invoice subtotal and total below. Row buttons come here through
 * onClick (the clicked product is in the view's tag), quantity changes through onItemClick; every
 * cart call answers with the whole cart, which updateCartDetails shows and passes to the home
 * screen's cart badge. The arguments (source screen and action) are set by the home screen.
 * Below the list: the coupon (apply or remove), the out-of-stock products (remove them or move
 * them to the wishlist), the gift with purchase (chosen in a sheet once the bag qualifies) and the
 * checkout, which goes on through CartFragmentAddressHandler.
 */
class CartFragment : Fragment(), View.OnClickListener, ItemClickListener {

    private val cartViewModel: CartViewModel by lazy {
        ViewModelProviders.of(this).get(CartViewModel::class.java)
    }
    private val couponViewModel: CouponViewModel by lazy {
        ViewModelProviders.of(this).get(CouponViewModel::class.java)
    }
    private val gwpViewModel: GwpViewModel by lazy {
        ViewModelProviders.of(this).get(GwpViewModel::class.java)
    }

    /** True while checkout runs in a screen this fragment started; read back in onActivityResult. */
    private var awaitingResult = false

    /**
     * Whether checkout is started for a result from this fragment (true, when the cart sits inside
     * another fragment) or from the activity (false, as a page of the home pager); null while the
     * page has no view.
     */
    private val checkoutFromFragment: Boolean?
        get() = view?.let { parentFragment != null }

    private var products: ArrayList<Product>? = null
    private var cart: Cart? = null
    private var giftSheet: BottomSheetDialog? = null

    fun cartViewModel(): CartViewModel = cartViewModel

    fun couponViewModel(): CouponViewModel = couponViewModel

    fun gwpViewModel(): GwpViewModel = gwpViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view_cart).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.recycler_view_gwp).layoutManager = LinearLayoutManager(activity)
        listOf(R.id.button_apply_coupon, R.id.button_remove_coupon, R.id.button_remove_out_of_stock,
            R.id.button_move_to_wishlist, R.id.button_checkout, R.id.button_choose_gift).forEach { view.findViewById<View>(it).setOnClickListener(this) }
    }

    /** The pager resumes only the page in front, so the cart reloads whenever the tab is opened. */
    override fun onResume() {
        super.onResume()
        fetchCart()
    }

    /** Back from a screen the cart started (addresses, checkout): the cart may have changed. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A guest's details (address and guest user) from the form: on to payment as that guest.
        if (data?.hasExtra(Constants.Bundle.DRAFT_TOKEN) == true) {
            CartCheckoutListener(this, Bundle(data.extras).apply { putParcelable(Constants.Bundle.Cart, cart) }).onClick(requireView())
            return
        }
        if (awaitingResult) {
            awaitingResult = false
            fetchCart()
            // An address picked in the list is this order's: the checkout sheet comes back with it.
            if (requestCode == Constants.RequestCode.AddressScreenRequestCode && resultCode == Activity.RESULT_OK) {
                (activity as? AppCompatActivity)?.let { CartFragmentAddressHandler(this, it, cart).start() }
            }
        }
    }

    private fun fetchCart() {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val progressBar = view?.findViewById<ProgressBar>(R.id.progress_bar_cart)
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                cartViewModel.fetchCart(CartQuantity())?.observe(viewLifecycleOwner, object :
                    SugarNonBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(progressBar, appCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                        updateCartDetails(response)
                    }

                    override fun responseIsOkWithFailFromSugarServer(response: CartDetailResponse?) {
                        updateCartDetails(response)
                    }
                })
            }
        }
        httpHandler.start()
    }

    /**
     * Shows the cart of a cart call's answer: the product list, the subtotal and total, or the
     * empty text when the bag holds nothing; the badge on the cart tab gets the item count.
     */
    fun updateCartDetails(response: CartDetailResponse?) {
        val root = view ?: return
        val homeScreenActivity = activity as? HomeScreenActivity ?: return
        val cart = response?.resbody
        this.cart = cart
        products = cart?.products
        val adapter = CartProductAdapter(homeScreenActivity, null, products)
        adapter.setCartFragment(this)
        root.findViewById<RecyclerView>(R.id.recycler_view_cart).adapter = adapter
        val isEmpty = products.isNullOrEmpty()
        root.findViewById<TextView>(R.id.textview_empty_cart).visibility = if (isEmpty) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.layout_cart_invoice).visibility = if (isEmpty) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.textview_cart_subtotal).text =
            getString(R.string.cart_subtotal, cart?.invoice?.subtotal ?: "0")
        root.findViewById<TextView>(R.id.textview_cart_total).text =
            getString(R.string.cart_total, cart?.invoice?.total ?: cart?.invoice?.subtotal ?: "0")
        val invoice = cart?.invoice
        val discount = invoice?.discount_price?.toDoubleOrNull() ?: 0.0
        root.findViewById<TextView>(R.id.textview_cart_discount).apply {
            visibility = if (discount > 0) View.VISIBLE else View.GONE
            text = getString(R.string.cart_discount, invoice?.discount_price)
        }
        root.findViewById<TextView>(R.id.textview_cart_shipping).text =
            if ((invoice?.shipping?.toDoubleOrNull() ?: 0.0) > 0) getString(R.string.cart_shipping, invoice?.shipping)
            else getString(R.string.cart_shipping_free)
        val code = invoice?.discount_code
        root.findViewById<View>(R.id.layout_coupon_entry).visibility = if (code == null) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.layout_applied_coupon).visibility = if (code == null) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.textview_applied_coupon).text = code?.let { getString(R.string.cart_coupon_applied, it) }
        root.findViewById<View>(R.id.layout_out_of_stock).visibility =
            if (outOfStockProducts().isEmpty()) View.GONE else View.VISIBLE
        root.findViewById<RecyclerView>(R.id.recycler_view_gwp).adapter = CartGwpAdapter(homeScreenActivity).also {
            it.setCartFragment(this)
            it.submitList(cart?.gwp_products)
        }
        root.findViewById<View>(R.id.button_choose_gift).visibility =
            if (!cart?.gwp_offers.isNullOrEmpty() && cart?.gwp_products.isNullOrEmpty()) View.VISIBLE else View.GONE
        val count = products?.sumOf { it.quantity ?: 0 } ?: 0
        homeScreenActivity.cartQuantityLiveData.value = count.toString()
    }

    /** After a removal the list and badge were already refreshed by updateCartDetails. */
    fun onProductRemoved() {
        view?.findViewById<RecyclerView>(R.id.recycler_view_cart)?.scrollToPosition(0)
    }

    /** The out-of-stock products are gone from the server's cart; drop them from the ones shown. */
    fun onOosProductsRemoved(removed: ArrayList<Product>) {
        val shown = products ?: return
        shown.removeAll { p -> removed.any { it.id == p.id } }
        view?.findViewById<RecyclerView>(R.id.recycler_view_cart)?.adapter?.notifyDataSetChanged()
    }

    /** The products of the bag whose first variant has run out. */
    private fun outOfStockProducts(): ArrayList<Product> =
        ArrayList(products.orEmpty().filter { getVariantCategory(it.variants?.firstOrNull()) == "Out Of Stock" })

    private fun outOfStockBody(): RemoveOOS =
        RemoveOOS(ArrayList(outOfStockProducts().mapNotNull { it.variants?.firstOrNull()?.id }))

    /** Applies the typed code; the server's message tells why a code is refused. */
    private fun applyCoupon() {
        val root = view ?: return
        val code = root.findViewById<EditText>(R.id.edittext_coupon_code).text.toString().trim()
        if (code.isEmpty()) return
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val progressBar = root.findViewById<ProgressBar>(R.id.progress_bar_cart)
        object : SugarHttpHandler() {
            override fun execute() {
                couponViewModel.applyCoupon(Discount(code)).observe(viewLifecycleOwner, object :
                    SugarNonBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(progressBar, appCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                        updateCartDetails(response)
                        InstantCodeAppliedDialog().show(childFragmentManager, InstantCodeAppliedDialog::class.java.name)
                    }
                })
            }
        }.start()
    }

    /** The sheet of the gifts the bag qualifies for; a tapped gift is ticked and added to the bag. */
    private fun showGiftSheet() {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val sheet = BottomSheetDialog(appCompatActivity)
        sheet.setContentView(R.layout.bottom_sheet_gwp)
        val adapter = GwpProductAdapter(appCompatActivity, cart?.gwp_offers)
        adapter.setClickListener(View.OnClickListener { v ->
            val gift = v.getTag(R.string.tag_clicked_gwp_bottom_sheet_product) as? Product ?: return@OnClickListener
            adapter.setSelectedProductId(gift.id)
            adapter.notifyDataSetChanged()
            EventTracker2.logGwpSelected(appCompatActivity)
            applyGift(GiftWithProducts(gift.product_id, gift.variants?.firstOrNull()?.id))
        })
        sheet.findViewById<RecyclerView>(R.id.recycler_view_gwp_offers)?.let {
            it.layoutManager = LinearLayoutManager(appCompatActivity)
            it.adapter = adapter
        }
        giftSheet = sheet
        sheet.show()
        EventTracker2.logGwpPopup(appCompatActivity)
    }

    private fun applyGift(gift: GiftWithProducts) {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val progressBar = view?.findViewById<ProgressBar>(R.id.progress_bar_cart)
        object : SugarHttpHandler() {
            override fun execute() {
                gwpViewModel.applyGwpOffer(gift).observe(viewLifecycleOwner, object :
                    SugarNonBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(progressBar, appCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                        giftSheet?.dismiss()
                        updateCartDetails(response)
                    }
                })
            }
        }.start()
    }

    /** Moves the out-of-stock products to the wishlist; the cart comes back without them. */
    private fun moveOutOfStockToWishlist() {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val progressBar = view?.findViewById<ProgressBar>(R.id.progress_bar_cart)
        object : SugarHttpHandler() {
            override fun execute() {
                cartViewModel.moveOosToWishlist(outOfStockBody()).observe(viewLifecycleOwner, object :
                    SugarNonBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(progressBar, appCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                        updateCartDetails(response)
                        onProductRemoved()
                    }
                })
            }
        }.start()
    }

    /**
     * The stock state reported with a variant in the tracking events: "In Stock" while some
     * quantity is left, otherwise "Out Of Stock".
     */
    fun getVariantCategory(variant: Variants?): String? {
        variant ?: return null
        val quantity = variant.inventory_quantity ?: 0
        return if (quantity > 0) "In Stock" else "Out Of Stock"
    }

    /**
     * A dispatch date (yyyy-MM-dd, with or without a "T" time part) today or later marks a
     * pre-order.
     */
    fun isPreOrder(dispatchDate: String): Boolean {
        val preOrderDate = dispatchDate.split("T")[0]
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        return preOrderDate >= today
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.image_view_delete -> {
                val product = v.getTag(R.string.tag_clicked_product) as? Product ?: return
                val variantId = product.variants?.get(0)?.id
                when (product.sugar_type) {
                    ProductKind.selectionType -> KitRemovalHandler(this,
                        ProductWithKit(product.id, variantId, product_options_kit = product.product_options_kit, quantity = product.quantity), product).start()
                    ProductKind.giftCardType -> GiftCardRemovalHandler(this,
                        ProductWithGiftCard(product.id, variantId, quantity = product.quantity), product).start()
                    else -> removeProduct(product)
                }
            }
            R.id.image_view_gwp_delete -> {
                val gift = v.getTag(R.string.tag_clicked_gwp_product) as? Product ?: return
                GwpProductRemovalHandler(this, RemoveGWPProduct(gift.product_id, gift.variants?.firstOrNull()?.id)).start()
            }
            R.id.button_choose_gift -> showGiftSheet()
            R.id.button_apply_coupon -> applyCoupon()
            R.id.button_remove_coupon -> {
                val code = cart?.invoice?.discount_code ?: return
                CouponCodeRemovalHandler(this, Discount(code), code).start()
            }
            R.id.button_remove_out_of_stock -> OosRemovalHandler(outOfStockBody(), this, outOfStockProducts()).start()
            R.id.button_move_to_wishlist -> moveOutOfStockToWishlist()
            R.id.button_checkout -> {
                val appCompatActivity = activity as? AppCompatActivity ?: return
                // A guest (no one signed in) gives the delivery details in the address form.
                if (FreshchatRestorer.getUserObject(appCompatActivity) == null) {
                    awaitingResult = true
                    startActivityForResult(Intent(appCompatActivity, UpdateAddrssActivity::class.java)
                        .putExtra(Constants.Bundle.GUEST_AVAILABLE, true), Constants.RequestCode.RequestCode)
                    return
                }
                CartFragmentAddressHandler(this, appCompatActivity, cart).start()
            }
            R.id.text_view_selection -> {
                // The kit's selection is changed on its page: the dialog opens it, or leaves the rows as they were.
                val product = v.getTag(R.string.tag_clicked_product) as? Product ?: return
                ClickDialog.show(context, getString(R.string.cart_selection_change, product.title))
                ClickDialog.addPositiveButton(CartProductClickListener(v, this), getString(R.string.cart_selection_open))
                ClickDialog.addNegativeButton(CartVariantsRefreshListener(this))
            }
            else -> {
                // A row: its handle tag names the product.
                val handle = v.getTag(R.string.tag_handle) as? String ?: return
                openProduct(handle)
            }
        }
    }

    /** A quantity picker changed: position is the new value, the picker's tag the product. */
    override fun onItemClick(position: Int, view: View) {
        val product = view.getTag(R.string.tag_clicked_product) as? Product ?: return
        if (product.quantity == position) return
        val body = SingleProduct(product.id, product.variants?.get(0)?.id, quantity = position)
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val progressBar = this.view?.findViewById<ProgressBar>(R.id.progress_bar_cart)
        object : SugarHttpHandler() {
            override fun execute() {
                cartViewModel.updateQuantity(body)?.observe(viewLifecycleOwner, object :
                    SugarNonBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(progressBar, appCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                        updateCartDetails(response)
                    }

                    // A refused quantity: the lines are drawn again from the bag.
                    override fun responseIsOkWithCartQuantityIsOutOfRange(response: CartDetailResponse?) {
                        super.responseIsOkWithCartQuantityIsOutOfRange(response)
                        fetchCart()
                    }
                })
            }
        }.start()
    }

    private fun removeProduct(product: Product) {
        val body = SingleProduct(product.id, product.variants?.get(0)?.id, quantity = product.quantity)
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val progressBar = view?.findViewById<ProgressBar>(R.id.progress_bar_cart)
        object : SugarHttpHandler() {
            override fun execute() {
                cartViewModel.removeProduct(body)?.observe(viewLifecycleOwner, object :
                    SugarNonBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(progressBar, appCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                        updateCartDetails(response)
                        onProductRemoved()
                    }
                })
            }
        }.start()
    }

    private fun openProduct(handle: String?) {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "cart screen")
        NavigationHelper.openProductDetail(requireContext(), handle, bundle)
    }

    companion object {
        /** The address row of the checkout: the saved addresses open for a result, the picked one back in onActivityResult. */
        fun handleAddressClick(fragment: CartFragment, activity: AppCompatActivity) {
            fragment.awaitingResult = true
            fragment.startActivityForResult(Intent(activity, AddedAddreessActivity::class.java), Constants.RequestCode.AddressScreenRequestCode)
        }

        fun getCheckoutFlag(fragment: CartFragment): Boolean? = fragment.checkoutFromFragment

        fun setAwaitingResult(fragment: CartFragment, awaiting: Boolean) {
            fragment.awaitingResult = awaiting
        }

        /** A product of the cart opens its product screen; a null product does nothing. */
        fun handleProductClick(fragment: CartFragment, product: Product?) {
            product ?: return
            fragment.openProduct(product.handle)
        }
    }
}
