/*
 * Shows one product collection as a two-column grid, opened from a link whose last path segment is
 * the collection key. The grid is backed by the collection view model: loadCollection builds a
 * CollectionInput, starts the fetch and observes two streams, the paged product list and the
 * response body that drives title, banners, descriptive text and loading state. Sort, filter and
 * clear-filter change the same CollectionInput and ask the view model to invalidate, which
 * refetches. Product cards, the cart badge and the wishlist route taps through onClick and
 * click(), and network work runs in the nested handler classes, which report back into this
 * activity's fields and adapter. Bulk-buy selection is held in bulkBuyProducts and bulkBuyTotal
 * and is reset whenever the list is reloaded, resorted or refiltered.
 */
package com.app.sugarcosmetics.collections

import android.app.Activity
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.R
import app.session.ProductKind
import app.session.SessionCallback
import app.session.SessionManager
import com.app.sugarcosmetics.constants.Constants
import app.dialog.ClickDialog
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.collection.Banner
import com.app.sugarcosmetics.entity.collection.CollectionInput
import com.app.sugarcosmetics.entity.collection.CollectionResponse
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.collection.TextFacets
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.sort.SortType
import com.app.sugarcosmetics.entity.wishlist.WishList
import app.login.nav.NavigationHelper
import app.collection.ui.BannerPagerAdapter
import app.collection.ui.CollectionAdapter
import app.collection.ui.CollectionViewModel
import app.collection.ui.CollectionScreenClickListener
import app.collection.ui.GridItemDecoration
import app.collection.ui.SheetDismissAltListener
import app.collection.ui.SheetDismissListener
import app.collection.ui.SortDialogFragment
import app.collection.ui.TopNavClickListener
import app.model.FreshchatRestorer
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarInteractionTimerObserver
import app.analytics.AnalyticsEventDispatcher
import app.analytics.EventTracker2
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.analytics.WebEngageTracker
import com.app.sugarcosmetics.wishlist.WishListViewModel
import shop.gesture.listener.DoubleTapListener
import shop.gesture.listener.LongPressListener
import shop.gesture.listener.TapListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.webengage.sdk.android.WebEngage
import kotlinx.android.synthetic.main.activity_collection_new_v2.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import android.widget.Toast
import app.collection.ui.BulkBuyRequest
import app.collection.ui.NotifyProductRequest
import app.product.network.CartCountFetcher
import app.product.network.SingleProductAddToCartFetcher
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import e.d.a.wishlist.AddWishListRepository
import e.d.a.wishlist.RemoveWishListRepository

