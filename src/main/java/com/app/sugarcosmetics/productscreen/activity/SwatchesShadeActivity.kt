/*
 * Presents a product's variants as a selectable shade list or swatch grid, shows the chosen
 * variant's images, price, discount and a stock-dependent action button, and hands the choice back
 * to the caller through an activity result. onCreate branches on the ActivityName extra. From the
 * product screen it takes the product from ProductHolder and builds the grid only once the
 * remote-config update check calls back. From the choose-product screen it reads SugarOptions and
 * picks a list or a grid by its swatch value. selectVariant refreshes the pager, thumbnails,
 * selection, price views, productWithSwatches, button state and wish-list icon, and
 * finishWithResult packs the selection into the result intent; network work runs in handler
 * objects started with this activity.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel

import app.analytics.EventTracker2
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.dialog.ClickDialog
import app.dialog.ClickDialog.DialogClickListener
import app.login.nav.NavigationHelper
import app.productscreen.adapter.SingleProductPagerAdapter
import app.productscreen.adapter.SwatchAdapter
import app.productscreen.adapter.SwatchShadeAdapter
import app.productscreen.adapter.SwatchesAdapter
import address.decoration.SpacingItemDecoration
import app.product.options.listener.DismissClickListener
import app.product.options.listener.SwatchesShadeClickListener
import app.session.SessionCallback
import app.session.SessionManager
import app.model.FreshchatRestorer
import com.app.sugarcosmetics.wishlist.WishListViewModel

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_shades_screen.*

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import androidx.core.view.MenuItemCompat

class SwatchesShadeActivity : AppCompatActivity(), View.OnClickListener, UpdateListener {

    /**
     * Assigned from ProductHolder only in the product-screen branch of onCreate, so it stays null
     * for the choose-product origin and getProduct() then yields null fields in notifyMe, the wish
     * list and productWithSwatches.
     */
    private var product: Product? = null
    /**
     * Variants taken from sugarOptions in the choose-product flow; used to find the preselected
     * variant, to scroll the list and as the list passed to selectVariant on a grid tap.
     */
    private var products: ArrayList<Variants>? = null
    /**
     * The variant passed in or last tapped; its isWishlisted flag decides add versus remove on the
     * wish-list button, and it is returned to the product screen by finishWithResult.
     */
    private var clickedVariant: Variants? = null
    /**
     * Current selection in the choose-product flow; seeded from SugarOptions, replaced on each
     * swatch tap and written back into the returned SugarOptions.
     */
    private var productOptionsKit: ProductOptionsKit? = null

    /**
     * Cart count carried as a Double: seeded from the intent (0.0 when absent), overwritten by
     * updateCartCount only for positive counts, and returned to the product screen.
     */
    private var bagQuantity: Double? = null


    /**
     * Grid adapter (two columns) used for the product screen and for swatch value 1; selection is
     * set by id as text.
     */
    private var swatchesAdapter: SwatchAdapter? = null
    /**
     * Vertical list adapter used for swatch value 0; selection is set with the raw variant id.
     */
    private var shadeAdapter:SwatchShadeAdapter? = null
    /**
     * Horizontal thumbnail row of the selected variant's images, rebuilt on every selectVariant.
     */
    private var newSwatchesAdapter:SwatchesAdapter? = null
    /**
     * Null until onCreateOptionsMenu finds it, which is why updateCartCount reaches it only
     * through safe calls.
     */
    private var cartBadge: TextView? = null

    /**
     * Null until the first updateImagePager call; that method uses the null check to choose
     * between creating the pager and reusing it.
     */
    private var imagePagerAdapter: SingleProductPagerAdapter? = null

    private var sugarOptions: SugarOptions? = null
    /**
     * Created on the first variant selection and afterwards only its variant_id changes; while
     * null, taps on add-to-cart or pre-order do nothing.
     */
    private var productWithSwatches: ProductWithSwatches? = null

    private val productViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    /**
     * Renames the getter generated for this delegated property so it does not clash on the JVM
     * with the getWishListViewModel() function declared below.
     */
    @get:JvmName("wishListViewModelValue")
    private val wishListViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }

    /**
     * Acts as the stock threshold: a variant counts as in stock only when inventory_quantity is
     * strictly greater than this. It starts at 0, so quantity 1 is in stock; after onUpdateNeeded
     * sets it to 5, quantity 5 is not and 6 is.
     */
    private var selectedVariantId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shades_screen)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title="Select a Shade"


        if (intent != null) {
            button_wish_list.setVisibility(View.VISIBLE)
            // The default of 0.0 applies when the caller sends no bag quantity.
            bagQuantity = intent.getDoubleExtra(Constants.Intent.Bag_Quantity, 0.0)

            //Origin : Product Screen
            if(intent.getStringExtra(Constants.Activity.ActivityName)==Constants.Activity.ProductScreenActivity){
                // The product arrives through the static holder rather than as an intent extra, so
                // the caller must fill ProductHolder before starting this screen.
                product = ProductHolder.product
                clickedVariant=intent.getParcelableExtra(Constants.Intent.Clicked_Variant)

                this.product?.let {
                    layout_product_content.setVisibility(View.GONE)
                    button_add_to_cart.setVisibility(View.VISIBLE)


                    text_view_variant_title_new.setText(it.title)

                    text_view_variant_title_new.setVisibility(View.VISIBLE)


                    button_add_to_cart.setOnClickListener(this)
                    button_wish_list.setOnClickListener(this)

                    button_choose_product_prepaid_shade.setOnClickListener(this)

                    // The grid for this origin is not built here: onUpdateNeeded and onFailure
                    // both call updateVariantsFromProduct, so swatches appear only after the
                    // update check answers.
                    AppUpdateBuilderFactory().createBuilder(this).apply {
                        setUpdateNeededListener(this@SwatchesShadeActivity)
                        checkForUpdate()

                    }
                }
            }



                 //Origin : ChooseProduct Screen
            else if(intent.getStringExtra(Constants.Activity.ActivityName)==Constants.Activity.ChooseProductActivity){
                button_select_shades.setVisibility(View.VISIBLE)
                button_select_shades.setOnClickListener(this)
                sugarOptions=intent.getParcelableExtra(Constants.Intent.SugarOptions)

                products=sugarOptions?.products



                // A swatch value of 0 gives a vertical shade list, 1 gives the swatch grid, and
                // any other value (or null) sets up no list at all.
                sugarOptions?.let { options ->
                    if (options.swatch?.toInt() == 0) {

                        layout_product_content.visibility = View.GONE
                        products=sugarOptions?.products
                        products?.let {
                        setupShadeList(it)
                        productOptionsKit=sugarOptions?.product_options_kit
                        productOptionsKit?.let {
                            // Marks the shade that was chosen earlier, kept in the kit, and
                            // redraws the list; no price or button update happens in list mode.
                            shadeAdapter?.setSelectedId(productOptionsKit?.variant_id)
                            recyclerview_swatches.adapter?.notifyDataSetChanged()

                        }
                    }
                } else if (options.swatch?.toInt() == 1) {

                    layout_product_content.visibility = View.GONE
                        products=sugarOptions?.products
                        products?.let {
                            setupSwatchGrid(it)

                            productOptionsKit = sugarOptions?.product_options_kit
                            productOptionsKit?.let {
                                swatchesAdapter?.setSelectedId(productOptionsKit?.variant_id.toString())
                                recyclerview_swatches.adapter?.notifyDataSetChanged()

                                // Looks up the earlier choice by id; no match yields null, which
                                // selectVariant turns into the notify-me state with empty images.
                                val selectedVariant =
                                    products?.firstOrNull { it.id == productOptionsKit?.variant_id }

                                selectVariant(selectedVariant, products)

                            } ?: run {

                                // Without an earlier choice only the first variant's images are
                                // shown; nothing is marked selected and price and button views
                                // stay untouched.
                                updateImages(products?.get(0))
                            }
                        }
                    } else {
                    }
                }


            }
        }
        // Registers the wish-list listener for both origins; in the product-screen branch it
        // replaces the identical listener set above.
        setupWishListButton()

    }

    private fun setupWishListButton() {

        button_wish_list.setOnClickListener(this)
    }

    /**
     * Shares the Product object between screens in a static field; this activity reads it in
     * onCreate and never clears it.
     */
    object ProductHolder{
        var product:Product?=null
    }

    companion object{

        // Static accessors used by the HTTP handlers
        @JvmStatic
        fun getClickedVariant(activity: SwatchesShadeActivity):Variants?{
            return activity.clickedVariant
        }

        @JvmStatic
        fun updateCartCountProxy(activity: SwatchesShadeActivity,aBag: Int?) {
            activity.updateCartCount(aBag)
        }

        @JvmStatic
        fun getStockStatusProxy(activity: SwatchesShadeActivity,variants: Variants): String {
           return activity.getStockStatus(variants)
        }

        @JvmStatic
        fun removeFromWishListProxy(
            activity: SwatchesShadeActivity,
            wishList: WishList,
            view: View
        ) {
            activity.removeWishList(wishList,view)
        }

        @JvmStatic
        fun getProductScreenViewModelProxy(activity: SwatchesShadeActivity):ProductScreenViewModel  {
           return activity.getProductScreenViewModel()
        }

        @JvmStatic
        fun parsePriceProxy(activity: SwatchesShadeActivity,price:String): Double?
        {
             return activity.parsePriceOrNull(price)
        }


        @JvmStatic
        fun addToWishListProxy(
            activity: SwatchesShadeActivity,
            wishList: WishList,
            view: View
        ) {
            activity.addToWishList(wishList,view)
        }

        /**
         * True when the dispatch date's day part is today or later, delegating to
         * isDispatchDateReached.
         */
        @JvmStatic
        fun checkDispatchDate(activity: SwatchesShadeActivity,dispatchDate:String): Boolean {
           return activity.isDispatchDateReached(dispatchDate)
        }

    }

    private fun parsePriceOrNull(price: String?): Double? {
        return if (!price.isNullOrBlank()) {
            price.toDouble()
        } else {
            null
        }
    }



    private fun getProductScreenViewModel(): ProductScreenViewModel {
        return productViewModel
    }

    /**
     * Starts the remove handler only for a non-null wish list; the view argument is not passed on.
     */
    private fun removeWishList(wishList: WishList?, view: View) {

        wishList?.let {
            removeWishListSugarHttpHandler(this, wishList).start()
        }
    }

    private fun getWishListViewModel(): WishListViewModel {
        return wishListViewModel
    }

    private fun getProduct(): Product? {
        return this.product

    }

    private fun addToWishList(
        wishList: WishList,
        view: View
    ) {
        addToWishListSugarHttpHandler(
            this,
            wishList
        ).start()
    }

    /**
     * Loads through the application context, so the request is not bound to this activity's
     * lifecycle; the memory cache is skipped and the placeholder shows while loading.
     */
    private fun loadVariantImage(imageUrl: String?) {
        Glide.with(applicationContext).load(imageUrl).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).into(image_variant)
    }

    /**
     * Switches to the pre-order button when the dispatch day is today or later; otherwise it
     * changes nothing.
     */
    private fun showPreOrder(variants: Variants?) {
        // Keeps the part of the dispatch timestamp before "T", i.e. the yyyy-MM-dd day.
        val preOrderStatusArray =
            variants?.dispatch_date.toString().split("T")
        val currentDate =
            SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.US
            ).format(Date())
        // The formatted date contains no space, so this split yields one element holding the whole
        // date string.
        var result = currentDate.split(" ")


        // Plain string comparison orders the days correctly because both sides are zero-padded
        // yyyy-MM-dd text.
        if (preOrderStatusArray[0].compareTo(result[0]) >= 0) {
            // The pre-order button replaces add-to-cart and the wish-list button, and its label
            // carries the variant's dispatch label on a second line.
            button_choose_product_prepaid_shade.text="PRE-ORDER \n"+variants?.dispatch_label
            button_choose_product_prepaid_shade.visibility=View.VISIBLE
            button_add_to_cart.visibility=View.GONE
            button_wish_list.visibility=View.GONE

        }
    }


    /**
     * Negative button of the notify-me login prompt; it only closes the dialog.
     */
    private class DismissNotifyMeListener : DialogClickListener {
        override fun onClick(view: View) {
            ClickDialog.dismiss()
        }
    }



    /**
     * Reached from onClick when the add-to-cart button reads notify-me. The variant title comes
     * from the tag updateButtonState stores on that button, so it names the variant shown at the
     * time.
     */
    fun notifyMe(view: View){

        val customer = FreshchatRestorer.getUserObject(this)
        if (customer != null) {
            val notifyProduct = NotifyProduct(
                getProduct()?.title,
                getProduct()?.handle,
                getProduct()?.id,
                customer.email,
                (view.getTag(R.string.tag_variant) as Variants?)?.title
            )

            notifyMeSugarHttpHandler(this, notifyProduct).start()

        } else {
            // With no stored user, asks to log in; the positive button opens login with this
            // screen named as the source, the negative one just dismisses.
            ClickDialog.show(this, resources.getString(R.string.title_login_for_notify_me))
            ClickDialog.addPositiveButton(object : DialogClickListener {
                override fun onClick(view: View) {
                    val bundle=Bundle()
                    bundle.putString(Constants.Source_Screen_Name,"swatch screen")
                    NavigationHelper.openLogin(this@SwatchesShadeActivity,
                         null,
                         bundle
                    )
                    ClickDialog.dismiss()
                }
            })
            ClickDialog.addNegativeButton(DismissNotifyMeListener())
        }

    }


    /**
     * Preselects the variant the product screen sent. When none was sent, it falls back to the
     * first variant of the product.
     */
    private fun updateVariantsFromProduct(aProduct: Product?) {
        // The grid and swatchesAdapter must exist before selectVariant runs, because selectVariant
        // sets the selection on that adapter.
        setupSwatchGrid(aProduct?.variants)






        this.clickedVariant?.let {

            selectVariant(it, aProduct?.variants)


        } ?: selectVariant(aProduct?.variants?.getOrNull(0), aProduct?.variants)



    }

    /**
     * Each call adds a fresh SpacingItemDecoration and removes none, so calling it twice on the
     * same RecyclerView would stack the spacing.
     */
    private fun setupSwatchGrid(variants: ArrayList<Variants>?) {
        recyclerview_swatches.setLayoutManager(GridLayoutManager(this, 2))

        swatchesAdapter= SwatchAdapter(variants,this)
        recyclerview_swatches.adapter = swatchesAdapter
        recyclerview_swatches.addItemDecoration(SpacingItemDecoration())

    }

    private fun setupShadeList(variants: ArrayList<Variants>?) {
        recyclerview_swatches.setLayoutManager(LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false))

        // This activity is passed to the adapter and is also the click listener whose onClick
        // handles constraintlayout_swatch taps.
        shadeAdapter= SwatchShadeAdapter(variants,this)
        recyclerview_swatches.adapter = shadeAdapter
        recyclerview_swatches.addItemDecoration(SpacingItemDecoration())

    }


    /**
     * A new adapter is built on every call instead of updating the old one, so the row always
     * shows exactly the given images.
     */
    private fun setupNewSwatchRecycler(images:ArrayList<String>?,activity:SwatchesShadeActivity) {
        recyclerview_swatches_new.layoutManager =LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        newSwatchesAdapter= SwatchesAdapter(images,activity)
        recyclerview_swatches_new.adapter = newSwatchesAdapter
    }


    /**
     * Acts only when the pager adapter already exists; it moves to the first page before swapping
     * in the new image list.
     */
    private fun updateImageProductPagerAdapter(
        aImages: ArrayList<String>?
    ) {
        imagePagerAdapter?.apply {

            image_view_preview?.currentItem = 0
            setProducts(aImages)
        }
    }

    /**
     * The red icon shows only for isWishlisted == true; false and null both give the outline icon.
     */
    private fun updateWishListIcon(aVariant: Variants?) {
        if (aVariant?.isWishlisted == true) {
            button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
        } else {
            button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
        }
    }

    /**
     * Keeps a single cart payload: later selections overwrite only variant_id, leaving the other
     * fields as first built. The first build uses the product id, the variant id, three nulls and
     * 0.
     */
    private fun updateProductWithSwatches(aVariant: Variants?) {
        this.productWithSwatches?.let {
            it.variant_id = aVariant?.id
        } ?: run {
            this.productWithSwatches = ProductWithSwatches(
                getProduct()?.id,
                aVariant?.id,
                null,
                null,
                null,
                0
            )
        }
    }


    /**
     * The first call creates the adapter, the indicator and the page listener. Later calls reuse
     * the adapter and update the indicator count.
     */
    private fun updateImagePager(aImages: ArrayList<String>?) {
        imagePagerAdapter?.apply {
            updateImageProductPagerAdapter(aImages)
            // A null image list sets the indicator count to 0.
            indicator.setCount(aImages?.size ?: 0)
        } ?: run {


            /*The pager adapter cannot be created with a null list, so the images are copied into a new one.*/
            val imageList = ArrayList<String>()
            aImages?.let { imageList.addAll(it) }

            imagePagerAdapter = SingleProductPagerAdapter(this, imageList)
            image_view_preview.adapter = imagePagerAdapter
            indicator.setCount(imageList.size)
            indicator.setVisibility(View.VISIBLE)

            // The page listener is attached only in this creation branch, so repeated calls never
            // register a second one.
            image_view_preview?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrolled(position: Int, p1: Float, p2: Int) {

                }

                override fun onPageSelected(p0: Int) {
                    // Keeps the dot indicator on the page the user swiped to.
                    indicator.setSelection(p0)

                }

                override fun onPageScrollStateChanged(p0: Int) {

                }

            })}

    }


    private fun updateImages(aVariant: Variants?) {
        updateImagePager(aVariant?.images)
    }
    /**
     * A null title leaves the previous text on screen.
     */
    private fun updateVariantTitle(aVariant: Variants?) {
        aVariant?.title?.let {
            text_view_variant_title.text = aVariant?.title ?: null
        }
    }

    /**
     * A null price hides the view. Otherwise the currency symbol, the Double's default text and a
     * trailing space are shown, so 499.0 reads as the symbol followed by "499.0 ".
     */
    private fun updatePrice(aPrice: Double?) {
        aPrice?.let {
            textview_price_new.text = "\u20B9" + aPrice + " "
            textview_price_new.visibility = VISIBLE

        } ?: run {

            textview_price_new.visibility = GONE
        }
    }

    /**
     * The compare-at price is shown as received, after the currency symbol and a space; blank or
     * null hides it.
     */
    private fun updateCompareAtPrice(compareAtPrice: String?) {
        if (!compareAtPrice.isNullOrBlank()) {
            textview_compare_price_new.text = "\u20B9 " + compareAtPrice
            textview_compare_price_new.visibility = VISIBLE

        } else {
            textview_compare_price_new.visibility = GONE
        }
    }

    /**
     * Needs both values. The discount is (compareAt − price) × 100 / compareAt, rounded to the
     * nearest whole number: price 300.0 with compareAt "400" gives 25, shown as "(25\t% Off)".
     */
    private fun updateDiscount(
        price: Double?,
        compareAtPrice: String?
    ) {
        if (price != null && !compareAtPrice.isNullOrBlank()) {
            val discountAmount = (compareAtPrice.toDouble() - price) * 100 / compareAtPrice.toDouble()
            textview_discount_new.text =
                "(" + discountAmount.roundToInt() + "\t% Off)"
            textview_discount_new.visibility = VISIBLE

        } else {
            textview_discount_new.visibility = GONE
        }
    }

    private fun updateVariantInfo(aVariant: Variants?) {
        updateVariantTitle(aVariant)
        updatePrice(aVariant?.price)
        updateCompareAtPrice(aVariant?.compare_at_price)
        updateDiscount(aVariant?.price, aVariant?.compare_at_price)
    }

    /**
     * Returns the literal "in stock" or "oos", which handlers read through getStockStatusProxy.
     */
    private fun getStockStatus(aVariant: Variants?): String {
        return if (isInStock(aVariant)) "in stock" else {
            "oos"
        }
    }

    /**
     * Shows add-to-cart when either price is positive: price null with compare-at "250" shows it,
     * price 0.0 with a blank compare-at hides it.
     */
    private fun updateAddToCartVisibility(aVariant: Variants?) {

        val price = aVariant?.price
        val compareAtPrice =
            if (!aVariant?.compare_at_price.isNullOrBlank()) aVariant?.compare_at_price!!.toDouble() else null

        if ((price != null && price > 0) || (compareAtPrice != null && compareAtPrice > 0)) {
            button_add_to_cart.visibility = VISIBLE
        } else {
            button_add_to_cart.visibility = GONE

        }
    }



    /**
     * The order of checks matters: in stock wins, then a dispatch date not yet passed gives pre-order,
     * and everything else, including a null variant, gives notify-me.
     */
    private fun updateButtonState(aVariant: Variants?) {
        aVariant?.let {
            // Same test as isInStock: quantity must exceed the threshold held in
            // selectedVariantId.
            if (aVariant.inventory_quantity != null && aVariant.inventory_quantity!!.toInt() > selectedVariantId) {

                // Only this branch recomputes the add-to-cart visibility; the notify-me branches
                // keep whatever visibility was last set.
                updateAddToCartVisibility(aVariant)
                button_add_to_cart.text = resources.getString(R.string.title_add_to_cart)
                button_add_to_cart.setTextColor(resources.getColor(R.color.colorWhite))
                button_add_to_cart.setBackground(
                    resources.getDrawable(
                        R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone
                    )
                )
                button_add_to_cart.isEnabled = true
                button_choose_product_prepaid_shade.visibility=View.GONE
                button_wish_list.visibility=View.VISIBLE


            }else if(aVariant.dispatch_date?.isNotEmpty() == true && isDispatchDateReached(aVariant.dispatch_date.toString())){
                // showPreOrder repeats the date check, then shows the pre-order button and hides
                // add-to-cart and the wish-list button.
                showPreOrder(aVariant)

            } else {
                // onClick routes by comparing the button text to these string resources, so the
                // label is what decides between notifyMe and adding to cart.
                button_add_to_cart.text = resources.getString(R.string.title_notify_me)

                button_add_to_cart.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                button_add_to_cart.setBackground(
                    resources.getDrawable(
                        R.drawable.drawable_round_corner_black_border_bg_notify_me_vone
                    )
                )

                button_add_to_cart.isEnabled = true
                button_choose_product_prepaid_shade.visibility=View.GONE
                button_wish_list.visibility=View.VISIBLE
            }
        } ?: run {

            button_add_to_cart.text = resources.getString(R.string.title_notify_me)

            button_add_to_cart.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            button_add_to_cart.setBackground(
                resources.getDrawable(
                    R.drawable.drawable_round_corner_black_border_bg_notify_me_vone
                )
            )

            button_add_to_cart.isEnabled = true
            button_choose_product_prepaid_shade.visibility=View.GONE
            button_wish_list.visibility=View.VISIBLE

        }
        // The tag is set on every path, null included; notifyMe reads it to name the variant.
        button_add_to_cart.setTag(R.string.tag_variant, aVariant)
    }

    /**
     * Null or zero hides the badge and leaves bagQuantity as it was; 3 shows "3" and stores 3.0
     * for the result intent.
     */
    private fun updateCartCount(aBag: Int?) {

        if (aBag != null && aBag > 0) {
            bagQuantity = aBag.toDouble()
            cartBadge?.text = aBag.toString()
            cartBadge?.visibility = View.VISIBLE
        } else {
            cartBadge?.visibility = View.GONE
        }
    }

    /**
     * The cart request runs in a handler started with this activity, which reads back through the
     * companion proxies.
     */
    private fun addProductWithSwatchesToCart(
        aProductWithSwatches: ProductWithSwatches
    ) {
        addProductWithSwatchesToCartSugarHttpHandler(this, aProductWithSwatches).start()
    }



   private fun selectVariant(aVariant: Variants?, products: ArrayList<Variants>?) {
      // Pager and thumbnail row both come from the variant's image list; a null variant leaves
      // them empty.
      updateImagePager(aVariant?.images)
       setupNewSwatchRecycler(aVariant?.images, this)
       swatchesAdapter?.setSelectedId(aVariant?.id.toString())

       // Redraws whichever adapter is attached, grid or list, so the new selection mark shows.
       recyclerview_swatches.adapter?.notifyDataSetChanged()
       recyclerview_swatches_new.adapter?.notifyDataSetChanged()

       loadVariantImage(aVariant?.images?.getOrNull(0))

      // indexOf relies on Variants equality; -1 (not found) or a null list skips the scroll.
      val idx = products?.indexOf(aVariant)
      if (idx != null && idx >= 0) {
         recyclerview_swatches.smoothScrollToPosition(idx)
      }

      updateVariantInfo(aVariant)
      // Runs before the button update so that a following cart tap sends this variant's id.
      updateProductWithSwatches(aVariant)
      updateButtonState(aVariant)
      updateWishListIcon(aVariant)

   }

    /**
     * Strict greater-than against the threshold: with the default 0, quantity 0 is out of stock
     * and quantity 1 is in stock; a null variant or quantity is out of stock.
     */
    private fun isInStock(aVariant: Variants?): Boolean {
        return aVariant != null && aVariant.inventory_quantity != null && aVariant.inventory_quantity!!.toInt() > selectedVariantId
    }

    /**
     * Returns true when the day part before "T" is today or later as yyyy-MM-dd text; text without
     * "T" is compared whole.
     */
    private fun isDispatchDateReached(aDispatchDate: String): Boolean {
        val preOrderStatusArray =
            aDispatchDate.split("T")
        val currentDate =
            SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.US
            ).format(Date())
        val result = currentDate.split(" ")


        return preOrderStatusArray[0].compareTo(result[0]) >= 0
    }

    /**
     * The threshold changes only when vo.asString() is non-null and non-blank. Otherwise the earlier
     * value, 0 at first, stays in place.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val vo = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (vo.asString() != null && vo.asString().isNotBlank()) {
            selectedVariantId = vo.asLong()
        }

        // This callback, like onFailure, is registered only in the product-screen branch, so the
        // choose-product flow never reaches it; both build the grid from product.
        updateVariantsFromProduct(product)
    }

    override fun onFailure() {
        // On a failed check the threshold keeps its current value and the grid is built the same
        // way.
        updateVariantsFromProduct(product)
     }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_choose_product_screen, menu)

        val menuItem = menu.findItem(R.id.navigation_add_to_cart)
        val actionView: View = MenuItemCompat.getActionView(menuItem)
        // The badge lives in the menu item's action view, so it exists only after the menu is
        // inflated; bagQuantity stored before then is applied just below.
        cartBadge = actionView.findViewById<View>(R.id.text_view_cart_count) as TextView
        cartBadge!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)

        // Clicks on the cart action view reach onClick with that view's id.
        actionView.setOnClickListener(this)
        // Converts the stored Double back to Int, so 2.0 becomes 2.
        val aBag = bagQuantity?.toInt()
        updateCartCount(aBag)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        var handled = false
        // The toolbar's up arrow finishes with a result, the same as back, instead of the default
        // up navigation.
        if (item.itemId == android.R.id.home) {
            finishWithResult()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun onBackPressed() {
        // super is not called; finishWithResult sets the result and calls finish itself.
        finishWithResult()
    }


    private fun finishWithResult() {


        // This local shadows the field and re-reads SugarOptions from the intent, so the result
        // carries a fresh copy with only the kit replaced.
        var sugarOptions:SugarOptions?=null
        var index:Int?=null

        if(intent!=null) {
            sugarOptions = intent.getParcelableExtra(Constants.Intent.SugarOptions)
            // The default of 0 means index is non-null whenever the intent exists, so the event
            // below is logged on every such exit.
            index = intent.getIntExtra(Constants.Intent.SugarOptionsIndex,0)
        }


        val resultIntent = Intent()

        intent?.let {

           if(intent.getStringExtra(Constants.Activity.ActivityName)==Constants.Activity.ProductScreenActivity) {
               resultIntent.putExtra(Constants.Intent.Clicked_Variant, clickedVariant)
               resultIntent.putExtra(Constants.Intent.Bag_Quantity, bagQuantity)

           }
            else if(intent.getStringExtra(Constants.Activity.ActivityName)==Constants.Activity.ChooseProductActivity){
               // Writes the current kit into the copy; without a tap it is the kit read in
               // onCreate, or null.
               sugarOptions?.product_options_kit=productOptionsKit

           } else {
           }

        }

        sugarOptions?.apply {
            // Added only when the intent carried SugarOptions; for the product-screen origin the
            // extra is normally absent and nothing is added.
            resultIntent.putExtra(Constants.Intent.SugarOptions,this)
        }

        index?.apply {
            resultIntent.putExtra(Constants.Intent.SugarOptionsIndex,this)

            EventTracker2.logViewAllShades(this@SwatchesShadeActivity,this.toString())
        }


        // Tells the receiving screen which activity produced this result.
        resultIntent.putExtra(Constants.Activity.ActivityName, Constants.Activity.SwatchesShadeActivity)

        // Every exit path, back and up included, reports RESULT_OK.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onClick(view: View?) {


        when (view?.id) {
            R.id.button_wish_list -> {
                // For the choose-product origin product is null, so the wish-list entry carries a
                // null product id.
                val wishList = WishList(product?.id, clickedVariant?.id)
                SessionManager.restoreSession(this, object : SessionCallback {
                    override fun onUserSession(session: String?) {

                        // The current isWishlisted flag picks remove (true) or add (false); null
                        // does nothing.
                        val status = clickedVariant?.isWishlisted

                        if (status == true) {
                            removeFromWishListProxy(this@SwatchesShadeActivity, wishList, view!!)

                        } else if (status == false) {
                            addToWishListProxy(this@SwatchesShadeActivity, wishList, view!!)

                        }

                    }

                    // Called when there is no user session; shows a login prompt whose positive
                    // button is handled by SwatchesShadeClickListener.
                    override fun onDeviceIdReady(deviceId: String?) {
                        ClickDialog.show(
                            this@SwatchesShadeActivity,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        ClickDialog.addPositiveButton(SwatchesShadeClickListener(this@SwatchesShadeActivity))
                        ClickDialog.addNegativeButton(DismissClickListener())
                    }
                })
            }

            R.id.constraintlayout_swatch -> {
                        // From the product screen a tap selects the variant fully: images, price,
                        // button and wish-list icon.
                        if(intent.getStringExtra(Constants.Activity.ActivityName)==Constants.Activity.ProductScreenActivity){

                            clickedVariant = (view!!.getTag(R.string.tag_variant) as Variants)
                            selectVariant(clickedVariant, product?.variants)
                }

                        else if(intent.getStringExtra(Constants.Activity.ActivityName)==Constants.Activity.ChooseProductActivity&&intent!=null) {
                    sugarOptions?.let { options ->

                        if(options.swatch?.toInt()==0){

                            val variant = (view!!.getTag(R.string.tag_variant) as Variants)
                            clickedVariant = variant

                            var mImageUrl: String? = null
                            val images = variant.images
                            // Only the first image is used; with no images the main image is left
                            // as it was and the kit's image URL is null.
                            if (images != null && images.size > 0) {
                                mImageUrl = images[0]
                                Glide.with(image_variant).load(mImageUrl).skipMemoryCache(true)
                                    .placeholder(R.drawable.ic_placeholder).into(image_variant)
                            }


                                productOptionsKit = ProductOptionsKit(
                                    variant.title,
                                    variant.product_id,
                                    variant.id,
                                    mImageUrl,
                                    variant.parent_title, variant.inventory_quantity
                                )


                                shadeAdapter?.setSelectedId(productOptionsKit?.variant_id)
                            recyclerview_swatches.adapter?.notifyDataSetChanged()

                        }

                        else if(options.swatch?.toInt()==1){

                            val variant = (view!!.getTag(R.string.tag_variant) as Variants)
                            clickedVariant = variant

                            var mImageUrl: String? = null
                            val images = variant.images
                            if (images != null && images.size > 0) {
                                mImageUrl = images[0]
                                Glide.with(image_variant).load(mImageUrl).skipMemoryCache(true)
                                    .placeholder(R.drawable.ic_placeholder).into(image_variant)
                            }

                            productOptionsKit = ProductOptionsKit(
                                variant.title,
                                variant.product_id,
                                variant.id,
                                mImageUrl,
                                variant.parent_title, variant.inventory_quantity
                            )

                            selectVariant(variant,products)
                            swatchesAdapter?.setSelectedId(productOptionsKit?.variant_id.toString())
                            recyclerview_swatches.adapter?.notifyDataSetChanged()

                        } else {
                        }
                    }

                }
            }

            R.id.imageview_product_image_new->{
                // Thumbnails carry their image URL as a String tag; a tap swaps only the main
                // image and leaves the selection unchanged.
                var mImageUTL=view!!.getTag(R.string.tag_variant_new)
                var mImage=mImageUTL as String
                Glide.with(image_variant).load(mImage).skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder).into(image_variant)

            }

            R.id.button_add_to_cart -> {

                val buttonText = button_add_to_cart.getText()

                // Notify-me text leads to notifyMe, add-to-cart text adds the current
                // productWithSwatches; any other text does nothing.
                if (buttonText == resources.getString(R.string.title_notify_me)) {
                    notifyMe(view!!)

                } else if (buttonText == resources.getString((R.string.title_add_to_cart))) {

                    productWithSwatches?.let {
                        addProductWithSwatchesToCart(it)
                    }

                }

            }

            // The pre-order button sends the same cart payload as add-to-cart.
            R.id.button_choose_product_prepaid_shade -> {
                productWithSwatches?.let {
                    addProductWithSwatchesToCart(it)
                }
            }

            // Confirms the choice and returns it to the caller.
            R.id.button_select_shades -> {
                finishWithResult()
            }

            // Opens the cart, passing ChooseProductActivity as the source, the same as the
            // snackbar action.
            2131362193 -> {
                NavigationHelper.openCart(this,Constants.Activity.ChooseProductActivity)
            }

            R.id.snackbar_action -> {
                NavigationHelper.openCart(this,Constants.Activity.ChooseProductActivity)

            }
        }
    }

}
