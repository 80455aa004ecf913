/*
 * Drives a product detail screen from its arguments to its bound views. onActivityCreated reads
 * the handle, ids and source from the fragment arguments, starts the product, similar-product and
 * rating requests, and registers LiveData observers that feed onProductLoaded, onVariantChanged
 * and the list renderers. onProductLoaded picks one binder per product kind. Each binder sets the
 * product, the image pager, the variant list or grid, the stock buttons, offers, wishlist state
 * and product-view analytics. The chosen variant, the remote stock threshold and the dispatch date
 * together decide whether add to cart, notify me or a pre-order button shows. Views given this
 * fragment as click listener are routed through onClick by id, and results from the shade picker
 * and review screens return through onActivityResult.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsEventDispatcher
import app.analytics.AnalyticsEvents
import app.analytics.AppUpdateBuilderFactory
import app.analytics.EventTracker2
import app.analytics.UpdateListener
import app.analytics.WebEngageTracker
import app.base.main.review.adapter.ReviewAdapter
import app.review.adapter.ProductReviewImagesAdapter
import app.core.main.productscreen.dialog.TermsAndConditionsDialog
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import app.model.FreshchatRestorer
import app.review.decoration.RightSpacingDecoration as TagItemDecoration
import app.product.binding.ProductScreenBinding
import app.product.options.VariantSelectionListener
import app.product.options.listener.DismissClickListener
import app.productscreen.adapter.GiftVariantsAdapter
import app.productscreen.adapter.HtmlBodyAdapter
import app.productscreen.adapter.ProductOffersAdapter
import app.productscreen.adapter.RecentlyViewedAdapter
import app.productscreen.adapter.SimilarProductsAdapter
import app.productscreen.adapter.SingleProductPagerAdapter
import app.productscreen.adapter.SugarOptionsAdapter
import app.productscreen.adapter.TagsAdapter2
import app.productscreen.adapter.VariantSelectAdapter
import app.productscreen.adapter.VariantsAdapter
import app.review.decoration.BottomSpacingDecoration
import app.review.decoration.RightSpacingDecorationAlt
import app.session.ProductKind
import app.session.SessionCallback
import app.session.SessionManager
import app.shop.core.productscreen.decoration.HtmlSpacingDecoration
import app.shop.core.productscreen.listeners.WishlistLoginListener
import app.shared.core.address.viewmodel.AddedAddressViewModel
import app.analytics.EventTracker
import app.support.banner.BannerHandler
import app.utils.ListUtils
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.product.HtmlBody
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewStat
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.activity.SwatchesShadeActivity
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity
import com.app.sugarcosmetics.review.activity.AllReviewActivity
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.ui.snackbar.CartSnackbar as CustomSnackbar
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.rd.PageIndicatorView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_product.*

/**
 * Product detail screen: variants, the four kinds of add to cart, wishlist, notify me, reviews and
 * rating counts, similar and recently viewed products, pincode check, YouTube video, share and
 * offers. One onClick routes every click on the screen by view id, and the fragment also handles
 * variant-selection and update callbacks.
 */