class CollectionActivityV2 : SugarActivity(),
    View.OnClickListener, LifecycleOwner,
    Observer<Any?>, TapListener, DoubleTapListener, LongPressListener,
    UpdateListener, CompoundButton.OnCheckedChangeListener, CoroutineScope {
    /**
     * Main-thread scope that backs coroutineContext, so coroutines launched through this
     * CoroutineScope run on the main dispatcher.
     */
    private val coroutineScope = MainScope()
    /**
     * Created on first use and scoped to this activity, so the same instance survives
     * configuration changes while the activity is alive.
     */
    private val collectionViewModel by lazy {
        ViewModelProviders.of(this).get(
            CollectionViewModel::class.java
        )
    }
    private val productScreenViewModel by lazy {
        ViewModelProviders.of(this).get(
            ProductScreenViewModel::class.java
        )
    }
    private val wishListViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }
    /**
     * Badge text inside the cart menu item; stays null until onCreateOptionsMenu runs, and until
     * then updateCartCount does nothing.
     */
    private var cartCountView: TextView? = null
    private var adapter: CollectionAdapter? = null
    private var bannerAdapter: BannerPagerAdapter? = null
    /**
     * Latest response body from the collection source; the filter button reads its title and
     * facets to build the filter screen's arguments.
     */
    private var collectionResponse: CollectionResponse? = null
    private var collectionInput: CollectionInput? = null
    /**
     * Stock threshold from remote config: a variant counts as in stock only when its inventory is
     * strictly above this number.
     */
    private var outOfStockQuantity: Long = 0
    /**
     * Sort chosen in the sort dialog; loadCollection reuses it so a reload keeps the user's order
     * instead of falling back to relevance.
     */
    private var sortType: SortType? = null
    /**
     * Filter applied last; kept apart from collectionInput because loadCollection replaces
     * collectionInput and must put the filter back.
     */
    private var textFacets: TextFacets? = null
    /**
     * Set when the filter screen is opened and cleared by clear-filter; the empty-state view is
     * shown only while it is true.
     */
    private var filterActive = false
    private var sourceScreenName: String? = null
    /**
     * Collection id from the response body; attached to add-to-cart requests and to the
     * product-detail bundle once known.
     */
    private var collectionId: Long? = null
    /**
     * Products picked for bulk buy, sent as one request by OnClickBulkBuyHandler and emptied on
     * every reload, resort or refilter.
     */
    private var bulkBuyProducts: ArrayList<SingleBulkBuyProduct> = ArrayList()
    /**
     * Running price of the bulk-buy selection shown on the bulk-buy button; nullable because a
     * missing price can turn it null.
     */
    private var bulkBuyTotal: Double? = 0.0

    /**
     * The remote-config fetch starts when the activity is constructed. Until
     * onUpdateNeeded runs, outOfStockQuantity keeps its default of 0.
     */
    init {
        val remoteConfigRequest = AppUpdateBuilderFactory().createBuilder(this)
        // This activity is the listener, so onUpdateNeeded receives the remote config values when
        // the check completes.
        remoteConfigRequest.setUpdateNeededListener(this)
        remoteConfigRequest.checkForUpdate()
    }

    /**
     * Does nothing when the cart product is null; otherwise starts a handler that posts the
     * add-to-cart request and updates the badge on success.
     */
    private fun addSingleProductToCart(
        addToCartProduct: SingleProduct?,
        product: Product?,
        result: Result?,
        isPreOrder: Boolean?
    ) {
        addToCartProduct?.let {
            AddSingleProductHandler(
                this,
                addToCartProduct,
                result,
                product,
                isPreOrder
            ).start()
        }
    }

    /**
     * Each getter returns the backing field's value at the time of the call, so reads inside
     * observer lambdas and nested handlers see later changes to the field.
     */
    private val _adapter: CollectionAdapter?
        get() = adapter

    private val _bulkBuyProducts: ArrayList<SingleBulkBuyProduct>
        get() = bulkBuyProducts

    private val _filterActive
        get() = filterActive

    private val _bannerAdapter: BannerPagerAdapter?
        get() = bannerAdapter

    private val _collectionId: Long?
        get() = collectionId

    private val _collectionInput: CollectionInput?
        get() = collectionInput

    private val _bulkBuyTotal: Double?
        get() = bulkBuyTotal

    private val _collectionResponse: CollectionResponse?
        get() = collectionResponse

    private val _collectionViewModel: CollectionViewModel
        get() = collectionViewModel

    private val _sortType
        get() = sortType

    private val _productScreenViewModel: ProductScreenViewModel
        get() = productScreenViewModel

    private val _wishListViewModel: WishListViewModel
        get() = wishListViewModel

    /**
     * Blank or whitespace-only text gives null; any other text is parsed as a number, so "12.5"
     * gives 12.5 and non-numeric text throws NumberFormatException.
     */
    private fun parsePrice(input: String?): Double? {
        return if (!input.isNullOrEmpty() && input.trim().isNotEmpty()) {
            input.toDouble()
        } else {
            null
        }
    }

    /**
     * The tag checks run in this order and the first match wins, so text containing both the
     * single-product tag and the swatches tag yields the single-product type; text with no known
     * tag, or null, yields null.
     */
    private fun parseProductType(input: String?): Int? {
        return if (input != null) {
            when {
                input.contains(Constants.Tags.SINGLE_PRODUCT) -> {
                    ProductKind.singleProductType
                }
                input.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> {
                    ProductKind.swatchesType
                }
                input.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> {
                    ProductKind.selectionType
                }
                input.contains(Constants.Tags.GIFT_CARD) -> {
                    ProductKind.giftCardType
                }
                else -> {
                    null
                }
            }
        } else {
            null
        }
    }

    /**
     * A new handler is created per call; it fetches the bag count and writes it into the badge.
     */
    private fun initCartQuantity(cartQuantity: CartQuantity?) {
        InitCartQuantityHandler(this, cartQuantity).start()
    }

    /**
     * This is a two-column vertical grid. The adapter must be attached here before loadCollection
     * runs, because the SUCCESS branch casts recycler_view_collections.adapter to
     * CollectionAdapter.
     */
    private fun setupRecyclerView() {
        recycler_view_collections.layoutManager =
            GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        adapter = CollectionAdapter(this)
        recycler_view_collections.adapter = adapter
        recycler_view_collections.addItemDecoration(GridItemDecoration())

    }

    /**
     * Banner height is half the screen width, so a 1080-pixel-wide screen gets a 540-pixel banner;
     * the height is set both on the view and in the start and end constraint sets so the motion
     * layout keeps it in either state.
     */
    private fun setupBanner() {
        val height = (resources?.displayMetrics?.widthPixels?.times(0.50f))?.toInt()
        val width = resources?.displayMetrics?.widthPixels
        if (height != null) {
            view_pager_banner.layoutParams.height = height
        }
        if (width != null) {
            view_pager_banner.layoutParams.width = width
        }
        if (height != null) {
            motion_layout.getConstraintSet(R.id.start).constrainHeight(
                R.id.view_pager_banner, height
            )
        }
        if (height != null) {
            motion_layout.getConstraintSet(R.id.end).constrainHeight(
                R.id.view_pager_banner, height
            )
        }
        // Starts empty so the pager has an adapter before any data arrives; the response observer
        // replaces it when banner images come in.
        bannerAdapter = BannerPagerAdapter(ArrayList<Banner>(), this)
        view_pager_banner.adapter = bannerAdapter
        // The listener overrides nothing, so page changes trigger no action.
        view_pager_banner?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {})
    }

    /**
     * The sort is stored as a tag on the sort button so the sort dialog can preselect it, and its
     * key is copied into the request input.
     */
    private fun applySort(sortType: SortType?) {
        button_sort.setTag(R.string.tag_selected_sort, sortType)
        collectionInput?.sort = sortType?.key
    }

    /**
     * Starts a fresh fetch for the given key and attaches both observers; every call registers
     * another pair of observers on the view model's current streams.
     */
    private fun loadCollection(key: String?) {
        // A brand-new input drops any previous sort and filter, which the next lines put back.
        collectionInput = CollectionInput(key, null, null, null)
        val sortType = SortType("Relevance", "relevance")
        // A sort remembered from the dialog wins; otherwise the request uses the relevance key.
        _sortType?.let {
            applySort(_sortType)
        } ?: kotlin.run {
            applySort(sortType)
        }

        // Reapplies the last chosen filter so reloads, such as after returning from a product
        // page, keep the user's filters.
        textFacets?.let {
            collectionInput?.filter = textFacets
        }

        // The fetch must start before the observers attach, because collectionLiveData and
        // collectionSource are read from the view model right after.
        collectionViewModel.fetchCollection(collectionInput)

        // Each paged list goes to the adapter; an empty list shows the empty-state view only when
        // a filter was applied, so an unfiltered empty collection shows no empty state.
        collectionViewModel.collectionLiveData?.observe(this,
            { pagedList ->
                if (_filterActive && pagedList?.isEmpty() == true) {
                    layout_empty_state.setViewVisibility(View.VISIBLE)
                } else {
                    layout_empty_state.setViewVisibility(View.GONE)
                }
                _adapter?.submitList(pagedList)

            })
        // Observes the response body that carries collection metadata and the load status; a null
        // stream skips this observer entirely.
        collectionViewModel.collectionSource?.let {
            it.observe(this, Observer { body ->
                setCollectionResponse(body)
                if (body != null) {
                    body.resbody?.collection?.collection_id?.let {
                        setCollectionId(body.resbody?.collection?.collection_id)

                    }
                    body.resbody?.collection?.title?.let {
                        toolbar.title = body.resbody?.collection?.title
                    }
                    body.resbody?.let {
                        it.stickyText?.let {
                            // Sticky text is shown only when it has non-whitespace characters;
                            // otherwise the view keeps its earlier visibility.
                            if (it.isNotEmpty() && it.trim().isNotEmpty()) {
                                text_view_collections.text = body.resbody?.stickyText
                                text_view_collections.setViewVisibility(View.VISIBLE)
                            }
                        }
                    }
                    body.resbody?.collection?.body_html?.let {
                        if (it.isNotEmpty() && it.trim().isNotEmpty()) {
                            text_view_html.settings.javaScriptEnabled = true
                            // The HTML body is loaded with no base URL, so relative links and
                            // images in it have no base to resolve against.
                            text_view_html.loadDataWithBaseURL(
                                null, body.resbody?.collection?.body_html!!, null, "charset=UTF-8", null
                            )

                            text_view_html.setViewVisibility(View.VISIBLE)
                        }
                    }
                    // A new adapter is created for each body that has banner images, replacing the
                    // one from setupBanner; a null list hides the pager.
                    val bannerImages = body.resbody?.bannerImages
                    if (bannerImages != null) {
                        view_pager_banner.setViewVisibility(View.VISIBLE)
                        bannerAdapter = BannerPagerAdapter(ArrayList<Banner>(), this)
                        view_pager_banner.adapter = bannerAdapter
                        _bannerAdapter?.addBanners(bannerImages)
                    } else {
                        view_pager_banner.setViewVisibility(View.GONE)
                    }
                    // LOADING shows the shimmer and slides the filter bar down by its own height
                    // before hiding it; SUCCESS and FAILED stop the shimmer; any other status
                    // changes nothing here.
                    when (body.statusForUI) {
                        Constants.Status.LOADING -> {
                            shimmer_view_container.setViewVisibility(View.VISIBLE)
                            filter.animate().translationY(
                                filter.height.toFloat()
                            )
                            filter.setViewVisibility(View.GONE)
                        }
                        Constants.Status.SUCCESS -> {
                            shimmer_view_container.stopShimmer()
                            shimmer_view_container.setViewVisibility(View.GONE)
                            // The cast relies on setupRecyclerView having attached a
                            // CollectionAdapter before this observer can fire.
                            val adapter = recycler_view_collections.adapter as CollectionAdapter
                            // Bulk-buy mode is on only for the exact upper-case text "YES", since
                            // the comparison is case-sensitive.
                            if (body.resbody?.bulk_buy?.equals("YES", ignoreCase = false) == true) {
                                // Every result starts selected, and each result's product and
                                // first-variant id is appended to the bulk-buy list.
                                val input: List<Result>? = body.resbody?.result
                                input?.forEach { result ->
                                    result.isSelected = true
                                }
                                adapter.setBulkBuyStatus(body.resbody?.bulk_buy)
                                adapter.notifyDataSetChanged()
                                val bulkBuyProductsForCart: List<SingleBulkBuyProduct>? =
                                    body.resbody?.result
                                        ?.map {
                                            SingleBulkBuyProduct(
                                                it.product_json?.id?.toLong(),
                                                it.product_json?.variants?.get(0)?.id,
                                                null,
                                                null,
                                                _collectionId
                                            )
                                        }
                                bulkBuyProductsForCart?.let {
                                    _bulkBuyProducts.addAll(
                                        it
                                    )
                                }
                                // On an empty result list reduce throws, and the catch leaves the
                                // bulk-buy layout hidden; with prices 100.0 and 250.0 the sum is
                                // 350.0.
                                try {
                                    // Sum of first-variant prices; null as soon as any price is missing
                                    val bulkBuyTotalPrice: Double? =
                                        body.resbody?.result?.map {
                                            it.product_json?.variants?.get(0)?.price
                                        }?.reduce { acc, price ->
                                            if (acc != null && price != null) acc + price else null
                                        }

                                    // The sum is added to the current total, so a starting total
                                    // of 0.0 gives 350.0 in the example above; a null sum or a
                                    // null current total makes the total null.
                                    setBulkBuyTotal(
                                        _bulkBuyTotal?.let {
                                            bulkBuyTotalPrice?.plus(it)
                                        }
                                    )
                                    button_add_bulk_buy.text =
                                        "Add Selected to Cart($_bulkBuyTotal)"
                                    layout_bulk_buy.setViewVisibility(View.VISIBLE)
                                } catch (e: Exception) {
                                }
                            } else {
                                // Outside bulk-buy mode the filter bar slides back into place and
                                // is shown.
                                filter.animate()
                                    .translationY(0f)
                                filter.setViewVisibility(View.VISIBLE)
                            }
                        }
                        // On failure the filter bar stays hidden, since there is nothing to
                        // filter.
                        Constants.Status.FAILED -> {
                            shimmer_view_container.stopShimmer()
                            shimmer_view_container.setViewVisibility(View.GONE)
                            filter.setViewVisibility(View.GONE)
                        }
                        else -> {
                        }
                    }

                } else {
                    // A null body is handled like a failure: shimmer stopped and filter bar
                    // hidden.
                    shimmer_view_container.stopShimmer()
                    shimmer_view_container.setViewVisibility(View.GONE)
                    filter.setViewVisibility(View.GONE)
                }

            })
        }
    }

    private fun setupClickListeners() {
        button_sort.setOnClickListener(this)
        button_filter.setOnClickListener(this)
        button_select_all.setOnClickListener(this)
        button_add_bulk_buy.setOnClickListener(this)
        clear_filter.setOnClickListener(this)
    }

    /**
     * Uses the variant's inventory against the remote-config threshold: with a threshold of 0,
     * quantity 1 is in stock, quantity 0 is not, and a null variant or quantity is not.
     */
    private fun isInStock(variant: Variants?) =
        variant?.inventory_quantity?.let { it.toInt() > outOfStockQuantity } == true

    /**
     * Maps isInStock to the two labels "in stock" and "oos".
     */
    private fun getStockStatus(variant: Variants?) =
        if (isInStock(variant)) "in stock" else "oos"

    /**
     * The bundle carries a try-on link built from the product id and its first variant's id; with
     * a null product the bundle is empty but navigation still happens.
     */
    private fun openVirtualTryOn(product: Product?) {
        val bundle = Bundle()
        product?.let {
            bundle.putString(
                Constants.Bundle.VTO_LINK,
                "https://qa.shop.example/VTO/try-on?productid=${product.id}&variantid=${product.variants?.get(0)?.id}&shadeInd={0}"
            )
        }
        NavigationHelper.openVirtualTryOn(this, bundle)
    }

    /**
     * Reads six lists of chosen facet values from the filter screen's result; a missing list
     * counts as no selection for that facet.
     */
    private fun applyFilters(data: Intent?) {
        val bundle = data?.extras
        bundle?.let {
            val productTypeList = bundle.getStringArrayList(Constants.Bundle.ProductTypeList)
            val featureList = bundle.getStringArrayList(Constants.Bundle.FeatureList)
            val finishList = bundle.getStringArrayList(Constants.Bundle.FinishList)
            val formulationList = bundle.getStringArrayList(Constants.Bundle.FormulationList)
            val productShadeList = bundle.getStringArrayList(Constants.Bundle.ProductShadeList)
            val productConcernList = bundle.getStringArrayList(Constants.Bundle.ProductConcernList)
            val filterCountList: ArrayList<String> = arrayListOf()
            productTypeList?.let { filterCountList.addAll(it) }
            featureList?.let { filterCountList.addAll(it) }
            finishList?.let { filterCountList.addAll(it) }
            formulationList?.let { filterCountList.addAll(it) }
            productShadeList?.let { filterCountList.addAll(it) }
            productConcernList?.let { filterCountList.addAll(it) }
            // The badge counts every chosen value across all six lists, so two product types and
            // one finish show "Filters (3)".
            if (filterCountList.size > 0) {
                val filterCount = filterCountList.size
                textview_filter.text = "Filters ($filterCount)"
            } else {
                textview_filter.text = "Filter"
            }
            // Filters apply only once a collection input exists; the fourth facet slot is always
            // sent as null from here.
            if (collectionInput != null) {
                collectionInput?.filter = TextFacets(
                    productTypeList,
                    featureList,
                    finishList,
                    null,
                    formulationList,
                    productShadeList,
                    productConcernList
                )

                // Saved separately so the next loadCollection can reapply the filter to its fresh
                // input.
                textFacets = collectionInput?.filter
                recycler_view_collections.scrollToPosition(0)
                // Invalidating makes the view model refetch with the new filter; scrolling first
                // returns the user to the top of the new results.
                collectionViewModel.invalidateCollection(collectionInput)
            }
        }
    }

    /**
     * Runs for every returning activity, so the bulk-buy selection and total are cleared even when
     * the result is cancelled or unrelated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bulkBuyTotal = 0.0
        _bulkBuyProducts.clear()
        if ((resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.FilterRequestCode)) {
            applyFilters(data)
        } else if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.CollectionActivity) {
            loadCollection(intent?.data?.lastPathSegment)
        }
    }

    /**
     * Toggles one card's bulk-buy checkbox: it updates the card's selected flag, the running total
     * and the bulk-buy list together.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Only presses by the user count; checks set while the adapter rebinds a card leave the
        // total and list untouched.
        if (button?.isPressed == true) {
            if (isChecked) {
                val adapter =
                    recycler_view_collections.adapter as CollectionAdapter
                // The card's Result comes from the tag the adapter put on the checkbox; its row is
                // found by id to set the flag and by equality to refresh that position.
                val selectedObject = button.getTag(R.string.tag_bulk_buy) as? Result
                val index = adapter.currentList?.indexOf(selectedObject)
                adapter.currentList?.find { it.id == selectedObject?.id }?.isSelected = true
                index?.let {
                    adapter.notifyItemChanged(it)
                }
                val product: Product? = selectedObject?.product_json
                val productPrice = selectedObject?.product_price?.toDouble()
                // A card with a price adds it to the total, e.g. 350.0 plus a 199.0 card gives
                // 549.0; the button text changes only while the total is above zero.
                productPrice?.let {
                    bulkBuyTotal = bulkBuyTotal?.plus(productPrice)
                    bulkBuyTotal?.let {
                        if (bulkBuyTotal!! > 0) {
                            button_add_bulk_buy.text =
                                "Add Selected to Cart($bulkBuyTotal)"
                        }
                    }
                }
                // Built from the product id and first variant id, without the collection id that
                // the select-all and response paths include.
                val bulkBuyProduct = SingleBulkBuyProduct(
                    product?.id?.toLong(), product?.variants?.get(0)?.id, null, null
                )
                bulkBuyProducts.add(bulkBuyProduct)
            } else {
                val adapter =
                    (recycler_view_collections.adapter as CollectionAdapter)
                val selectedObject = button.getTag(R.string.tag_bulk_buy) as? Result
                val index = adapter.currentList?.indexOf(selectedObject)
                adapter.currentList?.find { it.id == selectedObject?.id }?.isSelected = false
                if (index != null) {
                    adapter.notifyItemChanged(index)
                }
                val product: Product? = selectedObject?.product_json
                val productPrice = selectedObject?.product_price?.toDouble()
                // The price is subtracted only while the total is positive, and the label updates
                // only if the result is zero or more; 549.0 minus 199.0 gives 350.0.
                bulkBuyTotal?.let {
                    productPrice?.let {
                        if (bulkBuyTotal!! > 0) {
                            bulkBuyTotal = bulkBuyTotal?.minus(productPrice)
                            bulkBuyTotal?.let {
                                if (it >= 0) {
                                    button_add_bulk_buy.text =
                                        "Add Selected to Cart($bulkBuyTotal)"
                                }
                            }
                        }
                    }
                }
                val bulkBuyProduct =
                    SingleBulkBuyProduct(
                        product?.id?.toLong(), product?.variants
                            ?.get(0)?.id, null, null
                    )
                // Removal builds a new product object with the same values, so it removes an entry
                // only if that object counts as equal to one already in the list.
                bulkBuyProducts.remove(bulkBuyProduct)
            }
        }
    }

    /**
     * Single taps on a card open the product page through click().
     */
    override fun onTap(view: View) {
        click(view)
    }

    /**
     * A null wishlist entry skips the request.
     */
    private fun removeFromWishList(mWishList: WishList?, view: View) {
        if (mWishList != null) {
            RemoveWishListHandler(this, mWishList, view).start()
        }
    }

    private fun addToWishList(mWishList: WishList, view: View) {
        AddToWishListHandler(this, mWishList, view).start()
    }

    /**
     * Single entry point for taps on the screen's buttons and on views inside the grid cards; the
     * card views carry their Result, Product or Banner as tags set by the adapters.
     */
    override fun onClick(c: View?) {
        if (c == null) return
        when (c.id) {
            R.id.btn_vto_try_on -> {
                val selectedObject = c.getTag(R.string.tag_collection) as? Result
                openVirtualTryOn(selectedObject?.product_json)
            }
            // Clearing sends an all-null filter, resets the badge label and the active flag, and
            // refetches from the top.
            R.id.clear_filter -> {
                if (collectionInput != null) {
                    collectionInput?.filter = TextFacets(null, null, null, null, null, null, null)
                    textFacets = collectionInput?.filter
                    filterActive = false
                    textview_filter.text = "Filter"
                    recycler_view_collections.scrollToPosition(0)
                    collectionViewModel.invalidateCollection(collectionInput)
                }
            }
            // Wishlist taps need a session; with a user session the heart toggles, and with only a
            // device id a login prompt is shown instead.
            R.id.image_view_wish_list -> {
                SessionManager.restoreSession(this, object : SessionCallback {
                    override fun onUserSession(message: String?) {
                        val product = c.getTag(R.string.tag_wish_list) as Product?
                        val variant = product?.variants?.get(0)
                        val selectedObject = c.getTag(R.string.tag_collection) as Result?
                        val wishListProduct = WishList(
                            product?.id?.toLong(),
                            variant?.id
                        )
                        // The card's current flag picks the action: wishlisted removes, not
                        // wishlisted adds, and an unknown state does nothing.
                        when (selectedObject?.isWishlisted) {
                            true -> {
                                removeFromWishList(wishListProduct, c)
                            }
                            false -> {
                                addToWishList(wishListProduct, c)
                            }
                            null -> {}
                        }
                    }

                    override fun onDeviceIdReady(message: String?) {
                        ClickDialog.show(
                            this@CollectionActivityV2,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        ClickDialog.addPositiveButton(
                            CollectionScreenClickListener(this@CollectionActivityV2)
                        )
                        ClickDialog.addNegativeButton(
                            SheetDismissListener()
                        )
                    }
                })
            }
            // Opens the cart and records the navigation under the collection screen's name.
            R.id.image_view_add_to_cart -> {
                AnalyticsEventDispatcher.trackSourceEventNamed(
                    this, "product_collection_screen", "cart_navigation"
                )
                NavigationHelper.openCart(this, Constants.Activity.CollectionActivity)
            }
            // Pre-order sends the first variant and the collection id and passes true as the
            // pre-order flag to the add-to-cart handler.
            R.id.button_pre_order -> {
                val selectedObject =
                    (c as AppCompatTextView?)?.getTag(R.string.tag_collection_preOrder) as? Result
                val product: Product? = selectedObject?.product_json
                val variant = product?.variants?.get(0)
                val addToCartProduct = SingleProduct(
                    product?.id?.toLong(),
                    variant?.id,
                    null,
                    null,
                    _collectionId
                )
                addSingleProductToCart(addToCartProduct, product, selectedObject, true)
            }
            // The shared card button's action is chosen by its current label, matched against
            // string resources, so the adapter's choice of label decides what a tap does.
            R.id.button -> {
                val textView = c as AppCompatTextView
                val buttonText = textView.text.toString()
                // Add-to-cart sends the product's first variant, the collection id and a final
                // argument of 0.
                if (buttonText == textView.resources.getString(R.string.title_add_to_cart_collection)) {
                    val selectedObject = textView.getTag(R.string.tag_collection) as? Result
                    val product: Product? = selectedObject?.product_json
                    val addToCartProduct = SingleProduct(
                        product?.id?.toLong(),
                        product?.variants?.get(0)?.id,
                        null,
                        null,
                        _collectionId,
                        0
                    )
                    addSingleProductToCart(addToCartProduct, product, selectedObject, false)
                } else if (buttonText == textView.resources.getString(R.string.title_select_shade_collection)) {
                    val selectedObject = textView.getTag(R.string.tag_collection) as? Result
                    selectedObject?.product_json
                    AnalyticsEventDispatcher.trackActionTriple(
                        this, "select_shade", "product_collection_screen",
                        "collection_card_button_tapped"
                    )
                    click(textView)
                } else if (buttonText == textView.resources.getString(R.string.title_select_value_collection)) {
                    val selectedObject = textView.getTag(R.string.tag_collection) as? Result
                    selectedObject?.product_json
                    AnalyticsEventDispatcher.trackActionTriple(
                        this, "select_value", "product_collection_screen",
                        "collection_card_button_tapped"
                    )
                    click(textView)
                } else if (buttonText == textView.resources.getString(R.string.title_choose_product_collection)) {
                    val selectedObject = textView.getTag(R.string.tag_collection) as? Result
                    selectedObject?.product_json
                    AnalyticsEventDispatcher.trackActionTriple(
                        this, "choose_products", "product_collection_screen",
                        "collection_card_button_tapped"
                    )
                    click(textView)
                } else if (buttonText == textView.resources.getString(R.string.title_shop_now_collection)) {
                    click(textView)
                } else if (buttonText == textView.resources.getString(R.string.title_notify_me)) {
                    val user = FreshchatRestorer.getUserObject(this)
                    if (user != null) {
                        val selectedObject = textView.getTag(R.string.tag_collection) as? Result
                        val product: Product? = selectedObject?.product_json
                        val notifyProduct = NotifyProduct(
                            product?.title,
                            product?.handle,
                            product?.id?.toLong(),
                            user.email,
                            null
                        )
                        NotifyMeHandler(this, notifyProduct, product).start()
                    } else {
                        ClickDialog.show(
                            this,
                            resources.getString(R.string.title_login_for_notify_me)
                        )
                        ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
                            override fun onClick(view: View) {
                                val bundle = Bundle()
                                bundle.putString(Constants.Source_Screen_Name, "collection screen")
                                // Login is opened with this screen named as the source.
                                NavigationHelper.openLogin(this@CollectionActivityV2, null, bundle)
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
            }
            // A banner tap logs its position and handle; the bundle built after that is not passed
            // anywhere, so no screen is opened.
            R.id.root_banner -> {
                val banner = c.getTag(R.string.tag_banner) as Banner?
                val position = c.getTag(R.string.tag_position) as Int?
                EventTracker2.logBannerClick(
                    this@CollectionActivityV2, position.toString(),
                    banner?.handle.toString()
                )
                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, "collection screen")
            }
            // Marks the filter as active before the filter screen opens, and hands it the
            // collection title plus the available and selected facets from the last response.
            R.id.button_filter -> {
                filterActive = true
                val bundle = Bundle()
                bundle.putString(
                    Constants.Bundle.CollectionResponse,
                    _collectionResponse?.resbody?.collection?.title
                )
                bundle.putParcelable(
                    Constants.Bundle.TextFacets,
                    _collectionResponse?.resbody?.textFacets
                )
                bundle.putParcelable(
                    Constants.Bundle.SelectedTextFacets,
                    _collectionResponse?.resbody?.selectedtextFacets
                )
                NavigationHelper.openFilterForResult(
                    this,
                    bundle,
                    Constants.RequestCode.FilterRequestCode
                )
            }
            // Offers four fixed sorts and preselects the one stored on the sort button's tag.
            R.id.button_sort -> {
                val selectedSortType =
                    button_sort.getTag(R.string.tag_selected_sort) as SortType?
                val sortTypes = arrayListOf<SortType>()
                sortTypes.add(SortType("Relevance", "relevance"))
                sortTypes.add(SortType("Price: Low to High", "price-low"))
                sortTypes.add(SortType("Price: High to Low", "price-high"))
                sortTypes.add(SortType("Highest Rated", "rating"))
                val dialog = SortDialogFragment.newInstance(sortTypes, selectedSortType)
                dialog.show(supportFragmentManager, SortDialogFragment::class.java.name)
                dialog.setDoneListener(object : SortDialogFragment.SortDoneListener() {
                  // Picking a sort stores it for future reloads, clears the bulk-buy selection,
                  // refetches and scrolls to the top before closing the dialog.
                  override fun onSortSelected(sortType: SortType) {
                    sortType.let {
                        setSortType(it)
                        applySort(it)
                        collectionInput?.sort = collectionInput?.sort
                        collectionViewModel.invalidateCollection(collectionInput)
                        bulkBuyTotal = 0.0
                        bulkBuyProducts.clear()
                        collectionViewModel.invalidateCollection(collectionInput)
                        recycler_view_collections.scrollToPosition(0)
                        dialog.dismiss()
                    }
                  }
                })
                dialog.setClearListener(object : SortDialogFragment.SortClearListener() {
                  // Clearing sends the "manual" key without resetting the stored sortType, so the
                  // next loadCollection falls back to the last sort picked in the dialog.
                  override fun onClear() {
                    collectionInput?.sort = "manual"
                    collectionViewModel.invalidateCollection(collectionInput)
                    bulkBuyTotal = 0.0
                    bulkBuyProducts.clear()
                    collectionViewModel.invalidateCollection(collectionInput)
                    recycler_view_collections.scrollToPosition(0)
                    dialog.dismiss()
                  }
                })
            }
            // Select-all rebuilds the bulk-buy list from every row currently loaded in the
            // adapter, not from rows not yet paged in.
            R.id.button_select_all -> {
                val adapter = recycler_view_collections.adapter as CollectionAdapter
                _bulkBuyProducts.clear()
                val list = adapter.currentList?.map {
                    SingleBulkBuyProduct(
                        it.product_json?.id?.toLong(),
                        it.product_json?.variants?.get(0)?.id,
                        null,
                        null,
                        _collectionId,
                        0
                    )
                }
                list?.let { _bulkBuyProducts.addAll(it) }
                adapter.currentList?.forEach {
                    it.isSelected = true
                }
                // Missing prices count as zero, so rows priced 199.0, 299.0 and none total 498.0;
                // the total replaces any earlier total instead of adding to it.
                val total = adapter.currentList?.fold(0.0) { acc, r ->
                    acc + (r.product_price?.toDouble() ?: 0.0)
                }
                setBulkBuyTotal(total ?: 0.0)
                button_add_bulk_buy.text = "Add Selected to Cart($_bulkBuyTotal)"
                adapter.notifyDataSetChanged()
            }
            R.id.button_add_bulk_buy -> {
                // An empty selection sends nothing.
                if (_bulkBuyProducts.isNotEmpty()) {
                    OnClickBulkBuyHandler(this).start()
                }

            }
            // The static-page card names the page to open in its tag.
            R.id.root_static_page -> {
                val activityName = c.getTag(R.string.tag_adapter_static_page) as String?
                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, "collection screen")
                NavigationHelper.openStaticPage(this, activityName, bundle)
            }
            R.id.root_product -> {
                click(c)
            }
            R.id.snackbar_action -> {
                NavigationHelper.openCart(this, Constants.Activity.CollectionActivity)
            }
        }
    }

    /**
     * Replaces the out-of-stock threshold only when the remote value is non-blank; a value that is
     * not a number is read through asLong, which gives 0.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val outOfStockConfig =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        outOfStockConfig.asString()?.let {
            if (outOfStockConfig.asString().trim().isNotEmpty()) {
                outOfStockQuantity = outOfStockConfig.asLong()
            }
        }
    }

    /**
     * Opens the detail page for the Result tagged on the view and does nothing when the tag is
     * missing or not a Result.
     */
    fun click(view: View?) {
        val selectedObject = view?.getTag(R.string.tag_collection) as? Result
        if (selectedObject != null) {
            val product: Product? = selectedObject.product_json
            val bundle = Bundle()
            // The toolbar title is read here, so it holds the collection title only after the
            // response observer has set it.
            bundle.putString(Constants.Collection_Name, toolbar.title as String?)
            bundle.putString("id", product?.id)
            bundle.putString(Constants.Source_Screen_Name, "collection screen")
            // The collection id is added only once the response has supplied it.
            collectionId?.let {
                bundle.putLong(Constants.Collection_ID, it)
            }
            // Opened with the CollectionActivity request code, so a RESULT_OK return reloads this
            // collection in onActivityResult.
            NavigationHelper.openProductDetail(
                this@CollectionActivityV2,
                product?.handle,
                Constants.RequestCode.CollectionActivity,
                bundle
            )
        }
    }

    /**
     * Private setters used by the observers and the sort dialog to update fields from inside
     * lambdas.
     */
    private fun setCollectionId(id: Long?) {
        this.collectionId = id
    }

    private fun setCollectionResponse(response: CollectionResponse?){
        this.collectionResponse = response
    }

    private fun setBulkBuyTotal(amount: Double?){
        this.bulkBuyTotal = amount
    }

    private fun setSortType(sort: SortType){
        this.sortType = sort
    }
    /**
     * Double taps and long presses act like single taps and open the product page.
     */
    override fun onDoubleTap(view: View) {
        click(view)
    }

    override fun onLongPress(view: View) {
        click(view)
    }

    /**
     * Required by the Observer interface on this class; the activity's own observers are separate
     * lambdas, so this does nothing.
     */
    override fun onChanged(p0: Any?) {

    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Remote-config failures are ignored, leaving the threshold at its last value.
     */
    override fun onFailure() { }

    /**
     * The order matters: the layout must be set before any view is touched, and setupRecyclerView
     * must run before loadCollection so the SUCCESS branch finds a CollectionAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection_new_v2)
        bulkBuyTotal = 0.0
        bulkBuyProducts.clear()
        lifecycle.addObserver(
            SugarInteractionTimerObserver("Collection page view", this)
        )
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupClickListeners()
        setupRecyclerView()
        setupBanner()
        val collectionName = intent?.data?.lastPathSegment
        // The source screen name is logged with the collection key and the full launch link.
        sourceScreenName = intent.extras?.getString(Constants.Source_Screen_Name)
        WebEngageTracker.collectionViewEvent(
            this, sourceScreenName,
            intent?.data?.lastPathSegment, intent?.data.toString()
        )
        AnalyticsEventDispatcher.trackMyStyleUploads(this, sourceScreenName, intent?.data?.lastPathSegment,
            intent?.data.toString())
        // The collection key is the last path segment of the launching link; with no link it is
        // null and the request carries a null key.
        loadCollection(collectionName)
    }

    /**
     * The cart badge lives in the action view of the cart menu item; clicks on that view go
     * through onClick, and a count fetch starts as soon as the badge exists.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_collection_screen, menu)
        val cartMenuView = MenuItemCompat.getActionView(menu.findItem(R.id.navigation_add_to_cart))
        cartCountView = cartMenuView.findViewById<View>(R.id.cart_count) as TextView
        cartCountView!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        cartMenuView.setOnClickListener(this)

        initCartQuantity(CartQuantity())
        return true
    }

    /**
     * The wishlist item needs a session: a user session opens the wishlist screen, while only a
     * device id shows a login prompt; the home arrow finishes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.navigation_wishList -> {
                SessionManager.restoreSession(this, object : SessionCallback {
                    override fun onUserSession(message: String?) {
                        NavigationHelper.openWishlist(
                            this@CollectionActivityV2,
                            Constants.RequestCode.CollectionActivity
                        )
                    }

                    override fun onDeviceIdReady(message: String?) {
                        ClickDialog.show(
                            this@CollectionActivityV2,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        ClickDialog.addPositiveButton(
                            TopNavClickListener(this@CollectionActivityV2)
                        )
                        ClickDialog.addNegativeButton(
                            SheetDismissAltListener()
                        )
                    }
                })
                true
            }
            R.id.navigation_search -> {
                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, "collection screen")
                NavigationHelper.openSearch(this, bundle)
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reports this screen to the analytics SDK each time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        WebEngage.get().analytics().screenNavigated("Collection Screen")
    }

    /**
     * Refreshes the badge when returning from another activity, such as the cart, where the bag
     * may have changed.
     */
    override fun onRestart() {
        super.onRestart()
        initCartQuantity(CartQuantity())
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Visibility is written into both the start and end constraint sets, because the motion layout
     * applies those sets and would otherwise override a visibility set directly on the view.
     */
    private fun View.setViewVisibility(visibility: Int) {
        motion_layout.getConstraintSet(R.id.start).setVisibility(
            id,
            visibility
        )
        motion_layout.getConstraintSet(R.id.end).setVisibility(
            id,
            visibility
        )
    }

    /**
     * Finds the row with the same id in a copy of the current list, clears its wishlist flag and
     * redraws the whole grid.
     */
    private fun resetWishlistedState(result: Result?) {
        val adapter = recycler_view_collections.adapter as CollectionAdapter
        val set = (adapter.currentList?.toList())?.find {
            it.id == result?.id
        }
        set?.isWishlisted = false
        adapter.notifyDataSetChanged()
    }

    /**
     * Counts are shown as whole numbers, so 3.0 shows "3"; zero, negative or null hides the badge.
     */
    private fun updateCartCount(count: Double?) {
        if (count != null && count > 0) {
            cartCountView?.text = count.toInt().toString()
            cartCountView?.visibility = View.VISIBLE
        } else {
            cartCountView?.visibility = View.GONE
        }
    }

    /**
     * Keeps the date part before "T" and compares it with today's date as yyyy-MM-dd text, which
     * sorts in date order; it returns true when the date is today or later.
     */
    private fun isBeforeToday(dateString: String): Boolean {
        val date = dateString.split("T")[0]
        val dateNew = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val todayDate = dateNew.split(" ")[0]
        return date >= todayDate
    }

    /**
     * The bag count for the cart badge.
     */
    private class InitCartQuantityHandler(
        private val activity: CollectionActivityV2,
        private val cartQuantity: CartQuantity?
    ) : SugarHttpHandler(activity) {
        /**
         * Observed on the activity's lifecycle, so the callback is delivered only while the
         * activity is active.
         */
        override fun execute() {
            // A null cart quantity sends no request.
            cartQuantity ?: return
            CartCountFetcher().request(cartQuantity).observe(activity,
                object : SugarNonBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(null, activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: CartCountReponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        activity.updateCartCount(response?.resbody?.cartCount?.toDouble())
                    }
                })
        }
    }

    /**
     * Adds one product to the bag; the badge then shows the new bag quantity, and an offer the
     * product unlocked is shown.
     */
    private class AddSingleProductHandler(
        private val activity: CollectionActivityV2,
        private val singleProduct: SingleProduct,
        private val result: Result?,
        private val product: Product?,
        private val isPreOrder: Boolean?
    ) : SugarHttpHandler(activity) {
        /**
         * Uses a blocking observer, so the UI is blocked while the add-to-cart request runs.
         */
        override fun execute() {
            SingleProductAddToCartFetcher().request(singleProduct).observe(activity,
                object : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        activity.updateCartCount(response?.bag_quantity?.toDouble())
                        // An offer text takes precedence over the plain message, and a blank
                        // result shows no toast.
                        val message = response?.offerText ?: response?.message
                        if (!message.isNullOrBlank()) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
        }
    }

    /**
     * Adds the product of the tapped heart to the wishlist and marks its row.
     */
    private class AddToWishListHandler(
        private val activity: CollectionActivityV2,
        private val wishList: WishList,
        private val view: View
    ) : SugarHttpHandler(activity) {
        override fun execute() {
            AddWishListRepository().request(wishList).observe(activity,
                object : SugarBlockingUiNetworkObserver<WishListResponse, RefreshTokenMainRespone>(activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        (view.getTag(R.string.tag_collection) as Result?)?.isWishlisted = true
                        activity.adapter?.notifyDataSetChanged()
                    }
                })
        }
    }

    /**
     * Removes the product of the tapped heart from the wishlist and clears its row's mark.
     */
    private class RemoveWishListHandler(
        private val activity: CollectionActivityV2,
        private val wishList: WishList,
        private val view: View
    ) : SugarHttpHandler(activity) {
        override fun execute() {
            RemoveWishListRepository().request(wishList).observe(activity,
                object : SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        // The tagged Result is matched by id against the adapter's rows before its
                        // flag is cleared.
                        activity.resetWishlistedState(view.getTag(R.string.tag_collection) as Result?)
                    }
                })
        }
    }

    /**
     * Asks to be told when an out-of-stock product is back; the server's answer is shown.
     */
    private class NotifyMeHandler(
        private val activity: CollectionActivityV2,
        private val notifyProduct: NotifyProduct,
        private val product: Product?
    ) : SugarHttpHandler(activity) {
        override fun execute() {
            NotifyProductRequest().request(notifyProduct).observe(activity,
                object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                        // This path shows the server's message as a toast.
                        super.responseIsOkWithSuccessFromSugarServerWithToastMessage(response)
                    }
                })
        }
    }

    /**
     * Adds the selected products to the bag in one request; then the selection is cleared and the
     * badge reloaded.
     */
    private class OnClickBulkBuyHandler(private val activity: CollectionActivityV2) : SugarHttpHandler(activity) {
        override fun execute() {
            // The request gets a copy of the selection list, so changes to bulkBuyProducts while
            // it runs do not alter what is sent.
            BulkBuyRequest().request(ArrayList(activity._bulkBuyProducts)).observe(activity,
                object : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
                        super.responseIsOkWithSuccessFromSugarServerWithToastMessage(response)
                        // After success the selection, total, button label and every row's
                        // selected flag are reset, and the badge count is fetched again.
                        activity.bulkBuyProducts.clear()
                        activity.bulkBuyTotal = 0.0
                        activity.button_add_bulk_buy.text = "Add Selected to Cart(${activity.bulkBuyTotal})"
                        activity.adapter?.currentList?.forEach { it.isSelected = false }
                        activity.adapter?.notifyDataSetChanged()
                        activity.initCartQuantity(CartQuantity())
                    }
                })
        }
    }
}
