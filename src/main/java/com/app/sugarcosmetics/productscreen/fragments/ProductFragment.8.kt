/*
 * Shows one product screen: it reads its launch arguments, starts loading the product, similar
 * products and rating counts, and reacts when the user picks a variant or adds it to the cart or
 * wishlist. onActivityCreated does the setup. It sizes the image pager, fills the ratingCounts and
 * extraParams maps and attaches LiveData observers. onVariantSelected checks stock and then
 * chooses the add-to-cart path by product kind. Each cart or wishlist action builds a new handler
 * object with this fragment and starts it, so the handlers share the fragment's mutable fields.
 * fragmentProductBinding is lateinit and must be assigned before onActivityCreated or any variant
 * method reads it.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.MutableLiveData
import app.session.ProductKind
import app.session.SessionManager
import app.product.binding.ProductScreenBinding
import app.product.options.VariantSelectionListener
import app.productscreen.adapter.SingleProductPagerAdapter
import app.productscreen.adapter.VariantsAdapter
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.model.FreshchatRestorer
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.google.android.material.snackbar.Snackbar
import lib.widget.form.input.core.BindingHelper
import java.util.HashMap

class ProductFragment : Fragment(),
        View.OnClickListener,
        VariantSelectionListener,
        UpdateListener {
    var loadingController: BindingHelper?=null
    /**
     * A variant whose inventory quantity is at or below this value counts as out of stock unless
     * it has a dispatch date.
     */
    var stockThreshold: Long = 0
    /**
     * Filled from the Variant_ID argument with getLong, so it is 0, not null, when that key is
     * absent but arguments exist.
     */
    var productId: Long? = null
    var handle:String?=null
    var collectionName: String?=null
    /**
     * Only used to save the collection id after a variant passes the stock check.
     */
    var cartId: Long?=null
    var selectedVariant: Variants?=null
    var productWithSwatches: ProductWithSwatches? = null
    var productWithGiftCard: ProductWithGiftCard?=null
    var title:String?=""
    lateinit var fragmentProductBinding: ProductScreenBinding
    var optionsAdapter: VariantsAdapter ?= null
    var reviewAdapter: SingleProductPagerAdapter ?= null
    var singleProduct: SingleProduct?= null
    var productHandle : String?= ""
    var productLiveData: MutableLiveData<Product> = MutableLiveData()
    var variantLiveData: MutableLiveData<Variants> = MutableLiveData()

    val viewModel: ProductScreenViewModel by viewModels()

    /**
     * Query values for initProductWithHandle. It is kept as a field so onActivityResult can reload
     * with the same keys.
     */
    var ratingCounts: HashMap<String, String> = HashMap()
    /**
     * Query values for loadRatingCounts, filled once in onActivityCreated.
     */
    var extraParams: HashMap<String, String> = HashMap()

    override fun onVariantSelected(kind: Int?, product: Product?, variants: Variants?) {
        if (variants != null) {
            // Starts false, so a variant with a null inventory_quantity is treated as out of
            // stock.
            var inStock = false

            // Out of stock unless the quantity is above the threshold or a dispatch date is set
            if(variants.inventory_quantity != null){
                    inStock = true
                    // Example: with stockThreshold 2, a quantity of 2 and no dispatch date gives
                    // out of stock. A quantity of 3, or any quantity with a dispatch date, stays
                    // in stock.
                    if(variants.inventory_quantity?.toInt()!! <= stockThreshold && variants.dispatch_date.isNullOrEmpty()){
                            inStock = false
                    }
            }

            if(!inStock){
                val addToCartButton = requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)
                Snackbar.make(addToCartButton, resources.getString(R.string.title_out_of_stock_cart_screen), Snackbar.LENGTH_LONG).show()
                return
            }

            // This runs only when the stock check passed and a collection id came in the
            // arguments.
            cartId?.let {
                FreshchatRestorer.saveCollectionId(
                    requireContext(),
                    it
                )
            }
        }

        // When variants is null the stock check above is skipped and the kind dispatch still runs.
        if (kind == ProductKind.singleProductType) {
            bindProduct(product)
            // This passes the singleProduct field, not the product argument, and
            // addSingleProductToCart does nothing when that field is null.
            addSingleProductToCart(singleProduct)
        } else if (kind == ProductKind.swatchesType) {
            // The swatches path needs productWithSwatches to have been set earlier; otherwise the
            // user is asked to pick a variant.
            if (productWithSwatches != null) {

                productWithSwatches?.let { addProductWithSwatchesToCart(it) }
            } else {
                val addToCartButton = requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)
                Snackbar.make(addToCartButton, resources.getString(R.string.title_pick_a_variant), Snackbar.LENGTH_LONG).show()
            }
        } else if (kind == ProductKind.giftCardType) {
                // If loadingController is null or not ready, the gift card path does nothing and
                // shows no message.
                if(loadingController?.isReady() == true) {
                    if (productWithGiftCard != null) {
                        // Gift card details are refreshed before the field is handed to the
                        // handler.
                        updateGiftCardDetails()
                        addProductWithGiftCard(productWithGiftCard!!)
                    } else {
                        val addToCartButton =
                            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)
                        Snackbar.make(
                            addToCartButton,
                            resources.getString(R.string.title_pick_a_variant),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
        }
    }

    /**
     * Each call makes a fresh handler and starts it; activity may be null if the fragment is
     * detached.
     */
    fun addProductWithSwatchesToCart(productWithSwatches: ProductWithSwatches) {

        AddProductWithSwatchesToCartHandler(this, productWithSwatches, activity)
                .start()
    }

    /**
     * Tags the purchase button with the variant, returns the pager to its first page and swaps in
     * the variant's images when the pager adapter exists.
     */
    fun showVariantImages(variant: Variants?) {
        val variantPurchaseButton = requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)

        variantPurchaseButton.setTag(R.string.tag_clicked_variants, variant)

        if (reviewAdapter != null) {
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
            viewPager.currentItem = 0

            updatePageIndicatorCount(variant?.images?.size)

            reviewAdapter?.setProducts(variant?.images)
        }
        // Prices come from the variant already on the binding, not from the argument.
        updateVariantPrices(fragmentProductBinding.variants)
    }

    fun addSingleProductToCart(singleProduct: SingleProduct?) {
        if (singleProduct != null) {
            AddSingleProductToCartHandler(this, singleProduct, activity) .start()
        }
    }

    fun setSelectedVariant(variant: Variants?) {
        // The field and binding are set first, so the helper calls below see the new variant.
        selectedVariant = variant
        fragmentProductBinding.variants = variant
        selectVariant(variant)

        val viewAllSwatchesView = requireView().findViewById<TextView>(R.id.textview_all_shades)
        // Both views carry the variant as a tag, so their click handlers can read which variant
        // was chosen.
        viewAllSwatchesView.setTag(R.string.tag_clicked_variants, variant)

        val variantPurchaseButton = requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
        variantPurchaseButton.setTag(R.string.tag_clicked_variants, variant)

        if (reviewAdapter != null) {
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
            viewPager.currentItem = 0

            updatePageIndicatorCount(variant?.images?.size)

            reviewAdapter?.setProducts(variant?.images)
        }

        // A null variant gives the id string "null".
        optionsAdapter?.setSelectedVariantId(variant?.id.toString())
        val recyclerViewVariants = requireView().findViewById<RecyclerView>(R.id.recyclerview_variants)
        val adapter = recyclerViewVariants.adapter
        // A full refresh redraws both the old and the new selected item.
        adapter?.notifyDataSetChanged()

        // Binding, stock buttons and prices are refreshed last, after the images and the adapter
        // selection.
        bindVariants(variant)
        updateStockButtons(variant, 1)
        updateVariantPrices(variant)
    }

    fun addToWishList(product: WishList?, view: View?) {
        // Handler runs with the current activity, which may be null.
        AddToWishListHandler(this, product, activity).start()
    }

    fun postRecentlyViewedProduct(handle: String, imageUrl: String, productTitle: String) {
        PostRecentlyViewedProductHandler(this, handle, imageUrl, productTitle, requireActivity()).start()
    }

    fun callWishlist() {
        CallWishlistHandler(this, activity).start()
    }

    fun recentSingleProductAddToCart(singleProduct: SingleProduct?, recentlyProduct: RecentlyViewedProduct?) {
        // Nothing is started when singleProduct is null.
        singleProduct?.let { it -> RecentSingleProductAddToCartHandler(this, it, recentlyProduct, activity).start() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be ProductScreenActivity, because this cast throws otherwise.
        val activity = this.activity as ProductScreenActivity
        activity.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        handle = arguments?.getString(Constants.Bundle.Handle)
        // cartId stays null when the collection id key is missing. Bundle.getLong returns 0 for a
        // missing key, so productId below is 0 rather than null whenever arguments exist.
        cartId = arguments?.takeIf { it.containsKey(Constants.Collection_ID) }?.getLong(Constants.Collection_ID)

        // This plain "id" string is sent with the rating and similar-product requests alongside
        // the handle.
        val  id = arguments?.getString("id")
        val productId = arguments?.getString(Constants.Bundle.Product_Id)
        this.productId = arguments?.getLong(Constants.Bundle.Variant_ID)
        val metrics = context?.resources?.displayMetrics
        val heightPixel = metrics?.heightPixels
        // The pager gets 40% of the screen height. For example, 2000 pixels gives 800. The force
        // unwrap throws if the fragment has no context.
        val size = (heightPixel!! / 2.5).toInt()
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
        val params = viewPager.layoutParams
        params.height = size
        title = arguments?.getString(Constants.Source_Screen_Name)
        collectionName = arguments?.getString(Constants.Collection_Name)

        // Keys are added only when their value is present, so the request carries no "null"
        // entries here.
        if (handle != null) ratingCounts["handle"] = handle.toString()
        if (id != null) ratingCounts["id"] = id.toString()
        // getSessionId is called twice here; the stored value is its toString result.
        if (!SessionManager.getSessionId().isNullOrBlank()) {
            ratingCounts["customerId"] = SessionManager.getSessionId().toString()
        }

        fragmentProductBinding.viewModel= viewModel
        initViews()

        // The customer address is loaded only when a session id is stored.
        FreshchatRestorer.getSessionId(requireContext())?.let { getCustomerAddress(it) }
        initProductWithHandle(ratingCounts, handle)
        initCartQuantity(CartQuantity())

        // Similar products load by handle when there is one; otherwise by the "id" argument, which
        // may itself be null.
        if (handle != null) {
            loadSimilarProducts(handle!!)
        } else {
            loadSimilarProductsById(id)
        }

        val customerId = SessionManager.getSessionId()
        val deviceId = SessionManager.readAndroidId(this.activity as Context)
        Log.d("customer_id", customerId.toString())
        Log.d("device_id", deviceId.toString())
        Log.d("handle", handle.toString())

        // Unlike ratingCounts, the handle is always stored here and becomes the text "null" when
        // absent. limit and page request the first page of 20.
        extraParams["handle"] = handle.toString()
        if (id != null) extraParams["product_id"] = id.toString()
        if (customerId != null) extraParams["customer_id"] = customerId.toString()
        extraParams["limit"] = "20"
        extraParams["page"] = "1"

        loadRatingCounts(extraParams)

        // The fragment receives the update check result through its UpdateListener implementation.
        AppUpdateBuilderFactory().createBuilder(requireActivity()).setUpdateNeededListener(this).checkForUpdate()

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not doubled on view recreation.
        productLiveData.observe(viewLifecycleOwner) { onProductUpdated(it) }
        viewModel.selectedImage.observe(viewLifecycleOwner) { onSelectedImageChanged(it) }
        variantLiveData.observe(viewLifecycleOwner) { onVariantChanged(it) }
        viewModel.noSwatchError.observe(viewLifecycleOwner) { showNoSwatchError(it) }
        viewModel.noPriceError.observe(viewLifecycleOwner) { showNoPriceError(it) }
    }

    /**
     * Only an OK result for the review request matters: the content is hidden and the product is
     * reloaded with the same parameters.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.Review) {
            val layout_content = requireView().findViewById<ConstraintLayout>(R.id.layout_content)
            layout_content.visibility = View.GONE
            initProductWithHandle(ratingCounts, handle)
        }
    }

}