class ProductFragment : Fragment(), View.OnClickListener, VariantSelectionListener,
    UpdateListener {

    // Shade list adapter, created by setupVariantsList. setSelectedVariant pushes the chosen
    // variant's id into it. For kinds bound through the grid it stays null, and the safe calls on
    // it do nothing.
    private var optionsAdapter: VariantsAdapter? = null

    // Gift-card variant grid adapter, created by setupVariantsGrid. selectVariant2 passes it the
    // chosen id and redraws it.
    private var htmlAdapter: GiftVariantsAdapter? = null

    // Image pager adapter built by setupImagesPager. setSelectedVariant, showVariantImages and
    // selectVariant2 swap its images only when it is non-null, so a selection made before the
    // pager exists leaves the pager alone.
    var reviewAdapter: SingleProductPagerAdapter? = null

    // Asks this fragment's ViewModelStore for ProductScreenViewModel under the default key, as
    // chooseProductViewModel and viewModel also do. All three properties therefore resolve to one
    // instance for the life of the fragment, and LiveData reached through one is the LiveData
    // reached through the others.
    val productViewModel by lazy {
        ViewModelProvider(this).get(ProductScreenViewModel::class.java)
    }

    // Address view model. getCustomerAddress is its only user here and starts fetchAddresses with
    // the session id.
    private val accountViewModel: AddedAddressViewModel by lazy {
        ViewModelProviders.of(this).get(AddedAddressViewModel::class.java)
    }

    // Returned by getViewModel2 for callers outside this class.
    private val chooseProductViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    // Bound into the layout in onActivityCreated, which also observes its selectedImage,
    // noSwatchError, noPriceError, similarProducts and recentlyViewedProducts streams.
    // initCartQuantity requests the bag count through it.
    val viewModel: ProductScreenViewModel by viewModels()

    // Swatch add-to-cart payload. selectVariant creates it on the first selection and afterwards
    // changes only variant_id. While it is null, a swatches add to cart in onVariantSelected shows
    // the pick-a-variant message instead.
    var productWithSwatches: ProductWithSwatches? = null

    // Gift-card add-to-cart payload, built by updateProductWithGiftCard, which also attaches
    // giftCardOptions. While it is null, onVariantSelected refuses the gift-card add to cart.
    var productWithGiftCard: ProductWithGiftCard? = null

    // Recipient name and email for a gift card. updateGiftCardDetails copies them from the view
    // model's form LiveData when a gift variant is chosen and again just before the gift card is
    // added.
    var giftCardOptions: ProductOptionsGiftCard? = null

    // Single-product payload, made by bindProduct(Product?) from the product's first variant.
    // onVariantSelected rebuilds it just before addSingleProductToCart sends it.
    var singleProduct: SingleProduct? = null

    /**
     * A variant's inventory quantity must exceed this value before add to cart is offered. It stays 0
     * until remote config supplies a non-blank value.
     */
    var stockThreshold: Long = 0

    // The JVM setter is renamed because the default setter setSelectedVariant(Variants) would
    // clash with the method setSelectedVariant(Variants?) declared below. Kotlin code still
    // assigns the property normally, but that assignment only stores the value. Calling the method
    // instead also updates the binding, the pager, the stock buttons and the prices.
    @set:JvmName("selectedVariantValue")
    var selectedVariant: Variants? = null

    // Renamed for the same clash: setProductId(Long?) below is a separate method, and it writes
    // productId2, not this property. This property holds the Variant_ID argument. bindProduct3
    // preselects the shade with that id when it is neither null nor 0.
    @set:JvmName("productIdValue")
    var productId: Long? = null

    // Product handle from the arguments, used for the rating and similar-product requests.
    // setSelectedVariantKey later overwrites it with the product's or the chosen variant's handle.
    // The share menu item builds its link from whatever value is here at click time.
    var handle: String? = null

    // Passed to each binder by onProductLoaded and forwarded to the product-view events as the
    // source argument.
    var productSource: String? = null

    // The Source_Screen_Name argument, sent as the screen name in both product-view events.
    var title: String? = ""

    // Sent as the category of the video events when the player becomes ready.
    private var categoryName: String = ""

    // Sent with the video events alongside categoryName.
    var productHandle: String? = ""

    // The Collection_Name argument, forwarded to the product-view events.
    var collectionName: String? = null

    // Collection id argument, null when its key is absent. It goes into the ProductWithSwatches
    // and SingleProduct constructors when those payloads are first built. onVariantSelected saves
    // it through saveCollectionId once a variant passes the stock check.
    var cartId: Long? = null

    // Product currently bound. The kind binders assign it, and updateWishList assigns it again
    // through setSelectedVariantAndProduct. That second path is how bindProduct4 and
    // selectVariant2 keep it current.
    var product: Product? = null

    // Each product set here reaches onProductLoaded through the observer registered in
    // onActivityCreated, while the fragment's view is at least started.
    var productLiveData = MutableLiveData<Product>()

    // Carries the shade returned by the shade picker. onActivityResult sets it, and its observer
    // calls onVariantChanged.
    var variantLiveData = MutableLiveData<Variants>()

    // Query map for the product request: handle, id and, when a session exists, customerId.
    // Missing values are left out rather than sent empty. A signed-in customer who opened the
    // screen by handle produces handle plus customerId.
    var ratingCounts: HashMap<String, String> = HashMap()

    // Query map for the rating request. Unlike ratingCounts it always carries handle, limit 20 and
    // page 1, and it adds product_id and customer_id when they are known.
    var extraParams: HashMap<String, String> = HashMap()

    // Last list given to setSimilarProducts. getSimilarProducts() returns this same list object.
    private var similarProducts = ArrayList<SimilarProduct>()

    // Last list delivered by the recentlyViewedProducts observer, returned as is by
    // getRecentlyViewedProducts().
    private var recentlyViewedProducts = ArrayList<RecentlyViewedProduct>()

    // Offers adapter, created for the first variant that has offers and reused afterwards. The
    // show-more click reads isExpanded and calls toggle on it, so that click does nothing until
    // the adapter exists.
    private var expandableOffers: ProductOffersAdapter? = null

    // Kept so setupImagesPager can detach the listener it added last time. Without the removal,
    // each rebind would add another listener and every page change would log the swipe once per
    // listener.
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    // Inflated in onCreateView. Because the property is lateinit, any earlier use throws,
    // including from a binder called before the view exists.
    lateinit var fragmentProductBinding: ProductScreenBinding

    // ReviewViewModel for this fragment. getRatingCounts requests through it, and
    // getReviewViewModel hands it out.
    private val cartViewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)
    }

    // One review request reused for every product. setReviewProductId creates it once, then
    // changes only product_id, and tags it on the content root and the rate button.
    var reviewRequest: ReviewRequest? = null

    // Product response that the review-related click branches read for the product id, sugar type,
    // title and image.
    var productScreenResponse: ProductScreenResponse? = null

    // Form validator built on the binding by bindProduct(Product?, String?). The gift-card add to
    // cart continues only when validate() returns true. While this is null, the safe call yields
    // null and the click does nothing.
    var loadingController: Validator? = null

    // Cart badge in the toolbar action view, found in onCreateOptionsMenu; until then
    // updateQuantityBadge's safe calls skip it. Its text is also read back as the bag quantity
    // handed to the shade picker and the write-review screen.
    private var cartBadgeView: TextView? = null

    // Written by setProductId.
    var productId2: Long? = null

    var imageUrls: ArrayList<String> = ArrayList()

    // Wishlist entries set through setWishListBodies. checkWishlistStatus falls back to them when
    // the variant carries no isWishlisted flag.
    private var wishListBodies: ArrayList<GetWishListResponseBody>? = null

    // Product and variant pair sent by the wishlist add and remove calls. updateWishList creates
    // it once and then rewrites both ids.
    private var wishList: WishList? = null

    private var selectedIndex: Int = 0

    // When true, bindProduct3 hides the wishlist button instead of updating the wishlist pair.
    // onVariantSelected declares its own local with this name, so it never changes this field.
    var inStock = false

    // The share menu item stores the link it builds here before handing it on.
    var selectedSize: String? = null

    private var selectedValue = ""

    // Handed to the write-review screen under SHARE_NAV_URL.
    private var shareNavUrl: String? = null

    private var attributes: HashMap<String, String>? = null

    // All review photo URLs from the last rating response. The three photo slots open the slider
    // at index 0, 1 or 2 of this list.
    private var reviewImages: ArrayList<String>? = null

    // Quantity value placed into the kit payload and the recently-viewed and similar
    // single-product payloads. When a kit is added it is also saved through saveCollectionId.
    private var quantity: Long? = null

    private var currentValue = ""

    // Set once a prepaid button replaces the regular cart buttons
    var isPrepaid = false

    private fun onProductLoaded(product: Product?) {
        // Each kind of product (sugar_type) has its own binder: single product, shades, build your
        // own kit; gift cards and any other kind get the variant grid with the recipient form.
        when (product?.sugar_type) {
            ProductKind.singleProductType -> bindProduct4(product, productSource)
            ProductKind.swatchesType -> bindProduct3(product, productSource)
            ProductKind.selectionType -> bindProductDataV1(product, productSource)
            else -> bindProduct(product, productSource)
        }
        // The product's rating: the stars and "4.0 (64)" under the price, the stars of the
        // content, then its reviews and review photos.
        product?.rating?.average?.let { average ->
            fragmentProductBinding.ratingBar.rating = average.toFloat()
            fragmentProductBinding.productContent.ratingBarView.rating = average.toFloat()
            requireView().findViewById<TextView>(R.id.textview_rating_for_product).text = String.format("%.1f (%d)", average, product.rating?.count ?: 0)
        }
        // Runs for every kind after the binder. A product with review photos gets the horizontal
        // photo strip, while a null product, or one whose reviews are null, has its review section
        // hidden.
        bindProductDetails(product)
    }

    // Moves the pager to the image whose handle the view model's selectedImage carries.
    // indexOfImage returns null only when the product or its image list is null. A handle that is
    // not in the list gives -1, which ViewPager clamps to the first page.
    private fun onImageHandleChanged(imageHandle: String?) {
        if (!imageHandle.isNullOrEmpty()) {
            val position = indexOfImage(imageHandle)
            if (position != null) {
                viewpager_single_product.setCurrentItem(position, true)
            }
        }
    }

    // Order matters here. setSelectedVariant stores the variant first, so updateWishList and the
    // offers section work on the newly chosen shade rather than the previous one.
    private fun onVariantChanged(variant: Variants?) {
        setSelectedVariant(variant)
        updateWishList(selectedVariant, product)
        selectedVariant?.let { showOffers(it) }
    }

    // Snackbar.make uses the add-to-cart button only to find a parent to show in; the message text
    // comes from the view model's error stream.
    private fun showSwatchError(message: String) {
        Snackbar.make(button_add_to_cart, message, Snackbar.LENGTH_LONG).apply { show() }
    }

    private fun showPriceError(message: String) {
        Snackbar.make(button_add_to_cart, message, Snackbar.LENGTH_LONG).apply { show() }
    }

    // The request runs inside the handler's execute, and its LiveData is observed with the view's
    // lifecycle owner. viewLifecycleOwner throws before onCreateView, so this must be called once
    // the view exists. Each non-null response reaches onRatingLoaded only while the view is alive,
    // and a null LiveData from the view model means no observer is added.
    fun getRatingCounts(params: Map<String, String>?) {
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                cartViewModel.getRatingCounts(params)?.observe(viewLifecycleOwner) { it?.let { onRatingLoaded(it) } }
            }
        }
        httpHandler.start()
    }

    // Returns the field itself, not a copy, so changes made by the caller show up in this
    // fragment.
    fun getRecentlyViewedProducts(): ArrayList<RecentlyViewedProduct> {
        return recentlyViewedProducts
    }

    // Starts the request and returns nothing; the on-screen list is drawn only by the
    // recentlyViewedProducts observer set up in onActivityCreated. The activity is captured with
    // requireActivity before the handler starts, which throws if the fragment is detached.
    fun getRecentlyViewedProducts(productIds: String?) {
        val activity = requireActivity()
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                productViewModel.getRecentlyViewedProducts(activity, productIds)
            }
        }
        httpHandler.start()
    }

    // Replaces the stored list without redrawing; showSimilarProducts does the drawing.
    fun setSimilarProducts(similars: ArrayList<SimilarProduct>) {
        similarProducts = similars
    }

    @Suppress("UNCHECKED_CAST")
    fun setChooseProductOptions(data: Any?) {
        // Unchecked cast of the options. A null argument skips everything, leaving the
        // choose-product card as it was.
        val list = data as ArrayList<SugarOptions>?
        if (list != null) {
            // Options that offer exactly one product need no choice, so their kit is filled here
            // from that product. For products [A], the kit gets A's title, product id, variant id,
            // first image (or null) and inventory. Options with no products or several keep a null
            // kit until the user picks one, and the kit add-to-cart clicks refuse to proceed while
            // any kit is null.
            for (i in 0 until list.size) {
                val options = list[i]
                // A kit option with a single product is shown with that product's details
                if (options != null && options.products?.size == 1) {
                    val variant = options.products?.get(0)
                    val image = if (variant?.images != null) {
                        val imageCount = variant.images?.size
                        if (imageCount != null && imageCount > 0) variant.images?.get(0) else null
                    } else {
                        null
                    }
                    val kit = ProductOptionsKit(
                        variant?.title,
                        variant?.product_id,
                        variant?.id,
                        image,
                        variant?.parent_title,
                        variant?.inventory_quantity
                    )
                    options.product_options_kit = kit
                }
            }
            // The adapter receives stockThreshold by value when it is created. A threshold that
            // arrives later from remote config does not reach it until the options are set again.
            // The card is made visible only here.
            val appCompatActivity = activity as AppCompatActivity
            recyclerview_chooseProduct.adapter =
                SugarOptionsAdapter(appCompatActivity, list, stockThreshold, this, this)
            card_choose_product.visibility = View.VISIBLE
        }
    }

    fun getReviewViewModel(): ReviewViewModel = cartViewModel

    // Fills the pager with the images of the variant flagged isSelected, not with the product's
    // own image list. When no variant is flagged, the pager is empty.
    fun setupImagesPager(product: Product?) {
        val selectedItem = product?.variants?.firstOrNull {
            it.isSelected == true
        }
        val images = ArrayList<String>()
        if (selectedItem?.images != null) {
            images.addAll(selectedItem.images!!)
        }
        reviewAdapter = SingleProductPagerAdapter(activity as AppCompatActivity?, images)
        viewpager_single_product?.adapter = reviewAdapter

        // The page indicator shows at most three dots
        val imageCount = images.size
        // One or two images give that many dots; zero images and three or more both give three
        // dots.
        if (imageCount in 1..2) {
            updatePageIndicatorCount(imageCount)
        } else {
            updatePageIndicatorCount(3)
        }

        // Detach the previous listener before creating the new one, since a rebind of the same
        // ViewPager would otherwise keep both.
        pageChangeListener?.let { viewpager_single_product?.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                println("Position : " + viewpager_single_product.adapter?.count)
                // ViewPager also calls onPageSelected for programmatic page changes when the page
                // actually changes. The jumps made by variant selection therefore log a swipe too.
                EventTracker2.logImageSwiped(activity as Context)
                val count = viewpager_single_product.adapter?.count
                // With 5 images, page 0 lights dot 0, pages 1 to 3 light dot 1 and page 4 lights
                // dot 2. With 2 images, each page lights its own dot, and with a null or zero
                // count nothing changes.
                if (count != null) {
                    if (count > 0 && count < 3) {
                        indicator_single_product.setSelection(position)
                    } else {
                        // First, middle and last images map onto the three dots
                        if (position == 0) {
                            indicator_single_product.setSelection(0)
                            return
                        }
                        if (position > 0 && position < count - 1) {
                            indicator_single_product.setSelection(1)
                            return
                        }
                        if (position == count - 1) {
                            indicator_single_product.setSelection(2)
                        }
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        }
        pageChangeListener?.let { viewpager_single_product?.addOnPageChangeListener(it) }
    }

    fun getSimilarProducts(): ArrayList<SimilarProduct> {
        return similarProducts
    }

    // Starts the lookup by handle and returns nothing. The similarProducts observer in
    // onActivityCreated is what stores and draws similar products.
    fun getSimilarProducts(productHandle: String?) {
        val activity = requireActivity()
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                productViewModel.getSimilarProducts(activity, productHandle)
            }
        }
        httpHandler.start()
    }

    // Shade-list setup for swatch products. The adapter is attached before scrolling so the layout
    // manager has items to scroll to. The shade flagged isSelected is scrolled into view, made the
    // selection, used for offers, and its handle becomes the share handle. With no flagged shade,
    // indexOf(null) gives -1, no scroll happens, and setSelectedVariant(null) hides the stock
    // buttons.
    fun setupVariantsList(variants: ArrayList<Variants>?) {
        setupVariantsRecycler()
        optionsAdapter = VariantsAdapter(
            (activity as ProductScreenActivity), variants, this, productId
        )

        val selectedItem = variants?.firstOrNull {
            it.isSelected == true
        }

        recyclerview_variants.adapter = optionsAdapter

        val selectedItemIndex = variants?.indexOf(selectedItem)

        if (selectedItemIndex != null && selectedItemIndex >= 0) {
            recyclerview_variants.layoutManager?.scrollToPosition(
                selectedItemIndex
            )

        }

        setSelectedVariant(selectedItem)
        showOffers(selectedItem)
        setSelectedVariantKey(selectedItem?.handle)
    }

    // Gift-card grid setup. The flagged variant goes through selectVariant2, which builds the
    // gift-card payload and sets the stock buttons. The share handle is set to the product's
    // handle rather than a variant's.
    fun setupVariantsGrid(variants: ArrayList<Variants>?) {
        setupVariantsRecycler()
        htmlAdapter = GiftVariantsAdapter((activity as ProductScreenActivity), variants, this)

        recyclerview_variants.adapter = htmlAdapter

        val selectedItem = variants?.firstOrNull {
            it.isSelected == true
        }

        selectVariant2(selectedItem)
        showOffers(selectedItem)


        setSelectedVariantKey(product?.handle)
    }

    // An empty or null id hides the video block. Otherwise the player is registered as a lifecycle
    // observer so it follows this fragment's lifecycle, and onDestroyView releases it.
    fun setupYouTubeVideo(videoId: String?) {
        if (!videoId.isNullOrEmpty()) {
            lifecycle.addObserver(fragmentProductBinding.productContent.youtubePlayerView)
            fragmentProductBinding.productContent.youtubePlayerView?.addYouTubePlayerListener(
                object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        // Both video events are sent when the player reports ready, before the
                        // user presses play.
                        EventTracker.trackVideoView(activity as Context, categoryName, productHandle)
                        AnalyticsEvents.logVideoPlayed(activity as Context, categoryName, productHandle)
                        // Load the video but leave it paused until the user plays it
                        youTubePlayer.loadVideo(videoId.toString(), 0.0f)
                        youTubePlayer.pause()
                    }
                })
            return
        }
        layout_you_tube.visibility = View.GONE
        youtube_player_view.visibility = View.GONE
    }

    fun getSimilarProductsById(productId: String?) {
        val activity = requireActivity()
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                productViewModel.getSimilarProductsById(activity, productId)
            }
        }
        httpHandler.start()
    }

    // Handles an add-to-cart request for a variant. A non-null variant must be in stock: with
    // threshold 0, quantity 0 and no dispatch date shows the out-of-stock message and stops, while
    // quantity 5 passes. A null quantity counts as out of stock even when a dispatch date is set,
    // and a null variant skips the check. The kind then picks the payload; kinds other than
    // single, swatches and gift card do nothing more.
    override fun onVariantSelected(kind: Int?, product: Product?, variants: Variants?) {
        if (variants != null) {
            var inStock = false

            // Out of stock unless the quantity is above the threshold or a dispatch date is set
            if(variants.inventory_quantity != null){
                    inStock = true
                    if(variants.inventory_quantity?.toInt()!! <= stockThreshold && variants.dispatch_date.isNullOrEmpty()){
                            inStock = false
                    }
            }

            if(!inStock){
                val addToCartButton = requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)
                Snackbar.make(addToCartButton, resources.getString(R.string.title_out_of_stock_cart_screen), Snackbar.LENGTH_LONG).show()
                return
            }

            // The collection id is saved only after the stock check passes, so a rejected add
            // leaves the stored value unchanged.
            cartId?.let {
                FreshchatRestorer.saveCollectionId(
                    requireContext(),
                    it
                )
            }
        }

        // The single product is rebound first so that singleProduct carries this product's first
        // variant before it is sent.
        if (kind == ProductKind.singleProductType) {
            bindProduct(product)
            addSingleProductToCart(singleProduct)
        } else if (kind == ProductKind.swatchesType) {
            // The swatch payload exists only after a shade has been selected through
            // selectVariant; before that the user is asked to pick one.
            if (productWithSwatches != null) {

                productWithSwatches?.let { addProductWithSwatchesToCart(it) }
            } else {
                val addToCartButton = requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)
                Snackbar.make(addToCartButton, resources.getString(R.string.title_pick_a_variant), Snackbar.LENGTH_LONG).show()
            }
        } else if (kind == ProductKind.giftCardType) {
                // Gift cards need a valid recipient form. When the options object already exists,
                // updateGiftCardDetails rewrites the one attached to the payload in place, so the
                // latest name and email go out with it.
                if(loadingController?.validate() == true) {
                    if (productWithGiftCard != null) {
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

    // Registers this fragment with the update builder. onUpdateNeeded is how stockThreshold gets
    // its remote value; until it runs, stock checks use 0. The wishlist is fetched only for a
    // stored user.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        val updateBuilder = AppUpdateBuilderFactory().createBuilder(requireActivity())
        updateBuilder.setUpdateNeededListener(this)
        updateBuilder.checkForUpdate()
        val user = FreshchatRestorer.getUserObject(requireContext())

        if (user != null) {
            callWishlist()
        }
    }

    // The cart item's action view holds the badge. Clicks anywhere on that action view go to
    // onClick, which routes them by the action view's id.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_product_screen, menu)
        val menuItem = menu.findItem(R.id.navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(menuItem)
        cartBadgeView = actionView.findViewById<View>(R.id.cart_badge) as TextView
        cartBadgeView!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        // The badge exists only once the menu is inflated, so the bag count is asked for here.
        initCartQuantity(CartQuantity())
        actionView.setOnClickListener(this)
    }

    // The binding is inflated without attaching to the container, because the fragment manager
    // attaches the returned root. The synthetic view properties used elsewhere resolve against
    // this root once it is returned. For a stored user the wishlist is requested here as well.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val user = FreshchatRestorer.getUserObject(requireContext())

        if (user != null) {
            callWishlist()

        }
        fragmentProductBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_product, container, false)
        return fragmentProductBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    // The share item builds its link from the current handle, which the selection helpers may have
    // changed to a variant's handle, and sends the product, variant, price and type along. It then
    // falls through to super, so the item is not reported as consumed.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                return true
            }

            R.id.navigation_share -> {
                selectedSize = "https://store.example/products/" + handle
                NavigationHelper.shareProduct(
                    activity?.getString(R.string.title_share_product) + selectedSize, fragmentProductBinding.product?.id.toString(),
                    activity as AppCompatActivity, fragmentProductBinding.product?.title, fragmentProductBinding.variants?.title,Constants.SUGAR_TYPE.getSugarTypeName(fragmentProductBinding.product?.sugar_type),
                    fragmentProductBinding.product?.price,
                    fragmentProductBinding.product?.product_type
                )
                AnalyticsEventDispatcher.trackShareProductWishList(
                    activity as AppCompatActivity,
                    fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type
                )
                WebEngageTracker.sharePageEvent(
                    activity as AppCompatActivity,
                    fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type
                )
            }
            // The onDeviceIdReady branch asks the user to log in for the wishlist. The
            // onUserSession branch opens the wishlist screen for a result.
            R.id.navigation_wishList -> {
                SessionManager.restoreSession(activity as AppCompatActivity,
                    object : SessionCallback {

                        override fun onDeviceIdReady(deviceId: String?) {
                            ClickDialog.show(
                                activity as AppCompatActivity,
                                resources.getString(R.string.title_login_for_wishlist)
                            )
                            ClickDialog.addPositiveButton(
                                WishlistLoginListener(
                                    this@ProductFragment
                                )
                            )
                            ClickDialog.addNegativeButton(DismissClickListener())
                        }

                        override fun onUserSession(userId: String?) {
                            NavigationHelper.openWishlist(
                                activity as AppCompatActivity,
                                Constants.RequestCode.ProductScreenActivity
                            )

                        }
                    }
                )

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    // A null pair makes no request, and the response is not observed here.
    fun removeWishList(wishListProduct: WishList?, view: View?) {
        if (wishListProduct != null) {
            val sugarHttpHandler = object : SugarHttpHandler(activity) {
                override fun execute() {
                    productViewModel.removeWishList(wishListProduct)
                }
            }
            sugarHttpHandler.start()

        }
    }

    // Subscribes the logged-in user to a notification for the product, otherwise asks to log in.
    override fun onVariantDeselected(position: Int?, product: Product?, variant: Variants?) {
        val user = FreshchatRestorer.getUserObject(requireActivity() as AppCompatActivity)
        if (user != null) {

            // The notify request pairs the product with the stored user's email and the variant
            // title.
            val notifyProduct = NotifyProduct(
                product?.title,
                product?.handle,
                product?.id,
                user.email,
                variant?.title
            )
            object : SugarHttpHandler(this@ProductFragment.requireActivity()) {
                override fun execute() {
                    // notifyMe may return null; then nothing is observed and no message is shown.
                    this@ProductFragment.productViewModel.notifyMe(notifyProduct)?.let {
                        // The fragment's view is the lifecycle owner here, so the observer lives as
                        // long as the fragment's view.
                        it.observe(
                            this@ProductFragment.viewLifecycleOwner,
                            object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
                                (this@ProductFragment.activity as AppCompatActivity?)!!, this
                            ) {

                                // Both outcomes show the server's message through the notify-me
                                // button's parent; only success also sends the four notify events.
                                override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
                                    super.responseIsOkWithFailFromSugarServer()
                                    val snackbar =
                                        Snackbar.make(this@ProductFragment.button_notify_me, response?.message.toString(), Snackbar.LENGTH_LONG)
                                    snackbar.show()
                                }

                                override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                                    super.responseIsOkWithSuccessFromSugarServer()
                                    val snackbar =
                                        Snackbar.make(this@ProductFragment.button_notify_me, response?.message.toString(), Snackbar.LENGTH_LONG)
                                    snackbar.show()

                                    WebEngageTracker.oosNotificationEvent(
                                        this@ProductFragment.requireActivity(),
                                        "product_detail_screen", product?.title,variant?.title
                                    )
                                    AnalyticsEventDispatcher.trackEvent(
                                        this@ProductFragment.requireActivity(),
                                        "product_detail_screen", product?.title,variant?.title
                                    )

                                    // These two collection-screen events describe the product's
                                    // first variant, not the variant passed in.
                                    AnalyticsEventDispatcher.trackLongEvent(appCompatActivity,"product_collection_screen",product?.title
                                        ,product?.variants?.get(0)?.title,product?.id,product?.product_type
                                        ,product?.image.toString(),
                                        product?.variants?.get(0)?.price)

                                    WebEngageTracker.notifyMeEvent(
                                        appCompatActivity,"product_collection_screen",product?.title
                                        ,product?.variants?.get(0)?.title,product?.id,product?.product_type
                                        ,product?.image.toString(),
                                        product?.variants?.get(0)?.price)

                                }
                            })
                    }
                }
            }.start()
        } else {
            // Guests get a login prompt. Accepting opens login with the source set to my accounts
            // and closes the dialog; declining only closes it.
            ClickDialog.show(
                (activity as AppCompatActivity?)!!,
                resources.getString((R.string.title_login_for_notify_me))
            )
            ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
                override fun onClick(view: View) {
                    val bundle = Bundle()
                    bundle.putString(Constants.Source_Screen_Name, "my accounts")
                    NavigationHelper.openLogin(
                        (activity as AppCompatActivity?)!!,
                        null,
                        bundle
                    )


                    ClickDialog.dismiss()
                }
            })
            ClickDialog.addNegativeButton(object : ClickDialog.DialogClickListener {
                override fun onClick(view: View) {
                    ClickDialog.dismiss()
                }
            })

        }
    }

    fun getViewModel2(): ProductScreenViewModel {
        return chooseProductViewModel
    }

    fun setProductId(productId: Long?) {
        productId2 = productId
    }

    // Starts the address fetch for this customer id; nothing here observes the result.
    fun getCustomerAddress(customerId: String?) {
        val httpHandler = object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                accountViewModel.fetchAddresses(customerId)
            }
        }
        httpHandler.start()
    }

    // Matches a URL against the product's images through Image equality. Returns null only when
    // the product or its image list is null, and -1 when the URL is not in the list.
    fun indexOfImage(url: String?): Int? {
        return product?.images?.indexOf(Image((url)))
    }

    // The adapter and its spacing decoration are created only for the first non-empty list. Later
    // calls change only visibility, so the first list, with the product title and type given
    // alongside it, stays shown. An empty or null list hides the section.
    public fun setHtmlBodies(htmls : ArrayList<HtmlBody>?){
        if(htmls != null && htmls.isNotEmpty()){
            if(recycler_view_html.adapter == null){
            recycler_view_html.adapter =
                HtmlBodyAdapter(
                    htmls,
                    requireContext(), fragmentProductBinding.product?.title,fragmentProductBinding.product?.product_type
                )
            recycler_view_html.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

                recycler_view_html.addItemDecoration(HtmlSpacingDecoration())
        }
            recycler_view_html.visibility = View.VISIBLE
        }else {
            recycler_view_html.visibility  = View.GONE
        }
    }

    // A blank value leaves the threshold as it was, and asLong throws for a value that is not a
    // number. The new threshold is not applied to buttons already drawn; it affects only the next
    // stock check.
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val outOfStockText =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (outOfStockText.asString() != null) {
            if (outOfStockText.asString().trim().isNotEmpty()) {
                stockThreshold = outOfStockText.asLong()
            }
        }
    }

    // For a variant with 3 offers, the list, header and title show, and so does the show-more
    // link; with 1 offer the link stays hidden. An empty but non-null list shows the section
    // without the link. A null list is still handed to the existing adapter before the whole
    // section is hidden.
    fun showOffers(selectedVariant: Variants?) {

        if (selectedVariant?.offers != null) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).visibility =
                View.VISIBLE
            // The offers adapter is created on the first call that has offers and is then reused
            // for later variants. The section header and title are made visible on every call
            // that has offers.
            requireView().findViewById<ConstraintLayout>(R.id.layout_offers).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtview_offers).visibility =
                View.VISIBLE
            if (expandableOffers == null) {
                expandableOffers = ProductOffersAdapter(this)
            }
            expandableOffers?.setVariants(selectedVariant)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).adapter =
                expandableOffers

            val offersCount = selectedVariant.offers?.size
            if (offersCount != null && offersCount > 1) {
                requireView().findViewById<TextView>(R.id.txtview_show_more).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.txtview_show_more).visibility =
                    View.GONE
            }
        } else {
            expandableOffers?.setVariants(selectedVariant)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).adapter =
                expandableOffers
            requireView().findViewById<ConstraintLayout>(R.id.layout_offers).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.txtview_offers).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.txtview_show_more).visibility =
                View.GONE
        }
    }

    // Nothing happens when the update check fails, so stockThreshold keeps its current value.
    override fun onFailure() {
    }

    fun String?.toDoubleOrNull(): Double? {
        return if (this == null || this.trim().isEmpty()) {
            null
        } else {
            try {
                this.toDouble()
            } catch (e: NumberFormatException) {
                null
            }
        }
    }

    fun bindVariants(selectedVariant: Variants?) {
        fragmentProductBinding.variants = selectedVariant
    }

    // The photo strip gets a new adapter on each call that has photos, but its spacing decoration
    // is added only when none exists yet. The review list adapter is created once, so later calls
    // keep the first reviews. A list of zero reviews hides the section, and so does a null list.
    fun bindProductDetails(product: Product?) {

        val images: ArrayList<ImageWithReview>? = product?.rating?.images
        if (images != null && images.size > 0) {
            fragmentProductBinding.productContent.imageList.adapter =
                ProductReviewImagesAdapter(images, requireActivity() as AppCompatActivity, this)
            fragmentProductBinding.productContent.imageList.layoutManager =
                LinearLayoutManager(
                    requireActivity() as AppCompatActivity,
                    HORIZONTAL,
                    false
                )

            if (fragmentProductBinding.productContent.imageList.itemDecorationCount == 0) {
                fragmentProductBinding.productContent.imageList.addItemDecoration(RightSpacingDecorationAlt())
            }

            fragmentProductBinding.productContent.imageSection.visibility = VISIBLE
        }

        val reviews: ArrayList<CustomerReview>? = product?.rating?.reviews
        if (reviews != null) {
            if (fragmentProductBinding.productContent.reviewList.adapter == null) {
                fragmentProductBinding.productContent.reviewList.adapter =
                    ReviewAdapter(
                        reviews,
                        requireActivity() as AppCompatActivity,
                        this
                    )
                fragmentProductBinding.productContent.reviewList.layoutManager = LinearLayoutManager(
                    requireActivity() as AppCompatActivity,
                    VERTICAL,
                    false
                )

                if (reviews.size > 0) {
                    fragmentProductBinding.productContent!!.reviewList.addItemDecoration(BottomSpacingDecoration())

                    fragmentProductBinding.productContent.reviewList.visibility = VISIBLE
                    fragmentProductBinding.productContent.reviewTitle.visibility = VISIBLE
                } else {
                    fragmentProductBinding.productContent.reviewSection.visibility = GONE
                }
            }
        } else {
            fragmentProductBinding.productContent.reviewSection.visibility = GONE
        }
    }

    // Rebuilds the option kit from the clicked variant and swaps the option back into the list.
    inner class ChooseProductHolder(val itemView: View) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()

            // Reads the variant and index that the option-variant click branch in onClick tags
            // onto the choose-product list. Both are null before any such click.
            val variants =
                (view?.findViewById<RecyclerView>(R.id.recyclerview_chooseProduct)
                    ?.getTag(R.string.tag_clicked_variants)) as? Variants
            // The kit is rebuilt from the clicked variant, using its first image or null when it
            // has none.
            val kit = ProductOptionsKit(
                variants?.title,
                variants?.product_id,
                variants?.id,
                (if (variants?.images != null && variants?.images?.size!! > 0) variants.images?.get(
                    0
                ) else null) as String?,
                variants?.parent_title,
                variants?.inventory_quantity
            )
            val sugarOptions =
                itemView.getTag(R.string.tag_sugar_options) as? SugarOptions
            val productOptionsAdapter =
                (requireView().findViewById<RecyclerView>(R.id.recyclerview_chooseProduct)
                    .adapter as SugarOptionsAdapter?)
            val index =
                (requireView().findViewById<RecyclerView>(R.id.recyclerview_chooseProduct)
                    .getTag(R.string.tag_index)) as? Int
            println("Index : $productOptionsAdapter")
            // Without an index tag nothing changes. Otherwise the option at that index is replaced
            // by the item view's options carrying the new kit, and the whole list is redrawn.
            if (index != null) {
                productOptionsAdapter?.options?.removeAt(index)
                sugarOptions?.product_options_kit = kit
                if (sugarOptions != null && productOptionsAdapter != null) {
                    productOptionsAdapter.options?.add(index, sugarOptions)
                }
                productOptionsAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun onMessageReceived(message: String?) {}

    // The customers' review photos: the first three open the slider at that photo, the count after
    // the strip opens all of them. The rating counts fill the breakdown.
    fun onRatingLoaded(rating: RatingResponse) {
        reviewImages = rating.resbody?.allImageData
        // A null image list is drawn as empty, which hides the photo block.
        loadProductImages(reviewImages ?: arrayListOf())
        // The breakdown is drawn only when stats exist; a missing count or average falls back to 0
        // or 0.0.
        rating.resbody?.reviewStats?.let { bindReviews(rating.resbody?.count ?: 0, rating.resbody?.average ?: 0.0, it) }
        // Listeners are attached only once the response arrives. In onClick, the first three ids
        // index into reviewImages, and the count opens all reviews.
        for (id in listOf(R.id.review_image_view_1, R.id.image_view_2, R.id.image_view_3, R.id.textview_image_more_count)) {
            requireView().findViewById<View>(id).setOnClickListener(this)
        }
    }

    fun onDataReset() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the player when the fragment's view is destroyed frees it once the screen is
        // finished with it.
        fragmentProductBinding.productContent.youtubePlayerView?.release()
    }

    fun addProductWithSwatchesToCart(productWithSwatches: ProductWithSwatches) {

        SwatchesAddToCartHandler(this, productWithSwatches, activity)
                .start()
    }

    // Tags the option variant on the choose-product button and shows that variant's images from
    // the first page. The dots follow its image count.
    fun showVariantImages(variant: Variants?) {
        val variantPurchaseButton = requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)

        variantPurchaseButton.setTag(R.string.tag_clicked_variants, variant)

        if (reviewAdapter != null) {
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
            viewPager.currentItem = 0

            updatePageIndicatorCount(variant?.images?.size)

            reviewAdapter?.setProducts(variant?.images)
        }
        updateVariantPrices(fragmentProductBinding.variants)
    }

    // A null payload makes no request.
    fun addSingleProductToCart(singleProduct: SingleProduct?) {
        if (singleProduct != null) {
            AddSingleProductToCartHandler(this, singleProduct, activity) .start()
        }
    }

    // Main shade selection path, in order: store and bind the variant, update the swatch payload
    // and review tags through selectVariant, and tag it on the all-shades link and the
    // choose-product button. It then restarts the pager on the variant's images, marks it in the
    // list, and sets the stock buttons and prices. The stock step passes 1 as the type, so a
    // pre-order shade uses button_choose_product_prepaid.
    fun setSelectedVariant(variant: Variants?) {
        selectedVariant = variant
        fragmentProductBinding.variants = variant
        selectVariant(variant)

        val viewAllSwatchesView = requireView().findViewById<TextView>(R.id.textview_all_shades)
        // The all-shades click reads this tag to open the picker at the current shade.
        viewAllSwatchesView.setTag(R.string.tag_clicked_variants, variant)

        val variantPurchaseButton = requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
        variantPurchaseButton.setTag(R.string.tag_clicked_variants, variant)

        if (reviewAdapter != null) {
            val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
            viewPager.currentItem = 0

            updatePageIndicatorCount(variant?.images?.size)

            reviewAdapter?.setProducts(variant?.images)
        }

        // A null variant is passed as the text "null". Whichever adapter sits on the variants
        // list, grid or shade list, is redrawn.
        optionsAdapter?.setSelectedVariantId(variant?.id.toString())
        val recyclerViewVariants = requireView().findViewById<RecyclerView>(R.id.recyclerview_variants)
        val adapter = recyclerViewVariants.adapter
        adapter?.notifyDataSetChanged()

        bindVariants(variant)
        updateStockButtonsVariant(variant, 1)
        updateVariantPrices(variant)
    }

    fun addToWishList(product: WishList?, view: View?) {
        AddToWishListHandler(this, product, activity).start()
    }

    fun postRecentlyViewedProduct(handle: String, imageUrl: String, productTitle: String) {
        PostRecentlyViewedProductHandler(this, handle, imageUrl, productTitle, requireActivity()).start()
    }

    fun callWishlist() {
        CallWishlistHandler(this, activity).start()
    }

    fun recentSingleProductAddToCart(singleProduct: SingleProduct?, recentlyProduct: RecentlyViewedProduct?) {
        // Nothing is sent when the payload is null.
        singleProduct?.let { it -> RecentSingleProductAddToCartHandler(this, it, recentlyProduct, activity).start() }
    }

    // Runs once the view exists. It makes the toolbar the action bar with an up arrow, reads the
    // arguments, and sizes the pager to the screen height divided by 2.5, so a 2400 px screen
    // gives a 960 px pager. It then builds the query maps, wires the views, starts the address,
    // product, similar-product, rating and update requests, and finally registers the LiveData
    // observers.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = this.activity as ProductScreenActivity
        activity.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        handle = arguments?.getString(Constants.Bundle.Handle)
        // cartId stays null when the collection id key is missing. Bundle.getLong returns 0 for a
        // missing key, so productId below is 0 rather than null whenever arguments exist.
        cartId = arguments?.takeIf { it.containsKey(Constants.Collection_ID) }?.getLong(Constants.Collection_ID)

        val  id = arguments?.getString("id")
        val productId = arguments?.getString(Constants.Bundle.Product_Id)
        this.productId = arguments?.getLong(Constants.Bundle.Variant_ID)
        val metrics = context?.resources?.displayMetrics
        val heightPixel = metrics?.heightPixels
        val size = (heightPixel!! / 2.5).toInt()
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
        val params = viewPager.layoutParams
        params.height = size
        title = arguments?.getString(Constants.Source_Screen_Name)
        collectionName = arguments?.getString(Constants.Collection_Name)

        // Opened by handle for a signed-in customer, ratingCounts holds handle and customerId.
        // Opened by id only, it holds id and customerId.
        if (handle != null) ratingCounts["handle"] = handle.toString()
        if (id != null) ratingCounts["id"] = id.toString()
        if (!SessionManager.getSessionId().isNullOrBlank()) {
            ratingCounts["customerId"] = SessionManager.getSessionId().toString()
        }

        // The view model is set on the binding before any binder runs, since the gift-card and
        // single-product steps reach its LiveData through the binding.
        fragmentProductBinding.viewModel= viewModel
        initViews()

        // Addresses are fetched only when a session id is stored.
        FreshchatRestorer.getSessionId(requireContext())?.let { getCustomerAddress(it) }
        initProductWithHandle(ratingCounts, handle)

        // The handle property is mutable, so it cannot be smart-cast and is unwrapped with !!.
        // Without a handle, similar products are looked up by the id argument.
        if (handle != null) {
            getSimilarProducts(handle!!)
        } else {
            getSimilarProductsById(id)
        }

        val customerId = SessionManager.getSessionId()
        val deviceId = SessionManager.readAndroidId(this.activity as Context)
        Log.d("customer_id", customerId.toString())
        Log.d("device_id", deviceId.toString())
        Log.d("handle", handle.toString())

        // toString on null gives "null", so a missing handle is put in as that text. limit and
        // page are always 20 and 1.
        extraParams["handle"] = handle.toString()
        if (id != null) extraParams["product_id"] = id.toString()
        if (customerId != null) extraParams["customer_id"] = customerId.toString()
        extraParams["limit"] = "20"
        extraParams["page"] = "1"

        getRatingCounts(extraParams)

        AppUpdateBuilderFactory().createBuilder(requireActivity()).setUpdateNeededListener(this).checkForUpdate()

        // LiveData hands its latest value to a newly active observer, so values set before these
        // observers are registered are still delivered. The observers use the view's lifecycle:
        // they stop when the view is destroyed, and a recreated view registers fresh ones.
        productLiveData.observe(viewLifecycleOwner) { onProductLoaded(it) }
        viewModel.selectedImage.observe(viewLifecycleOwner) { onImageHandleChanged(it) }
        variantLiveData.observe(viewLifecycleOwner) { onVariantChanged(it) }
        viewModel.noSwatchError.observe(viewLifecycleOwner) { showSwatchError(it) }
        viewModel.noPriceError.observe(viewLifecycleOwner) { showPriceError(it) }
        viewModel.similarProducts.observe(viewLifecycleOwner) { setSimilarProducts(it); showSimilarProducts(it) }
        viewModel.recentlyViewedProducts.observe(viewLifecycleOwner) { recentlyViewedProducts = it; showRecentlyViewed(it) }
    }

    // After a review screen returns OK, the content is hidden and the product is requested again
    // with the same query map.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.Review) {
            val layout_content = requireView().findViewById<ConstraintLayout>(R.id.layout_content)
            layout_content.visibility = View.GONE
            initProductWithHandle(ratingCounts, handle)
        }
        // The shade picked in the shade picker becomes the page's selection, and its bag count
        // the badge's.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.RequestCode) {
            val variant = data?.getParcelableExtra<Variants>(Constants.Intent.Clicked_Variant)
            // The returned variant is a copy unparcelled from the intent, so the matching object
            // from the product's own list is selected instead. That keeps isSelected and the
            // wishlist flags on the objects the lists show. An id with no match changes nothing,
            // but the badge is still updated.
            val picked = product?.variants?.firstOrNull { it.id == variant?.id }
            if (picked != null) variantLiveData.value = picked
            updateQuantityBadge(data?.getDoubleExtra(Constants.Intent.Bag_Quantity, 0.0))
        }
    }

    // Routes clicks from the product screen's views by their id.
    override fun onClick(c: View?) {
        if (c == null) return
        when (c.id) {
            // Opens the photo slider at the first review photo with the full list. The toolbar
            // title, or Product when it is null, titles the slider.
            R.id.review_image_view_1 -> {
                val selectedImageReview: String?
                val allImageReviews: ArrayList<String>?
                selectedImageReview = reviewImages!![0]
                allImageReviews = reviewImages

                val bundle = Bundle()

                toolbar.title?.let {
                    bundle.putString(Constants.Bundle.Title, it.toString())
                } ?: run {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putString(Constants.Bundle.SelectedImageReview, selectedImageReview)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, allImageReviews)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Same as the first slot, starting at the second photo.
            R.id.image_view_2 -> {
                val selectedImageReview: String?
                val allImageReviews: ArrayList<String>?
                selectedImageReview = reviewImages!![1]
                allImageReviews = reviewImages

                val bundle = Bundle()

                toolbar.title?.let {
                    bundle.putString(Constants.Bundle.Title, it.toString())
                } ?: run {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putString(Constants.Bundle.SelectedImageReview, selectedImageReview)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, allImageReviews)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)

            }

            // Same as the first slot, starting at the third photo.
            R.id.image_view_3 -> {
                val selectedImageReview: String?
                val allImageReviews: ArrayList<String>?
                selectedImageReview = reviewImages!![2]
                allImageReviews = reviewImages

                val bundle = Bundle()

                toolbar.title?.let {
                    bundle.putString(Constants.Bundle.Title, it.toString())
                } ?: run {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putString(Constants.Bundle.SelectedImageReview, selectedImageReview)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, allImageReviews)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // The clicked review photo and the full list come from tags on the clicked view and go
            // as parcelables to the image review screen.
            R.id.other_customer_image_product -> {
                val otherCustomerReview =
                        c.getTag(R.string.tag_other_customer_review) as ImageWithReview?
                val allOtherCustomerReview =
                        c.getTag(R.string.tag_all_other_customer_review) as ArrayList<ImageWithReview>?
                val bundle = Bundle()

                toolbar.title?.let {
                    bundle.putString(Constants.Bundle.Title, it.toString())
                } ?: run {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putParcelable(Constants.Bundle.SelectedImageReview, otherCustomerReview)
                bundle.putParcelableArrayList(
                        Constants.Bundle.AllImageReview,
                        allOtherCustomerReview
                )
                NavigationHelper.openImageReview(requireActivity() as AppCompatActivity, bundle)

            }

            // Opens all reviews for a result with the Review request code, so an OK result reloads
            // the product in onActivityResult.
            R.id.textview_image_more_count -> {
                val bundle = Bundle()
                product?.id?.let {
                    bundle.putLong(Constants.Bundle.Product_Id, it)
                }
                productScreenResponse?.resbody?.sugar_type?.let { bundle.putInt(Constants.Bundle.SugarType, it.toInt()) }
                bundle.putString(Constants.Bundle.Title, productScreenResponse?.resbody?.title)

                NavigationHelper.openReview(this, bundle, Constants.RequestCode.Review)
            }

            // "All shades" opens the shade picker at the variant tagged on it, with the product
            // handed over in ProductHolder; the picked shade comes back in onActivityResult.
            R.id.textview_all_shades -> {
                SwatchesShadeActivity.ProductHolder.product = product
                val intent = Intent(activity as AppCompatActivity, SwatchesShadeActivity::class.java)
                intent.putExtra(Constants.Activity.ActivityName, Constants.Activity.ProductScreenActivity)
                intent.putExtra(Constants.Intent.Clicked_Variant, c.getTag(R.string.tag_clicked_variants) as Variants?)
                cartBadgeView?.text?.toString()?.toDoubleOrNull()?.let { intent.putExtra(Constants.Intent.Bag_Quantity, it) }
                startActivityForResult(intent, Constants.RequestCode.RequestCode)
            }

            // The reviews link opens the product's reviews.
            R.id.text_view_reviews_link -> {
                val intent = Intent(activity as AppCompatActivity, AllReviewActivity::class.java)
                intent.putExtra(Constants.Bundle.Product, productScreenResponse?.resbody)
                startActivityForResult(intent, Constants.RequestCode.Review)
            }

            // Opens the write-review screen with the review request, product, variant and share
            // link taken from tags and fields. A missing or wrong variant tag makes the cast
            // throw; the catch prints the trace and no screen opens. The badge count goes along
            // only when the badge has text.
            2131363985 -> {
                try {
                    val bundle = Bundle()
                    val review = c.getTag(R.string.tag_review) as ReviewRequest?
                    val variants = c.getTag(R.string.tag_variant) as Variants
                    bundle.putParcelable(Constants.Bundle.Review, review)
                    bundle.putParcelable(Constants.Bundle.Product, productScreenResponse?.resbody)
                    bundle.putParcelable(Constants.Bundle.Variant, variants)
                    bundle.putString(Constants.Bundle.SHARE_NAV_URL, shareNavUrl)
                    bundle.putString(Constants.Bundle.Title, productScreenResponse?.resbody?.title)
                    bundle.putString(Constants.Bundle.ImageSrc, productScreenResponse?.resbody?.image?.src)
                    productScreenResponse?.resbody?.id?.let {
                        bundle.putLong(Constants.Bundle.Product_Id, it.toLong())
                    }
                    productScreenResponse?.resbody?.sugar_type?.let {
                        bundle.putInt(Constants.Bundle.SugarType, it.toInt())
                    }
                    if (cartBadgeView?.text?.toString()?.isNotEmpty() == true) {
                        bundle.putInt(Constants.Bundle.Bag_Quantity, cartBadgeView?.text.toString().toInt())
                    }
                    NavigationHelper.openWriteReview(this, bundle, Constants.RequestCode.Review)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.textview_write_review -> {
                SessionManager.restoreSession(activity as AppCompatActivity, object : SessionCallback {
                    override fun onUserSession(message: String?) {
                        val sugarHttpHandler = object : SugarHttpHandler() {
                            override fun execute() {
                            }
                        }
                        sugarHttpHandler.start()
                    }

                    override fun onDeviceIdReady(message: String?) {
                        val appCompatActivity = activity as AppCompatActivity
                        val string = resources.getString(R.string.title_login_for_review)
                        ClickDialog.show(appCompatActivity, string)
                        ClickDialog.addPositiveButton({ })
                        ClickDialog.addNegativeButton({ })
                    }
                })
            }

            // Kit add to cart. Every option must carry a kit; the titles of options still without
            // one are collected, and any such title blocks the request with the pick-a-variant
            // message. For options [A with kit, B without], the list holds B's title and nothing
            // is sent. When all kits are set and the bound variant is in stock, the kits go out
            // with the product id and its first variant id.
            2131362010 -> {
                val sugarOptions = recyclerview_chooseProduct.adapter as? SugarOptionsAdapter
                sugarOptions?.options?.let { optionsList ->
                    val options = optionsList.filter { it.product_options_kit == null }

                    val optionsName = options.map { it.title }

                    if (optionsName.isEmpty()) {
                        val product = fragmentProductBinding.product

                        if (isInStock(fragmentProductBinding.variants)) {
                            val kitOptions = ArrayList(optionsList.map { it.product_options_kit })
                            val productId = product?.id
                            val variantId = product?.variants?.get(0)?.id
                            val productWithKit = ProductWithKit(productId, variantId, null, null, kitOptions, quantity, 0)
                            quantity?.let { FreshchatRestorer.saveCollectionId(requireContext(), it) }

                            initWebServiceCallProductWithSelection(productWithKit)
                        } else {
                            Snackbar.make(button_choose_product_add_to_cart, resources.getString(R.string.title_out_of_stock_build_your_own_box), Snackbar.LENGTH_LONG).show()
                        }

                    } else {
                        Snackbar.make(button_choose_product_add_to_cart, resources.getString(R.string.title_pick_a_variant), Snackbar.LENGTH_LONG).show()
                    }
                }
            }

            // Same kit flow as the branch above. This payload omits the last constructor argument,
            // so ProductWithKit's default is used for it.
            2131362013 -> {
                val sugarOptions = recyclerview_chooseProduct.adapter as? SugarOptionsAdapter
                sugarOptions?.options?.let { optionsList ->
                    val options = optionsList.filter { it.product_options_kit == null }

                    val optionsName = options.map { it.title }

                    if (optionsName.isEmpty()) {
                        val product = fragmentProductBinding.product

                        if (isInStock(fragmentProductBinding.variants)) {
                            val kitOptions = ArrayList(optionsList.map { it.product_options_kit })
                            val productId = product?.id
                            val variantId = product?.variants?.get(0)?.id
                            val productWithKit = ProductWithKit(productId, variantId, null, null, kitOptions, quantity)
                            quantity?.let { FreshchatRestorer.saveCollectionId(requireContext(), it) }

                            initWebServiceCallProductWithSelection(productWithKit)
                        } else {
                            Snackbar.make(button_choose_product_add_to_cart, resources.getString(R.string.title_out_of_stock_build_your_own_box), Snackbar.LENGTH_LONG).show()
                        }

                    } else {
                        Snackbar.make(button_choose_product_add_to_cart, resources.getString(R.string.title_pick_a_variant), Snackbar.LENGTH_LONG).show()
                    }
                }
            }

            // A variant chosen inside an option is tagged with its index onto the choose-product
            // list, where ChooseProductHolder reads it. The option's own adapter, taken from the
            // view's plain tag, marks the variant, and the pager switches to that variant's
            // images.
            2131362183 -> {
                val variants = c.getTag(R.string.tag_clicked_variants) as? Variants
                val variantSelectAdapter = c.tag as VariantSelectAdapter?
                variantSelectAdapter?.setVariantId(variants?.id.toString())
                recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, variants)
                val clickedIndex = c.getTag(R.string.tag_index) as? Int
                recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, variants)
                recyclerview_chooseProduct.setTag(R.string.tag_index, clickedIndex)
                variantSelectAdapter?.notifyDataSetChanged()
                showVariantImages(variants)
            }

            R.id.snackbar_action -> {
                NavigationHelper.openCart(activity as ProductScreenActivity, Constants.Activity.ProductScreenActivity)
            }

            // Shade tile click. Runs the full selection path, reloads the wishlist icon and the
            // offers, and makes the shade's handle the share handle.
            2131362184 -> {
                val variant = c.getTag(R.string.tag_variant) as Variants
                setSelectedVariant(variant)
                updateWishList(variant, product)
                this.checkWishlistStatus(variant)
                this.showOffers(variant)
                this.setSelectedVariantKey(variant.handle)
            }

            // Gift variant tile click. Goes through selectVariant2 and keeps the product handle
            // for sharing.
            R.id.constraintlayout_gift_card_variants -> {
                val variant = c.getTag(R.string.tag_gift_variant) as Variants
                selectVariant2(variant)
                updateWishList(variant, product)
                this.checkWishlistStatus(variant)
                this.showOffers(variant)
                this.setSelectedVariantKey(product?.handle)
            }

            2131362193 -> {
                EventTracker2.logCart(activity as Context)
                NavigationHelper.openCart(activity as ProductScreenActivity, Constants.Activity.ProductScreenActivity)
            }

            // The label shows what the next tap will do. When the list is expanded the label
            // becomes more and toggle collapses it; otherwise it becomes less and toggle expands
            // it. Both cases send the same section-expanded events.
            2131363984 -> {
                if (expandableOffers?.isExpanded() == true) {
                    txtview_show_more.text = txtview_show_more.resources.getString(R.string.more)
                    AnalyticsEvents.logProductSectionExpanded(
                            requireContext(),
                            resources.getString(R.string.title_available_offers),
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.product?.product_type
                    )
                    AnalyticsEventDispatcher.trackProductSectionExpanded(
                            activity as ProductScreenActivity,
                            resources.getString(R.string.title_available_offers),
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.product?.product_type
                    )
                } else {
                    txtview_show_more.text = txtview_show_more.resources.getString(R.string.less)
                    AnalyticsEvents.logProductSectionExpanded(
                            requireContext(),
                            resources.getString(R.string.title_available_offers),
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.product?.product_type
                    )
                    AnalyticsEventDispatcher.trackProductSectionExpanded(
                            activity as ProductScreenActivity,
                            resources.getString(R.string.title_available_offers),
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.product?.product_type
                    )
                }
                expandableOffers?.toggle()
            }

            // The pincode must be exactly six characters. Any other length shows the error text in
            // the message web view, and six characters go to the pincode request. Only the length
            // is checked, so six letters also pass.
            R.id.button_submit -> {
                AnalyticsEventDispatcher.trackEddCheck(requireActivity(), "product_detail_screen")

                if (editext_pincode.text?.length != 6) {
                    textview_pincode_message.settings.javaScriptEnabled = true
                    textview_pincode_message.loadDataWithBaseURL(
                            null,
                            textinput_pincode.resources.getString(R.string.title_pincode_should_valid_error_pdp),
                            null,
                            "charset=UTF-8",
                            null
                    )
                    textview_pincode_message.visibility = View.VISIBLE

                } else {
                    initWebserviceCallPincode(editext_pincode.text?.toString() ?: "")
                }

            }

            // Wishlist heart. For a signed-in user it removes or adds depending on
            // selectedVariant.isWishlisted, which checkWishlistStatus keeps current; a null flag
            // does nothing. Guests get the login prompt.
            2131362060 -> {
                SessionManager.restoreSession(activity as AppCompatActivity, object : SessionCallback {
                    override fun onUserSession(message: String?) {
                        val wishlisted = selectedVariant?.isWishlisted
                        if (wishlisted == true) {
                            removeWishList(getWishList(), c)
                        } else if (wishlisted == false) {
                            addToWishList(getWishList(), c)
                        }
                    }

                    override fun onDeviceIdReady(message: String?) {
                        val appCompatActivity = activity as AppCompatActivity
                        val string = resources.getString(R.string.title_login_for_wishlist)
                        ClickDialog.show(appCompatActivity, string)
                        ClickDialog.addPositiveButton({ })
                        ClickDialog.addNegativeButton({ })
                    }
                })
            }

            // Recently viewed card button; the action is picked by comparing the button's text
            // with string resources. Add to cart builds a single-product payload from the card's
            // product and variant ids. The three select labels open that product's detail screen,
            // with this screen's toolbar title as the collection name.
            2131362035 -> {
                val view = c as AppCompatTextView
                val buttonText = view.text.toString()
                if (buttonText == view.resources.getString(R.string.title_add_to_cart_collection)) {
                    val recentlyViewed = view.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    val position = button_recently_viewed_add_to_cart.getTag(R.string.position_recently) as? Int
                    val cartProduct = SingleProduct(recentlyViewed?.product_id, recentlyViewed?.variant_id, null, null, quantity, 0)
                    AnalyticsEvents.logRecentProductClick(
                            activity as AppCompatActivity,
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.variants?.title,
                            position,
                            recentlyViewed?.title,
                            recentlyViewed?.variant_title
                    )
                    AnalyticsEventDispatcher.trackOfferShare(
                            activity as AppCompatActivity,
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.variants?.title,
                            position,
                            recentlyViewed?.title,
                            recentlyViewed?.variant_title
                    )
                    this.recentSingleProductAddToCart(cartProduct, recentlyViewed)
                } else if (buttonText == view.resources.getString(R.string.title_select_shade_collection)) {
                    val recentlyViewed = view.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "select_shade", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", recentlyViewed?.product_id.toString())
                    NavigationHelper.openProductDetail(activity as AppCompatActivity, recentlyViewed?.handle, Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == view.resources.getString(R.string.title_select_value_collection)) {
                    val recentlyViewed = view.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "select_value", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", recentlyViewed?.product_id.toString())
                    NavigationHelper.openProductDetail(activity as AppCompatActivity, recentlyViewed?.handle, Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == view.resources.getString(R.string.title_choose_product_collection)) {
                    val recentlyViewed = view.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "choose_products", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", recentlyViewed?.product_id.toString())
                    NavigationHelper.openProductDetail(activity as AppCompatActivity, recentlyViewed?.handle, Constants.RequestCode.CollectionActivity, bundle)
                }
            }

            // Same routing for the similar product card button, using the similar-product tags.
            2131362047 -> {
                val view = c as AppCompatTextView
                val buttonText = view.text.toString()
                if (buttonText == view.resources.getString(R.string.title_add_to_cart_collection)) {
                    val similarProduct = view.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    val position = button_similar_product_add_to_cart.getTag(R.string.position_similar) as? Int
                    val cartProduct = SingleProduct(similarProduct?.product_id, similarProduct?.variant_id, null, null, quantity, 0)
                    AnalyticsEvents.logSimilarProductClick(
                            activity as AppCompatActivity,
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.variants?.title,
                            position,
                            similarProduct?.title,
                            similarProduct?.variant_title
                    )
                    AnalyticsEventDispatcher.trackMultiFieldNamedEvent(
                            activity as AppCompatActivity,
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.variants?.title,
                            position,
                            similarProduct?.title,
                            similarProduct?.variant_title
                    )
                    this.similarSingleProductAddToCart(cartProduct, similarProduct)
                } else if (buttonText == view.resources.getString(R.string.title_select_shade_collection)) {
                    val similarProduct = view.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "select_shade", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", similarProduct?.product_id.toString())
                    NavigationHelper.openProductDetail(activity as AppCompatActivity, similarProduct?.handle, Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == view.resources.getString(R.string.title_select_value_collection)) {
                    val similarProduct = view.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "select_value", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", similarProduct?.product_id.toString())
                    NavigationHelper.openProductDetail(activity as AppCompatActivity, similarProduct?.handle, Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == view.resources.getString(R.string.title_choose_product_collection)) {
                    val similarProduct = view.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "choose_products", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", similarProduct?.product_id.toString())
                    NavigationHelper.openProductDetail(activity as AppCompatActivity, similarProduct?.handle, Constants.RequestCode.CollectionActivity, bundle)
                }
            }

            R.id.layout_rate -> {
                txtview_view_all.requestFocusFromTouch()
            }
        }
    }

    fun updateAddToCartButton(variants: Variants?) {
        val outOfStock = variants?.price
        val priceStr = variants?.compare_at_price
        val price = if (priceStr?.trim()?.isNotEmpty() == true) priceStr.toDouble() else null

        val button = button_add_to_cart

        if ((outOfStock != null && outOfStock > 0) || (price != null && price > 0)) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    fun getWishList(): WishList? = wishList

    // Same price rule, applied to the choose-product add-to-cart button.
    fun updateChooseProductAddToCartButton(variants: Variants?) {
        val outOfStock = variants?.price
        val priceStr = variants?.compare_at_price
        val price = if (priceStr?.trim()?.isNotEmpty() == true) priceStr.toDouble() else null

        val button = button_choose_product_add_to_cart

        if ((outOfStock != null && outOfStock > 0) || (price != null && price > 0)) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    // Takes the date part before T from dispatch_date and today's date as yyyy-MM-dd. It writes
    // PRE-ORDER plus the dispatch label on the prepaid button for types 0 and 1, or on the
    // type-two button for type 2, and hides notify me before updateButtonsForType decides which
    // buttons remain. A null dispatch_date becomes the text "null", and other types get no label.
    fun showPreOrderLabel(variants: Variants?, productType: Int?) {
        val deliveryDate = variants?.dispatch_date.toString().split("T")[0]
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()).split(" ")[0]
        when (productType) {
            0 -> button_choose_product_prepaid.text = "PRE-ORDER \n${variants?.dispatch_label}"
            1 -> button_choose_product_prepaid.text = "PRE-ORDER \n${variants?.dispatch_label}"
            2 -> button_choose_product_prepaid_typeTwo.text = "PRE-ORDER \n${variants?.dispatch_label}"
        }
        button_notify_me.visibility = View.GONE
        updateButtonsForType(deliveryDate, date, productType)
    }

    fun getWishListBodies(): ArrayList<GetWishListResponseBody>? = wishListBodies

    fun setWishListBodies(wishListBodies: ArrayList<GetWishListResponseBody>?) {
        this.wishListBodies = wishListBodies
    }

    // Update Cart Quantity
    fun initCartQuantity(
        cartQuantity: CartQuantity
    ) {

        // The view-model request runs from execute, which the handler calls after start().
        val httpHandler = object : SugarHttpHandler(activity) {
            // The observer is tied to the view's lifecycle, so the view must exist. Each response
            // updates the badge from its cart count, and a missing count hides the badge.
            override fun execute() {
                viewModel.initCartQuantity(cartQuantity)?.observe(viewLifecycleOwner) { updateQuantityBadge(it?.resbody?.cartCount?.toDouble()) }
            }
        }
        httpHandler.start()

    }

    /**
     * This function is to show the snackbar with appropriate message whenever user add item to his cart
     */
    fun showAddToCartMessage(response : ProductAddToCartResponse?) {
        // Three cases. With no offer text, the add message shows with View Cart. With offer text
        // and the offer applied, that text shows with View Cart. With offer text not yet applied,
        // it shows with Shop More. The snackbar is attached to the activity's content view, so the
        // fragment must be attached.
        val viewGroup = (activity?.findViewById(android.R.id.content) as ViewGroup)
        if (response?.offerText.isNullOrBlank()){
            val snackbar = CustomSnackbar.factory.createSnackbar(
                viewGroup,
                3500
            )
            snackbar.setTitle(response?.message.toString())
            snackbar.setAction("View Cart",activity as AppCompatActivity, Constants.Activity.ProductScreenActivity)
            snackbar.show()
        }else{
            if (response?.isOfferApplied == true){
                val snackbar = CustomSnackbar.factory.createSnackbar(
                    viewGroup,
                    3500
                )
                snackbar.setTitle(response?.offerText.toString())
                snackbar.setAction("View Cart",activity as AppCompatActivity, Constants.Activity.ProductScreenActivity)
                snackbar.show()
            }else{
                val snackbar = CustomSnackbar.factory.createSnackbar(
                    viewGroup,
                    3500
                )
                snackbar.setTitle(response?.offerText.toString())
                snackbar.setAction("Shop More",activity as AppCompatActivity, Constants.Activity.ProductScreenActivity)
                snackbar.show()
            }
        }
    }

    /**
     * This function loads the images of the product and hides the unused image slots
     */
    fun loadProductImages(imageList: List<String>) {
        // Four or more photos fill the four slots and show "+ n" with n = size − 3, so 7 photos
        // show "+ 4". Three photos hide the fourth slot and the count, two also hide the third,
        // and one also hides the second. No photos hides the whole block, and this method never
        // makes a hidden slot visible again.
        if (imageList.size >= 4) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.productContent.imageItem1)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.productContent.imageItem2)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[2])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.productContent.imageItem3)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[3])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.productContent.imageItem4)
            }

            // Number of remaining images shown on the last slot
            val imageCounts = imageList.size - 3
            fragmentProductBinding.productContent.textMoreValue?.text = "+ $imageCounts"
            fragmentProductBinding.productContent.textMoreValue?.visibility = View.VISIBLE
        } else if (imageList.size == 3) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.productContent.imageItem1)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.productContent.imageItem2)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[2])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.productContent.imageItem3)
            }

            fragmentProductBinding.productContent.layoutItem4?.visibility = View.GONE
            fragmentProductBinding.productContent.imageItem3L1?.visibility = View.GONE
            fragmentProductBinding.productContent.textMoreValue?.visibility = View.GONE

        } else if (imageList.size == 2) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.productContent.imageItem1)
            }

            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.productContent.imageItem2)
            }

            fragmentProductBinding.productContent.layoutItem3?.visibility = View.GONE
            fragmentProductBinding.productContent.layoutItem4?.visibility = View.GONE
            fragmentProductBinding.productContent.imageItem3L1?.visibility = View.GONE
            fragmentProductBinding.productContent.textMoreValue?.visibility = View.GONE
        } else if (imageList.size == 1) {

            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.productContent.imageItem1)
            }

            fragmentProductBinding.productContent.layoutItem2?.visibility = View.GONE
            fragmentProductBinding.productContent.layoutItem3?.visibility = View.GONE
            fragmentProductBinding.productContent.layoutItem4?.visibility = View.GONE
            fragmentProductBinding.productContent.imageItem3L1?.visibility = View.GONE
            fragmentProductBinding.productContent.textMoreValue?.visibility = View.GONE
        } else {
            fragmentProductBinding.productContent.layoutProductImages?.visibility = View.GONE
            fragmentProductBinding.productContent.imageL1?.visibility = View.GONE
        }
    }

     // Splits the comma-separated string into a list and hands it to setupTags
     fun setImagesFromCsv(imagesCsvString: String?, variants: ArrayList<Variants>?) {
         val containsComma = imagesCsvString?.contains(",")
         if (containsComma == true) {
             val imagesArrayString = imagesCsvString?.split(",") as ArrayList<String>?
             val preparedList = ListUtils.TagListParser.parse(imagesArrayString)
             setupTags(preparedList?.toCollection(ArrayList()) as? ArrayList<String>, variants)
         } else {
             imagesCsvString?.let {
                 val singleArrayString = ArrayList<String>()
                 singleArrayString.add(it)
                 val preparedList = ListUtils.TagListParser.parse(singleArrayString)
                 setupTags(preparedList?.toCollection(ArrayList()) as? ArrayList<String>, variants)
             }
         }

     }

    // Gift-card and default binder. It creates the form validator used by the gift-card add to
    // cart, shows the variant card and the recipient form, and sets up the grid, which selects the
    // flagged variant. It then sends the product-view events. The discount is the first variant's
    // compare_at_price minus its price, so 499 and 399 give 100.
    fun bindProduct(item: Product?, handle: String?) {
        loadingController = Validator(fragmentProductBinding)
        product = item
        fragmentProductBinding.product = item
        setToolbarTitle(item?.title)
        setupImagesPager(item)
        requireView().findViewById<CardView>(R.id.card_variant).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerview_variants).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.constraintlayout_recipient).visibility = View.VISIBLE
        setupVariantsGrid(item?.variants)
        setHtmlBodies(item?.html_body_v2)
        onDataReset()

        setupYouTubeVideo(item?.youtube_id)


        updateWishList(fragmentProductBinding.variants, item)
        checkWishlistStatus(fragmentProductBinding.variants)
        var stockStatus = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        var sugarType = ProductKind.toLabel(fragmentProductBinding.product?.sugar_type)
        val avgRating = fragmentProductBinding.product?.rating?.average
        val discount = fragmentProductBinding.product?.variants?.get(0)?.price?.let { price -> fragmentProductBinding.product?.variants?.let { variantList -> variantList[0]?.compare_at_price?.toDouble()?.minus(price) } }



        val activity = activity as AppCompatActivity


        WebEngageTracker.productViewEvent(
            activity,
            title,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price?.toDouble(),
            discount?.toDouble(),
            stockStatus,
            sugarType,
            fragmentProductBinding.product?.variants?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            handle,
            avgRating,
            fragmentProductBinding.product?.rating?.count,
            fragmentProductBinding.product?.images,
            fragmentProductBinding.product?.tags,
            fragmentProductBinding.product?.variants?.get(0)?.dispatch_label
        )

        AnalyticsEventDispatcher.trackProductView(
            activity,
            title,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price?.toDouble(),
            discount?.toDouble(),
            stockStatus,
            sugarType,
            fragmentProductBinding.product?.variants?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            handle,
            avgRating,
            fragmentProductBinding.product?.rating?.count,
            fragmentProductBinding.product?.images,
            fragmentProductBinding.product?.tags,
        )
    }

    // Nothing is sent when the payload is null.
    fun similarSingleProductAddToCart(product: SingleProduct?, similarProductId: SimilarProduct?) {
        product?.let {
            SimilarSingleProductAddToCartHttpHandler(this, product, similarProductId, activity).start()
        }
    }

    // Every listener set here is this fragment, so clicks on these views reach onClick. Ids that
    // have no branch there are ignored.
    fun initViews() {
        requireView().findViewById<TextView>(R.id.txtview_show_more).setOnClickListener(this)
        requireView().findViewById<View>(R.id.button_submit).setOnClickListener(this)
        requireView().findViewById<View>(R.id.textview_all_shades).setOnClickListener(this)
        fragmentProductBinding.setActionHandler(this)
        fragmentProductBinding.setProductPricing(BannerHandler())
        fragmentProductBinding.productContent?.showMoreButton!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.ratingProgress!!.max = 100
        fragmentProductBinding.productContent?.ratingProgress!!.progress = 90
        fragmentProductBinding.productContent?.rateButton!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.shareButton!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.wishlistIcon!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.helpText!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.reviewsLink!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.ratingBarView!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.ratingRow!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.detailRow!!.setOnClickListener(this)
        fragmentProductBinding.ratingLayout.setOnClickListener(this)

    }

    // Mutates the given tag list. The sold-out tag is added when the first variant has quantity 0
    // and either no dispatch date or one before today. A dispatch date of today or later adds no
    // tag. A spacing decoration is added on every call.
    fun setupTags(productTags: java.util.ArrayList<String>?, variants: ArrayList<Variants>?) {
        productTags?.let {
            val isSoldOut = variants?.get(0)?.inventory_quantity?.toInt() == 0
            if (isSoldOut) {
                val result = if (variants?.get(0)!!.dispatch_date.isNullOrEmpty()){
                    true
                }else{
                    !hasLaunchDatePassed(variants?.get(0)!!.dispatch_date.toString())
                }
                if (result){
                productTags.add(Constants.TagsForUi.SOLD_OUT)
                }
            }
            val adapter = TagsAdapter2(productTags)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).addItemDecoration(TagItemDecoration())
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).visibility= View.VISIBLE

        }

    }

    // The map is handed over as the product query, with the handle alongside it.
    fun initProductWithHandle(image: Map<String, String>?, handle: String?) {
        InitProductWithHandleHttpHandler(this, image, handle).start()

    }

    fun getStockStatus(variants: Variants?): String {
        val stockStatus = if (isInStock(variants)) "in stock" else "oos"
        return stockStatus
    }

    // Build-your-own binder. It binds and tags the first variant, builds the options list, and
    // sets the stock buttons with type 2 so a pre-order shows on the type-two button. The kit and
    // prepaid buttons get this fragment as listener. In the analytics, the number of options is
    // sent as the variant count and memberId as the source.
    fun bindProductDataV1(product: Product?, memberId: String?) {
        this.product = product

        fragmentProductBinding.product = product
        setToolbarTitle(product?.title)
        setupImagesPager(product)
        bindVariants(product?.variants?.get(0))
        fragmentProductBinding.productContent?.mainImage!!.setTag(R.string.tag_variant, product?.variants?.get(0))
        fragmentProductBinding.productContent?.titleText!!.setTag(R.string.tag_variant, product?.variants?.get(0))

        setReviewProductId(product?.id)
        setChooseProductOptions(product?.sugar_options)
        adjustViewsBasedOnStock(product?.variants?.get(0), 2)

        requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_typeTwo).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).setOnClickListener(this)

        showOffers(product?.variants?.get(0))
        setHtmlBodies(product?.html_body_v2)
        onDataReset()
        setupYouTubeVideo(product?.youtube_id)
        setSelectedVariantKey(product?.handle)
        updateWishList(fragmentProductBinding.variants, product)
        checkWishlistStatus(fragmentProductBinding.variants)

        // Product view analytics
        val productState = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        val sugarTypeText = ProductKind.toLabel(fragmentProductBinding.product?.sugar_type)

        val viewedProduct = fragmentProductBinding.product
        val averageRating = viewedProduct?.rating?.average

        val price: Double? = fragmentProductBinding.product?.variants?.get(0)?.price

        val discount = if (price != null) {
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble()?.minus(price)
        } else {
            null
        }

        WebEngageTracker.productViewEvent(
            activity as AppCompatActivity,
            title,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price,
            discount,
            productState,
            sugarTypeText,
            fragmentProductBinding.product?.sugar_options?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            memberId,
            averageRating,
            viewedProduct?.rating?.count,
            viewedProduct?.images,
            viewedProduct?.tags,
            fragmentProductBinding.product?.variants?.get(0)?.dispatch_label
        )

        AnalyticsEventDispatcher.trackProductView(
            activity as AppCompatActivity,
            title,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price,
            discount,
            productState,
            sugarTypeText,
            fragmentProductBinding.product?.sugar_options?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            memberId,
            averageRating,
            viewedProduct?.rating?.count,
            viewedProduct?.images,
            viewedProduct?.tags
        )
    }

    // Three outcomes for the regular buttons. No variant hides them. A quantity above the
    // threshold shows an enabled add to cart, still subject to the price rule in
    // updateAddToCartButton. Otherwise a dispatch date leads to the pre-order label and no
    // dispatch date to notify me; with threshold 0, quantity 3 gives add to cart and quantity 0
    // with a dispatch date gives pre-order. The second argument is only forwarded as the type, and
    // type 3 from selectVariant2 gets neither label nor button changes.
    fun updateStockButtonsVariant(variants: Variants?, screenWidth: Int?) {
        if (variants == null) {
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).setVisibility(View.GONE)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setVisibility(View.GONE)
            requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).setVisibility(View.GONE)
        }
        else if (variants.inventory_quantity!=null && variants.inventory_quantity?.toInt()!! > stockThreshold) {
            updateAddToCartButton(variants)
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).setVisibility(View.GONE)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setText(
                resources.getString(
                    R.string.title_add_to_cart
                )
            )
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setBackground(
                resources.getDrawable(
                    R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone
                )
            )
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setEnabled(true)
            requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).setVisibility(View.GONE)
        } else if (!variants.dispatch_date.isNullOrEmpty()) {
            showPreOrderLabel(variants, screenWidth)
        } else {
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).setVisibility(View.VISIBLE)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setVisibility(View.GONE)
            requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).setVisibility(View.GONE)
        }
    }

    // Shades binder. A Variant_ID argument moves the isSelected flag to the matching shade before
    // the list is set up, so the list opens on it; an unknown id keeps the server's flag. With
    // twelve variants, the all-shades link reads "12+ shades".
    fun bindProduct3(product: Product?, source: String?) {
        this.product = product
        fragmentProductBinding.product = product
        // Setting title of the product
        setToolbarTitle(product?.title)

        // Setting up product images
        setupImagesPager(product)

        // Show variant card and recyclerview
        requireView().findViewById<CardView>(R.id.card_variant).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerview_variants).visibility = View.VISIBLE

        // Select the variant matching productId if productId is set and not 0
        if (productId != 0L && productId != null) {
            // Find the selected variant
            val variant = product?.variants?.firstOrNull { it.id == productId }
            // If variant found, select this product
            if (variant != null) {
                // Unselect the previously selected variant
                product?.variants?.firstOrNull { it.isSelected == true }?.isSelected = false
                // Select this variant
                product?.variants?.firstOrNull { it.id == productId }?.isSelected = true
            }
        }

        // Setup variants list
        setupVariantsList(product?.variants)

        // Update shades text
        val allShades = requireView().findViewById<TextView>(R.id.textview_all_shades)
        allShades.text = "${product?.variants?.size}+ shades"
        requireView().findViewById<TextView>(R.id.textview_all_shades).visibility = View.VISIBLE

        // Set HTML body
        setHtmlBodies(product?.html_body_v2)

        onDataReset()

        // Setup video player with the YouTube ID
        setupYouTubeVideo(product?.youtube_id)

        // Hide or update wishlist button
        if (inStock) {
            requireView().findViewById<ImageView>(R.id.button_wish_list).visibility = View.GONE
        } else {
            updateWishList(fragmentProductBinding.variants, product)
        }

        // Check wishlist status
        checkWishlistStatus(fragmentProductBinding.variants)

        // Get stock status
        val stockStatus = getStockStatus(fragmentProductBinding.variants)

        // Get sugarFree Option
        val sugarFreeOption = ProductKind.toLabel(fragmentProductBinding.product?.sugar_type)

        // Get product average rating
        val productAverageRating = fragmentProductBinding.product?.rating?.average

        // Calculate discount
        val discount = fragmentProductBinding.product?.variants?.get(0)?.price?.toDouble()?.let { price ->
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble()?.minus(price)
        }

        val mrp = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble()
        val price = fragmentProductBinding.product?.variants?.get(0)?.price
        val dispatchLabel = fragmentProductBinding.product?.variants?.get(0)?.dispatch_label

        // Track product analytics events
        WebEngageTracker.productViewEvent(
            activity as AppCompatActivity, title, fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title, fragmentProductBinding.product?.id, fragmentProductBinding.product?.product_type, mrp,
            price, discount, stockStatus, sugarFreeOption, fragmentProductBinding.product?.sugar_options?.size, collectionName,
            fragmentProductBinding.product?.image?.src, source, productAverageRating,
            fragmentProductBinding.product?.rating?.count, fragmentProductBinding.product?.images, fragmentProductBinding.product?.tags, dispatchLabel
        )

        AnalyticsEventDispatcher.trackProductView(
            activity as AppCompatActivity, title, fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title, fragmentProductBinding.product?.id, fragmentProductBinding.product?.product_type, mrp,
            price, discount, stockStatus, sugarFreeOption, fragmentProductBinding.product?.sugar_options?.size, collectionName,
            fragmentProductBinding.product?.image?.src, source, productAverageRating,
            fragmentProductBinding.product?.rating?.count, fragmentProductBinding.product?.images, fragmentProductBinding.product?.tags
        )
    }

    // Same three outcomes as updateStockButtonsVariant, applied to the choose-product button. A
    // null variant hides notify me and the kit button and disables the regular add-to-cart button.
    // A null quantity skips the in-stock branch and goes straight to the dispatch check, and the
    // quantity argument is only forwarded as the pre-order type.
    fun adjustViewsBasedOnStock(variants: Variants?, quantity: Int?) {
        if (variants == null) {
            // Hide notify me and add to cart buttons
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility = View.GONE
            requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility = View.GONE

            // Change background and disable add to cart button
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).background =
                resources.getDrawable(R.drawable.drawable_rounded_corner_out_of_stock_vone)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled = false

        } else {
            variants.inventory_quantity?.toInt()?.let {
                // If variant quantity is enough for adding to cart, notify me button is hidden and add to cart button is displayed
                if (it > stockThreshold) {
                    updateChooseProductAddToCartButton(variants)
                    requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility = View.GONE
                    // Change background and enable add to cart button
                    requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).text = resources.getString(R.string.title_add_to_cart)
                    requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).background = resources.getDrawable(R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone)
                    requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).isEnabled = true
                    return
                }
            }
            // If the variant has a dispatch date, show the pre-order label
            if (!variants.dispatch_date.isNullOrEmpty()) {
                showPreOrderLabel(variants, quantity)
            } else {
                // If the variant does not have a dispatch date, show notify me and hide the prepaid label and add to cart button
                requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_typeTwo).visibility = View.GONE
                requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility = View.GONE
            }
        }
    }

    // Needs at least five stats, because the destructuring reads elements 0 to 4 and throws on a
    // shorter list; their order decides which bar each count fills. All bars share one maximum:
    // the largest count rounded up to the next of 500, 1000, 5000, 10000, 20000 or 50000. Counts
    // 320, 80, 40, 10 and 5 give bars out of 500. A largest count above 50000 is used as is, and
    // all zeros leave the maximum at 0.
    fun bindReviews(reviewCount: Int, averageRating: Double, reviewStats: List<ReviewStat>) {
        // Setting review count and average rating
        fragmentProductBinding.productContent.reviewsCountText.text = "$reviewCount Reviews"
        fragmentProductBinding.productContent.averageRatingText.text = String.format("%.1f", averageRating)

        // Constants for rating frequency thresholds
        val THRESHOLD_500 = 500
        val THRESHOLD_1000 = 1000
        val THRESHOLD_5000 = 5000
        val THRESHOLD_10000 = 10000
        val THRESHOLD_20000 = 20000
        val THRESHOLD_50000 = 50000

        var maxProgress = 0

        // Extracting counts from reviewStats
        val (firstCount, secondCount, thirdCount, fourthCount, fifthCount) = reviewStats.map { it.count }

        // Calculate maxProgress based on the highest count
        maxProgress = when {
            // The first count that is at least every other one wins, which is the maximum; on a
            // tie the earlier bar's value, being equal, gives the same result.
            firstCount >= maxOf(secondCount, thirdCount, fourthCount, fifthCount) -> firstCount
            secondCount >= maxOf(firstCount, thirdCount, fourthCount, fifthCount) -> secondCount
            thirdCount >= maxOf(firstCount, secondCount, fourthCount, fifthCount) -> thirdCount
            fourthCount >= maxOf(firstCount, secondCount, thirdCount, fifthCount) -> fourthCount
            fifthCount >= maxOf(firstCount, secondCount, thirdCount, fourthCount) -> fifthCount
            else -> 0
        }

        // Initialize maxProgress based on the highest frequency among ratings
        maxProgress = when {
            maxProgress > 0 && maxProgress <= THRESHOLD_500 -> THRESHOLD_500
            maxProgress > THRESHOLD_500 && maxProgress <= THRESHOLD_1000 -> THRESHOLD_1000
            maxProgress > THRESHOLD_1000 && maxProgress <= THRESHOLD_5000 -> THRESHOLD_5000
            maxProgress > THRESHOLD_5000 && maxProgress <= THRESHOLD_10000 -> THRESHOLD_10000
            maxProgress > THRESHOLD_10000 && maxProgress <= THRESHOLD_20000 -> THRESHOLD_20000
            maxProgress > THRESHOLD_20000 && maxProgress <= THRESHOLD_50000 -> THRESHOLD_50000
            else -> maxProgress
        }

        // Set max progress for rating bars
        with(fragmentProductBinding.productContent) {
            firstRatingBar.max = maxProgress
            secondRatingBar.max = maxProgress
            thirdRatingBar.max = maxProgress
            fourthRatingBar.max = maxProgress
            fifthRatingBar.max = maxProgress

            // Set progress for rating bars
            firstRatingBar.progress = firstCount
            secondRatingBar.progress = secondCount
            thirdRatingBar.progress = thirdCount
            fourthRatingBar.progress = fourthCount
            fifthRatingBar.progress = fifthCount

            // Set text for rating counts
            firstCountText.text = firstCount.toString()
            secondCountText.text = secondCount.toString()
            thirdCountText.text = thirdCount.toString()
            fourthCountText.text = fourthCount.toString()
            fifthCountText.text = fifthCount.toString()
        }
    }

    // Copies price and compare_at_price onto the variant already bound to the layout; a null
    // argument clears both.
    fun updateVariantPrices(variants: Variants?) {
        fragmentProductBinding.variants?.price = variants?.price
        fragmentProductBinding.variants?.compare_at_price = variants?.compare_at_price
    }

    // Observers call this only while the view exists, which the !! relies on. The layout manager
    // and adapter are replaced on every emission.
    fun showRecentlyViewed(resbody: List<RecentlyViewedProduct>) {
        view!!.findViewById<RecyclerView>(R.id.recyclerview_recently_viewed_products).layoutManager = LinearLayoutManager(requireActivity() as AppCompatActivity?, RecyclerView.HORIZONTAL, false)

        view!!.findViewById<RecyclerView>(R.id.recyclerview_recently_viewed_products).adapter = RecentlyViewedAdapter(requireActivity() as ProductScreenActivity, resbody, this, fragmentProductBinding.variants?.title, fragmentProductBinding.product?.title)
    }

    fun setSelectedVariantAndProduct(selectedVariant: Variants?, product: Product?) {
        this.product = product
        this.selectedVariant = selectedVariant
    }

    // Same as showRecentlyViewed, for similar products.
    fun showSimilarProducts(resbody: ArrayList<SimilarProduct>) {
        view!!.findViewById<RecyclerView>(R.id.recyclerview_similar_products).layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        view!!.findViewById<RecyclerView>(R.id.recyclerview_similar_products).adapter = SimilarProductsAdapter(requireActivity() as ProductScreenActivity, resbody, this, fragmentProductBinding.variants?.title, fragmentProductBinding.product?.title)
    }

    // One or two images set that many dots. Zero images and three or more set three, and null
    // changes nothing.
    fun updatePageIndicatorCount(imgCount: Int?) {
        if (imgCount != null) {
            if(imgCount > 0 && imgCount < 3){
                view?.findViewById<PageIndicatorView>(R.id.indicator_single_product)?.setCount(imgCount)
            } else{
                view?.findViewById<PageIndicatorView>(R.id.indicator_single_product)?.setCount(3)
            }
        }
    }

    // Single-product binder. It binds the first variant, builds the single-product payload through
    // bindProduct(Product?) and pushes it to the view model, and sets the stock buttons with type
    // 0. The product field is assigned only by updateWishList near the end. Discount is
    // compare_at_price minus price, so 499 and 399 give 100.
    fun bindProduct4(product: Product?, referredFrom: String?) {
        fragmentProductBinding.product = product
        fragmentProductBinding.variants = product?.variants?.get(0)
        setToolbarTitle(product?.title)
        setupImagesPager(product)
        bindVariants(fragmentProductBinding.variants)
        this.onMessageReceived(product?.body_html)
        setupYouTubeVideo(product?.youtube_id)
        bindProduct(product)
        fragmentProductBinding.viewModel?.singleProductLiveData()?.setValue(singleProduct)
        updateStockButtonsVariant(fragmentProductBinding.variants, 0)
        showOffers(fragmentProductBinding.variants)
        setHtmlBodies(product?.html_body_v2)
        onDataReset()
        setSelectedVariantKey(fragmentProductBinding.product?.handle)

        updateWishList(fragmentProductBinding.variants, product)
        this.checkWishlistStatus(fragmentProductBinding.variants)
        val productStockStatus = if (this.isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        val productSugarType = ProductKind.toLabel(fragmentProductBinding.product?.sugar_type)
        val ratedProduct = fragmentProductBinding.product
        var productPrice: Double? = null
        if (ratedProduct?.rating != null && ratedProduct.rating?.average != null) {
            productPrice = ratedProduct.rating?.average
            ratedProduct.rating?.count
        }
        var discount: Double? = null
        val firstVariantPrice = fragmentProductBinding.product?.variants?.get(0)?.price
        if (firstVariantPrice != null) {
            val compareAtPrice = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price
            if (compareAtPrice != null) {
                discount = compareAtPrice.toDouble() - firstVariantPrice
            }
        }

        WebEngageTracker
            .productViewEvent(
                activity as AppCompatActivity,
                title,
                fragmentProductBinding.product?.title,
                fragmentProductBinding.variants?.title,
                fragmentProductBinding.product?.id,
                fragmentProductBinding.product?.product_type,
                fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
                fragmentProductBinding.product?.variants?.get(0)?.price,
                discount,
                productStockStatus,
                productSugarType,
                fragmentProductBinding.product?.sugar_options?.size,
                collectionName,
                fragmentProductBinding.product?.image?.src,
                referredFrom,
                productPrice,
                ratedProduct?.rating?.count,
                ratedProduct?.images,
                ratedProduct?.tags,
                fragmentProductBinding.product?.variants?.get(0)?.dispatch_label
            )
        AnalyticsEventDispatcher.trackProductView(activity as AppCompatActivity,
            title,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price,
            discount,
            productStockStatus,
            productSugarType,
            fragmentProductBinding.product?.sugar_options?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            referredFrom,
            productPrice,
            ratedProduct?.rating?.count,
            ratedProduct?.images, ratedProduct?.tags)
    }

    // Both branches copy the current name and email from the form's LiveData; the first call also
    // creates the object.
    fun updateGiftCardDetails() {
        if (null == giftCardOptions) {
            giftCardOptions = ProductOptionsGiftCard()
            giftCardOptions?.name = fragmentProductBinding.viewModel?.nameLiveData()?.value
            giftCardOptions?.email = fragmentProductBinding.viewModel?.emailLiveData()?.value
        } else {
            giftCardOptions?.name = fragmentProductBinding.viewModel?.nameLiveData()?.value
            giftCardOptions?.email = fragmentProductBinding.viewModel?.emailLiveData()?.value
        }
    }

    /**
     * Set the title of the toolbar
     */
    fun setToolbarTitle(title: String?) {
        (view!!.findViewById<View>(R.id.toolbar) as Toolbar).title = title
    }

    /**
     * The first call creates the swatch selection. Every call pushes it to the view model's live
     * data.
     */
    fun selectVariant(variant: Variants?) {
        if (null == productWithSwatches) {
            // cartId is used only when the payload is first built; later selections change only
            // variant_id.
            productWithSwatches = ProductWithSwatches(product?.id, variant?.id, null, null, cartId, 0)
            fragmentProductBinding.viewModel?.productWithSwatchesLiveData()?.setValue(productWithSwatches)
        } else {
            productWithSwatches?.variant_id = variant?.id
            fragmentProductBinding.viewModel?.productWithSwatchesLiveData()?.setValue(productWithSwatches)
        }
        // The variant is tagged on the root and on the write-review link, which reads it.
        fragmentProductBinding.productContent!!.root.setTag(R.string.tag_variant, variant)
        fragmentProductBinding.productContent!!.rateButton!!.setTag(R.string.tag_variant, variant)
        setReviewProductId(product?.id)
    }

    fun setupVariantsRecycler() {
        view!!.findViewById<RecyclerView>(R.id.recyclerview_variants).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    }

    // A count of 2.0 shows "2". Zero or null hides the badge, and a fractional count is truncated,
    // so 1.9 shows "1".
    fun updateQuantityBadge(quantity: Double?) {
        if (null != quantity && quantity > 0) {
            fragmentProductBinding.setPrice(quantity)
            cartBadgeView?.text = quantity.toInt().toString()
            cartBadgeView?.visibility = View.VISIBLE
        } else {
            cartBadgeView?.visibility = View.GONE
        }
    }

    /**
     * Add product with options
     */
    fun addProductWithGiftCard(sugarProductOption: ProductWithGiftCard?) {
        // Nothing is sent when the payload is null.
        sugarProductOption?.let { GiftCardAddToCartHandler(this, it, activity).start() }
    }

    fun initWebServiceCallProductWithSelection(withKit: ProductWithKit?) {
        ProductWithSelectionHandler(this, withKit).start()
    }

    // All the tags share this one request object, so changing product_id here also changes what
    // the write-review click reads.
    fun setReviewProductId(productId: Long?) {
        if (null == reviewRequest) {
            reviewRequest = ReviewRequest(productId, null, null, null, null, null, null, null)
        } else {
            reviewRequest?.product_id = productId
        }
        fragmentProductBinding.productContent!!.root.setTag(R.string.tag_review, reviewRequest)
        fragmentProductBinding.productContent!!.rateButton!!.setTag(R.string.tag_review, reviewRequest)
    }

    /**
     * Start the web service call for the given pincode
     */
    fun initWebserviceCallPincode(pincode: String?) {
        PincodeHandler(this, pincode, activity).start()
    }

    // The payload always targets the first variant. cartId is used only when the payload is first
    // created; later calls change the product and variant ids in place. A null product leaves
    // everything unchanged.
    fun bindProduct(product: Product?) {
        product?.let {
            if (singleProduct == null)
                singleProduct = SingleProduct(
                    product.id,
                    product.variants?.get(0)?.id,
                    null,
                    null,
                    cartId,
                    0
                )
            else {
                singleProduct?.product_id = product.id
                singleProduct?.variant_id = product.variants?.get(0)?.id
            }
            fragmentProductBinding.productContent.mainImage
                ?.setTag(R.string.tag_variant, product.variants?.get(0))
            fragmentProductBinding.productContent.titleText
                ?.setTag(R.string.tag_variant, product.variants?.get(0))
            setReviewProductId(product.id)
        }
    }

    // Whatever is stored here is the handle the share link uses.
    fun setSelectedVariantKey(id: String?) {
        handle = id
    }

    /**
     * A pre-order (prepaid) product offers no wishlist.
     */
    fun shouldHideWishList(): Boolean = isPrepaid

    fun updateWishListButton(visible: Boolean) {
        button_wish_list.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // For a signed-in user on a product that is not prepaid, the heart follows the variant's
    // isWishlisted flag. When that flag is null it follows the stored wishlist entry for
    // selectedVariant's product: an entry with no variants marks the whole product, otherwise its
    // first variant must match selectedVariant. The result is written to selectedVariant, which
    // the wishlist click reads. Guests get a visible button whose click leads to the login prompt,
    // and prepaid products hide the button either way.
    fun checkWishlistStatus(variant1: Variants?) {
        activity?.let {
            SessionManager.restoreSession(it, object : SessionCallback {
                override fun onUserSession(userSession: String?) {
                    if (!shouldHideWishList()) {
                        button_wish_list.setOnClickListener(this@ProductFragment)
                        if (variant1?.isWishlisted != null) {
                            if (variant1.isWishlisted == true) {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
                                selectedVariant?.isWishlisted = true
                            } else {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
                                selectedVariant?.isWishlisted = false
                            }
                        } else {
                            val wishListBody =
                                getWishListBodies()?.firstOrNull { it.id == selectedVariant?.product_id }
                            if (wishListBody?.variants?.isEmpty() == true) {
                                if (wishListBody.id == selectedVariant?.product_id) {
                                    button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
                                    selectedVariant?.isWishlisted = true
                                } else {
                                    button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
                                    selectedVariant?.isWishlisted = false
                                }
                            } else if (wishListBody?.variants?.get(0)?.id == selectedVariant?.id) {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
                                selectedVariant?.isWishlisted = true
                            } else {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
                                selectedVariant?.isWishlisted = false
                            }
                        }
                        button_wish_list.visibility = View.VISIBLE
                    } else {
                        updateWishListButton(false)
                    }
                }

                override fun onDeviceIdReady(deviceId: String?) {
                    if (shouldHideWishList()) {
                        button_wish_list.visibility = View.GONE
                    } else {
                        button_wish_list.visibility = View.VISIBLE
                        button_wish_list
                            .setOnClickListener(this@ProductFragment)
                    }
                }
            })
        }
    }

    // With threshold 2, quantity 3 is in stock and quantity 2 is not, unless a dispatch date is
    // set. A null variant is never in stock.
    fun isInStock(variant: Variants?): Boolean {
        return if (variant != null) {
            if (variant.inventory_quantity != null && variant.inventory_quantity!!.toInt() > stockThreshold) {
                return true
            }
            // Without enough quantity, only a set dispatch_date (pre-order) counts as in stock.
            return !variant.dispatch_date.isNullOrEmpty()
        } else false
    }

    fun showProductContent() {
        layout_viewpager.visibility = View.VISIBLE
        layout_product_content.visibility = View.VISIBLE
    }

    // Creates the wishlist pair once and rewrites both ids afterwards. It also stores the variant
    // and product as the current selection, which is how several binders set product.
    fun updateWishList(selectedVariant: Variants?, selectedProduct: Product?) {
        if (wishList == null)
            wishList =
                WishList(selectedProduct?.id, selectedVariant?.id)
        else {
            wishList?.product_id = selectedProduct?.id
            wishList?.variant_id = selectedVariant?.id
        }
        setSelectedVariantAndProduct(selectedVariant, selectedProduct)
    }

    // The first call creates the payload with quantity 0; every later call sets quantity to 1
    // along with the new variant id. Each call refreshes the recipient details, attaches them,
    // pushes the payload to the view model and retags the image and title with the variant.
    fun updateProductWithGiftCard(selectedVariant: Variants?) {
        if (productWithGiftCard == null)
            productWithGiftCard =
                ProductWithGiftCard(
                    product?.id,
                    selectedVariant?.id,
                    null,
                    null,
                    null,
                    null,
                    0
                )
        else {
            productWithGiftCard?.variant_id = selectedVariant?.id
            productWithGiftCard?.quantity = 1
        }

        updateGiftCardDetails()
        productWithGiftCard?.product_options_giftcard = giftCardOptions
        fragmentProductBinding.viewModel?.productWithGiftCardLiveData?.value = productWithGiftCard
        fragmentProductBinding.productContent.mainImage
            ?.setTag(R.string.tag_variant, selectedVariant)
        fragmentProductBinding.productContent.titleText
            ?.setTag(R.string.tag_variant, selectedVariant)
        setReviewProductId(product?.id)
    }

    /** True when the date part of [releaseDate] is today or later. */
    fun hasReleaseDatePassed(releaseDate: String): Boolean {
        val productReleaseDate = releaseDate.split("T")[0]
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateNew = sdf.format(Date())
        val currentDate = dateNew.split(" ")[0]
        // Both dates are zero-padded yyyy-MM-dd strings, so comparing the strings orders them by
        // date, and a date equal to today counts.
        return productReleaseDate >= currentDate
    }

    /** True when the date part of [launchDate] is today or later. */
    fun hasLaunchDatePassed(launchDate: String): Boolean {
        val productLaunchDate = launchDate.split("T")[0]
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateNew = sdf.format(Date())
        val currentDate = dateNew.split(" ")[0]
        // Same string comparison. setupTags uses it to treat a dispatch date of today or later as
        // a pre-order rather than sold out.
        return productLaunchDate >= currentDate
    }

    // The first argument is the dispatch date and the second is today's date, both yyyy-MM-dd. A
    // dispatch date of today or later shows that type's prepaid button and hides add to cart,
    // notify me and the wishlist button. It also sets isPrepaid, which makes checkWishlistStatus
    // keep the wishlist hidden. A past date shows notify me instead, and types other than 0, 1 and
    // 2 change nothing.
    fun updateButtonsForType(releaseDate: String, dispatchDate: String, type: Int?) {
        when (type) {
            0 -> {
                if (releaseDate >= dispatchDate) {
                    button_choose_product_prepaid.visibility = View.VISIBLE
                    button_notify_me.visibility = View.GONE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_wish_list.visibility = View.GONE

                    isPrepaid = true
                } else {
                    button_notify_me.visibility = View.VISIBLE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_choose_product_prepaid_typeTwo.visibility = View.GONE

                }
            }
            1 -> {
                if (releaseDate >= dispatchDate) {
                    button_choose_product_prepaid.visibility = View.VISIBLE
                    button_notify_me.visibility = View.GONE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_wish_list.visibility = View.GONE

                    isPrepaid = true
                } else {
                    button_notify_me.visibility = View.VISIBLE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_choose_product_prepaid_typeTwo.visibility = View.GONE
                }
            }
            2 -> {
                if (releaseDate >= dispatchDate) {
                    button_choose_product_prepaid_typeTwo.visibility = View.VISIBLE
                    button_notify_me.visibility = View.GONE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_wish_list.visibility = View.GONE

                    isPrepaid = true
                } else {
                    button_notify_me.visibility = View.VISIBLE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_choose_product_prepaid_typeTwo.visibility = View.GONE
                }
            }
        }
    }

    // The terms text comes from the clicked view's tag and is passed to the dialog in its
    // arguments.
    fun showTermsDialog(v: View) {
        val tncDialogFragment = TermsAndConditionsDialog()
        val bundle = Bundle()
        bundle.putString(
            Constants.Bundle.Terms_Conditions,
            v.getTag(R.string.tag_tnc) as String?
        )
        tncDialogFragment.arguments = bundle
        tncDialogFragment.show(
            requireFragmentManager(),
            TermsAndConditionsDialog::class.java.name
        )
    }

    // Gift variant selection. It binds the variant, rebuilds the gift-card payload, and jumps the
    // pager to the image matching variant.image_id; a null id is looked up as the text "null". It
    // then marks the grid tile and sets the stock buttons with type 3, the wishlist pair and the
    // prices, and type 3 gets no pre-order label.
    fun selectVariant2(variant: Variants?) {
        fragmentProductBinding.variants = variant
        updateProductWithGiftCard(variant)
        var variPos = indexOfImage(variant?.image_id.toString())
        if (variPos != null) {
            if (reviewAdapter != null) {
                viewpager_single_product.currentItem = variPos
                updatePageIndicatorCount(variant?.images?.size)
                reviewAdapter?.setProducts(variant?.images)
            }
        }
        htmlAdapter?.setSelectedId(variant?.id.toString())
        htmlAdapter?.notifyDataSetChanged()
        bindVariants(variant)

        updateStockButtonsVariant(variant, 3)
        updateWishList(fragmentProductBinding.variants, product)
        updateVariantPrices(variant)
    }
}
