/*
 * Runs a product search screen with two states. The idle state shows trending chips, search
 * history chips, hot picks and wishlisted items, all loaded by one request in initApiCall. The
 * results state is a two-column grid fed by a paged list from SearchViewModel. Every new search
 * builds a fresh Query through createDefaultQuery and sets its text. The first search initialises
 * the paged list and attaches the observers once, and later searches only refresh it. Sort and
 * filter choices edit the shared query field in place and then refresh. Clicks are routed by view
 * id through onClick, and SessionManager.restoreSession splits logged-in paths (onUserSession)
 * from guest paths (onDeviceIdReady).
 */
package com.app.sugarcosmetics.searchscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LifecycleOwner
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.search.Query
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.search.SearchResponse
import com.app.sugarcosmetics.entity.search.TextFacetFilters
import com.app.sugarcosmetics.entity.search.Variants
import com.app.sugarcosmetics.entity.sort.SortType
import com.app.sugarcosmetics.entity.updatesearch.HotPicks
import com.app.sugarcosmetics.entity.updatesearch.TrendingSearches
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import shop.gesture.listener.DoubleTapListener
import shop.gesture.listener.LongPressListener
import shop.gesture.listener.TapListener
import app.orders.OrderStatusItemDecoration as HotPicksItemDecoration
import app.dialog.ClickDialog as BottomSheetHelper
import app.collection.ui.GridItemDecoration
import app.collection.ui.SortDialogFragment as SortBottomSheet
import app.login.nav.NavigationHelper
import app.search.CancelSheetClickListener
import app.search.SearchScreenTapListener
import app.search.HotPicksAdapter
import app.search.CancelPopupClickListener
import app.search.SearchScreenClickListener
import app.search.SearchResultsAdapter
import app.search.SearchViewModel
import app.search.WishListAdapter
import app.search.CancelDialogClickListener
import app.search.TopNavClickListener
import app.session.ProductKind
import app.session.SessionCallback
import app.session.SessionManager
import shop.mobile.core.text.SimpleTextWatcher
import app.analytics.AnalyticsEventDispatcher
import app.analytics.AnalyticsEvents
import app.analytics.EventTracker2
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.analytics.WebEngageTracker
import app.review.decoration.LeftSpacingDecorationAlt as WishlistItemDecoration
import app.model.FreshchatRestorer
import com.app.sugarcosmetics.wishlist.WishListViewModel

/**
 * The activity is its own click, touch, gesture and update listener. Views registered in
 * setupListeners therefore land in onClick or onTouch, and the tap, double-tap and long-press
 * callbacks all open the product detail through click.
 */
class UpdateSearchScreenActivity : SugarActivity(), LifecycleOwner, Observer<Any?>,
    View.OnTouchListener, TapListener, DoubleTapListener, LongPressListener, View.OnClickListener,
    UpdateListener {

    // ============================================================================
    // Fields
    // ============================================================================
    val searchViewModel: SearchViewModel by lazy {
        // Lazy, so the ViewModel is looked up on first use rather than at construction.
        // ViewModelProviders.of(this) scopes it to this activity, so its paged list survives
        // configuration changes.
        ViewModelProviders.of(this).get(SearchViewModel::class.java)
    }

    val productScreenViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    val wishListViewModel: WishListViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }

    /**
     * Set to "search" only when the paged list is first created. The SUCCESS branch of the
     * response observer resets it to "" before posting relayResponse, so search-done analytics
     * fire once for the first search and not for later refreshes.
     */
    var searchSource: String = ""
    /**
     * This is the request object shared by search, sort and filter. createDefaultQuery replaces it
     * on every new search. applySort and applyFilterResult then mutate it in place before
     * refreshPagedList is called with it.
     */
    var query: Query? = null
    var resultsAdapter: SearchResultsAdapter? = null
    private var wishListAdapter: WishListAdapter? = null
    private var hotPicksAdapter: HotPicksAdapter? = null
    /**
     * Stays 0 until onUpdateNeeded reads remote config. isInStock treats a quantity strictly above
     * it as in stock, so with 0 a quantity of 0 is out of stock and a quantity of 1 is in stock.
     */
    private var outOfStockThreshold: Long = 0
    /**
     * Travels to the filter screen in the filter button's bundle and back through
     * applyFilterResult. This keeps the toggle's state across repeated openings of the filter.
     */
    private var includeOutOfStock = false
    /**
     * Holds the latest value from searchResponseLiveData. The filter button reads its facets, so
     * the button does nothing until a response with text facets has arrived.
     */
    var searchResponse: SearchResponse? = null
    var sortType: SortType? = null
    /**
     * Filled by initApiCall from the idle-screen response. Both lists are cleared when history is
     * deleted or the screen reloads after the wishlist returns.
     */
    var searchHistory: MutableList<String>? = null
    var trendingSearches: MutableList<TrendingSearches>? = null
    private var searchView: SearchView? = null

    /**
     * Turns isInStock into a short label: "in stock" when the quantity is above the threshold,
     * otherwise "oos", which is also the result for null variants.
     */
    private fun getStockLabel(variants: Variants?): String {
        return if (isInStock(variants)) "in stock" else "oos"
    }

    /**
     * Sends search-done analytics with the query text and result count taken from the response
     * itself, not from the query field. It is posted three seconds after the first successful
     * response.
     */
    private fun relayResponse(searchResponse: SearchResponse?) {
        // Results whose only variant is at or below the out-of-stock threshold
        val outOfStockItems = searchResponse?.results?.filter { item ->
            val quantity = if (item.variants?.size == 1) {
                // With exactly one variant its inventory_quantity must be non-null, or the !!
                // throws. Items with zero or several variants count as 0. With the default
                // threshold of 0, an item with two variants therefore lands in this list just like
                // a single variant with quantity 0.
                item.variants?.get(0)?.inventory_quantity!!
            } else {
                0
            }
            quantity <= outOfStockThreshold
        }
        // Both session callbacks write here. The user-session string or the device id, whichever
        // callback runs before the trackers are called, becomes the login status that is reported.
        var loginStatus: String? = null
        SessionManager.restoreSession(this, object : SessionCallback {
            override fun onUserSession(s: String?) {
                loginStatus = s
            }

            override fun onDeviceIdReady(deviceId: String?) {
                loginStatus = deviceId
            }
        })
        val query = searchResponse?.query?.query
        val size = searchResponse?.results?.size
        WebEngageTracker.searchDoneEvent(this, query, size, "search Bar", loginStatus)
        AnalyticsEventDispatcher.trackSearchDoneAlt(this, query, size, "search Bar", loginStatus)
    }

    /**
     * Finds the clicked result by id in the adapter's current paged list, clears its wishlisted
     * flag and redraws the whole grid. No matching id leaves the data unchanged but still redraws.
     * The cast holds because setupRecyclerView installs a SearchResultsAdapter.
     */
    private fun clearWishlistedFlag(clickedResult: Results?) {
        (findViewById<RecyclerView>(R.id.recycler_view_search).adapter as SearchResultsAdapter).apply {
            val results = currentList?.firstOrNull { it.id == clickedResult?.id }
            results?.isWishlisted = false
            notifyDataSetChanged()
        }
    }

    /**
     * The count is truncated, not rounded: 2.0 shows "2" and 2.7 also shows "2". Null, zero or
     * negative quantities hide the badge instead of showing 0.
     */
    private fun updateQuantityBadge(quantity: Double?) {
        if (quantity != null && quantity > 0) {
            findViewById<TextView>(R.id.textview_quantity)?.apply {
                text = quantity.toInt().toString()
            }
            findViewById<TextView>(R.id.textview_quantity)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textview_quantity)?.visibility = View.GONE
        }
    }

    /**
     * A null product does nothing. The use case's LiveData is observed with the activity as
     * lifecycle owner, so onSuccess only runs while the activity is alive. On success the badge is
     * updated with the server's cart quantity.
     */
    fun addSingleProductToCart(singleProduct: SingleProduct?, results: Results?) {
        singleProduct?.let {
            val sugarHttpHandler = object : SugarHttpHandler(this) {
                override fun execute() = PostAddSingleProductToCartUseCase().execute(singleProduct).observe(this@UpdateSearchScreenActivity, Observer { body -> body?.let { onSuccess(it) } })

                fun onSuccess(body: BaseResponseBody) {
                    clearWishlistedFlag(results)
                    updateQuantityBadge(body.quantity)
                }
            }
            sugarHttpHandler.start()
        }
    }

    /**
     * Sets isWishlisted on the passed Results object itself and then redraws. The flag only shows
     * if that object is the same instance the adapter is displaying.
     */
    private fun addToWishList(wishList: WishList?, results: Results?) {
        val sugarHttpHandler = object : SugarHttpHandler(this) {
            override fun execute() = PostAddToWishListUseCase().execute(wishList).observe(this@UpdateSearchScreenActivity, Observer { body -> body?.let { onSuccess(it) } })

            fun onSuccess(body: BaseResponseBody) {
                results?.isWishlisted = true
                findViewById<RecyclerView>(R.id.recycler_view_search).adapter?.notifyDataSetChanged()
            }
        }
        sugarHttpHandler.start()
    }

    private fun parsePrice(price: String?): Double? {
        return if (price?.trim()?.isEmpty() == true) {
            null
        } else {
            price?.toDouble()
        }
    }

    /**
     * Uses substring checks in a fixed order, so the first matching constant wins: a tag
     * containing both the single-product and swatches markers maps to singleProductType. Null or
     * unmatched tags give null.
     */
    private fun tagToTypeId(tag: String?): Int? {
        return when {
            tag?.contains(Constants.Tags.SINGLE_PRODUCT) == true -> ProductKind.singleProductType
            tag?.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) == true -> ProductKind.swatchesType
            tag?.contains(Constants.Tags.PRODUCT_WITH_SELECTION) == true -> ProductKind.selectionType
            tag?.contains(Constants.Tags.GIFT_CARD) == true -> ProductKind.giftCardType
            else -> null
        }
    }

    fun getOutOfStockThreshold(): Long {
        return outOfStockThreshold
    }

    /**
     * Reading the lazy property creates the ViewModel if needed, so this never returns null.
     */
    fun getSearchViewModelOrNull(): SearchViewModel {
        return searchViewModel
    }

    /**
     * Fetches the idle-screen sections and fills them in order: trending chips, history chips, hot
     * picks and wishlisted items. Called from onCreate and again from onActivityResult after the
     * wishlist returns.
     */
    private fun initApiCall() {
        val httpHandler = object : SugarHttpHandler(this) {
            override fun execute() = GetUpdateSearchByTagsUseCase().execute().observe(this@UpdateSearchScreenActivity, Observer { body -> body?.let { onSuccess(it) } })

            // The body must be an UpdateSearchResponse and must contain get_wishlist_response, or
            // this throws. A null handle list is shown as empty. Chips are appended to their
            // groups, so a group has to be emptied before this runs again.
            fun onSuccess(body: Any) {
                (body as UpdateSearchResponse)
                trendingSearches =
                    body.data.updateSearchScreenHeader.updateSearchTextSearches.trendingSearches
                searchHistory =
                    body.data.updateSearchScreenHeader.updateSearchTextSearches.searchHistory
                trendingSearches?.let { showFrequentlySearched("", it) }
                searchHistory?.let { showSearchHistory("", it) }
                showHotPicks(body.data.updateSearchScreenMiddle.hot_picks_colection.products)
                showWishlistedItems(
                    body.data.updateSearchScreenMiddle.wishlist_collection.get_wishlist_response!!.wish_list_product_handles
                        ?: arrayListOf()
                )
            }
        }
        httpHandler.start()
    }

    /**
     * Fetches the cart with an empty CartQuantity from onCreate and only updates the badge. A null
     * body skips onSuccess and leaves the badge as it was.
     */
    private fun initCartQuantity(cartQuantity: CartQuantity) {
        val httpHandler = object : SugarHttpHandler(this) {
            override fun execute() = GetCartDetailsUseCase().execute(cartQuantity).observe(this@UpdateSearchScreenActivity, Observer { body -> body?.let { onSuccess(it) } })

            fun onSuccess(body: BaseResponseBody) {
                updateQuantityBadge(body.quantity)
            }
        }
        httpHandler.start()
    }

    /**
     * Reads the Results stored under tag_result on the tapped view. A view without that tag passes
     * a null handle on to NavigationHelper, and a tag of another type makes the cast throw. The
     * bundle records "search screen" as the source screen.
     */
    fun click(view: View?) {
        val results = view?.getTag(R.string.tag_result) as Results?
        val handle = results?.handle
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "search screen")
        NavigationHelper.openProductDetail(this, handle, bundle)
    }

    /**
     * onSuccess runs only when the body's statusId equals SUCCESS. A null body or any other status
     * leaves the history section and its chips on screen.
     */
    fun initDeleteHistoryApi() {
        val httpHandler = object : SugarHttpHandler(this) {
            override fun execute() = DeleteSearchHistoryUseCase().execute().observe(this@UpdateSearchScreenActivity, Observer { body -> if (body?.statusId == Constants.ResponseStatus.SUCCESS) onSuccess() })

            // The cleared history leaves the screen once the server has dropped it.
            fun onSuccess() {
                findViewById<View>(R.id.content_search_history).visibility = View.GONE
                findViewById<ChipGroup>(R.id.recycler_view_history).visibility = View.GONE
                findViewById<ChipGroup>(R.id.recycler_view_history).removeAllViews()
                searchHistory?.clear()
            }
        }
        httpHandler.start()
    }

    /**
     * keywords must be non-null because of the !!. Chips are appended, never replaced. Padding is
     * 5dp converted to whole pixels: density 2.0 gives 10px, and density 2.75 gives 13px because
     * 13.75 is truncated.
     */
    private fun showFrequentlySearched(trendingSearchesText: String, keywords: List<TrendingSearches>?) {
        findViewById<TextView>(R.id.textview_frequently_searched).text =
            resources.getString(R.string.title_frequently_search)
        findViewById<TextView>(R.id.textview_frequently_searched).visibility =
            View.VISIBLE
        findViewById<View>(R.id.content_frequently_searched).visibility = View.VISIBLE
        findViewById<ChipGroup>(R.id.recycler_view_frequently_searched).visibility = View.VISIBLE
        for (tagName in keywords!!) {
            val chip = Chip(this)
            val paddingDp = 5
            val density: Float = resources.displayMetrics.density
            val paddingPixel = (paddingDp.toFloat() * density).toInt()
            chip.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)
            chip.text = tagName.product_text
            chip.setTextColor(resources.getColor(R.color.black))
            chip.setChipBackgroundColor(resources.getColorStateList(R.color.chip_background))
            val chipGroup =
                findViewById<ChipGroup>(R.id.recycler_view_frequently_searched)
            chipGroup.addView(chip)
            // Each chip sends the trending event to both trackers and opens the chip's link with a
            // Menu (id 0, text, link) in the bundle. Any exception along the way is caught, so a
            // bad link simply does nothing.
            chip.setOnClickListener {
                try {
                    val url = tagName.link
                    println("Url : $url")
                    WebEngageTracker.frequentlySearchedEvent(
                        this,
                        "search screen",
                        tagName.product_text,
                        tagName.link
                    )
                    AnalyticsEventDispatcher.trackSearchFlow(
                        this,
                        "search screen",
                        tagName.product_text,
                        tagName.link
                    )
                    val bundle = Bundle()
                    val menu = Menu(
                        0,
                        tagName.product_text,
                        url
                    )
                    bundle.putParcelable(Constants.Intent.Menu, menu)
                    NavigationHelper.openUrl(this, url, bundle)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Hides the keyboard using the search field's window token before the activity finishes.
     */
    override fun finish() {
        resultsAdapter?.currentList?.size
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            findViewById<EditText>(R.id.editext_search)?.windowToken,
            0
        )
        super.finish()
    }

    /**
     * Only the first call builds the list. Later calls, such as the reload after returning from
     * the wishlist, leave the adapter and its products unchanged and only show the section again.
     * The decoration keeps the size of the first list.
     */
    private fun showHotPicks(products: ArrayList<HotPicks>?) {
        findViewById<TextView>(R.id.textview_hot_picks).text =
            resources.getString(R.string.title_hot_picks)
        findViewById<TextView>(R.id.textview_hot_picks).visibility = View.VISIBLE
        if (hotPicksAdapter == null) {
            hotPicksAdapter = HotPicksAdapter(this, products)
            findViewById<RecyclerView>(R.id.recycler_view_hot_picks).adapter = hotPicksAdapter
            findViewById<RecyclerView>(R.id.recycler_view_hot_picks)
                .addItemDecoration(HotPicksItemDecoration(products?.size))
        }
        findViewById<RecyclerView>(R.id.recycler_view_hot_picks).visibility = View.VISIBLE
        findViewById<View>(R.id.content_hot_picks).visibility = View.VISIBLE
    }

    /**
     * Must run after setContentView, since every view is looked up by id. Sort, filter, back,
     * close, cart and wishlist views send clicks to onClick. Touches on the result grid and the
     * idle scroll view only hide the keyboard.
     */
    fun setupListeners() {
        findViewById<LinearLayout>(R.id.button_sort).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.button_filter).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.recycler_view_search).setOnTouchListener(this)
        findViewById<ImageView>(R.id.image_view_update_back_button).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.image_view_update_close).setOnClickListener(this)
        findViewById<NestedScrollView>(R.id.scrollView).setOnTouchListener { v, _ ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                v.windowToken,
                0
            )
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls after
            // the keyboard is hidden.
            false
        }
        // On the done action, a guest (onDeviceIdReady) searches directly. A logged-in user goes
        // through initPostSearchApi, which runs the same search logic once its request succeeds.
        // Returning false leaves the IME action unconsumed.
        findViewById<EditText>(R.id.editext_search).setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    SessionManager.restoreSession(this, object : SessionCallback {
                        override fun onDeviceIdReady(deviceId: String?) {
                            findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.recycler_view_search).visibility = View.VISIBLE
                            // Only the first search creates the paged list and attaches the
                            // observers. Later searches refresh the existing list. Calling
                            // observeSearchData again would register a second pair of observers,
                            // and each update would then be handled twice.
                            if (!searchViewModel.isInitialized()) {
                                searchSource = "search"
                                query = null
                                query = createDefaultQuery()
                                setQueryText(findViewById<EditText>(R.id.editext_search).text.toString())
                                searchViewModel.initPagedList(query)
                                observeSearchData()
                            } else {
                                query = null
                                query = createDefaultQuery()
                                setQueryText(findViewById<EditText>(R.id.editext_search).text.toString())
                                searchViewModel.refreshPagedList(query)
                            }
                        }

                        override fun onUserSession(s: String?) {
                            initPostSearchApi(findViewById<EditText>(R.id.editext_search).text.toString())
                        }
                    })
                }
            }
            false
        }
        // Any text change shows the close button, even one that empties the field. The close
        // handler in onClick relies on this order and hides the button only after setText("") has
        // returned.
        findViewById<EditText>(R.id.editext_search).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                findViewById<AppCompatImageView>(R.id.image_view_update_close).visibility =
                    View.VISIBLE
                val searchKeyword = s.toString()
                // Needs at least three characters: "li" does nothing and "lip" searches. Each
                // further keystroke starts another request, so "lips" after "lip" sends two. Only
                // logged-in users search while typing because the guest callback is empty, so
                // guests have to press done.
                if (searchKeyword.length >= 3) {
                    SessionManager.restoreSession(this@UpdateSearchScreenActivity, object : SessionCallback {
                        override fun onDeviceIdReady(deviceId: String?) {

                        }

                        override fun onUserSession(s: String?) {
                            initPostSearchApi(searchKeyword)
                        }
                    })
                }
            }
        })
        findViewById<ConstraintLayout>(R.id.content_add_to_cart).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.image_view_wishlist).setOnClickListener(this)
    }

    /**
     * Call this once, after initPagedList, because it reads pagedResults and
     * searchResponseLiveData from the ViewModel. An empty or null page list shows the empty state
     * and slides the filter bar down by its own height before hiding it. A non-empty list only
     * hides the empty state, and the SUCCESS branch below brings the filter bar back.
     */
    fun observeSearchData() {
        val searchProductsPagedList = searchViewModel.pagedResults
        searchProductsPagedList?.observe(this, object : Observer<PagedList<Results>> {
            override fun onChanged(results: PagedList<Results>?) {
                val x = results
                resultsAdapter?.submitList(results)
                if (x?.isEmpty() == true) {
                    findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layout_filter).animate()
                        .translationY(findViewById<LinearLayout>(R.id.layout_filter).height.toFloat())
                    findViewById<LinearLayout>(R.id.layout_filter).visibility = View.GONE
                } else if (x == null) {
                    findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layout_filter).animate()
                        .translationY(findViewById<LinearLayout>(R.id.layout_filter).height.toFloat())
                    findViewById<LinearLayout>(R.id.layout_filter).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.GONE
                }
            }
        })
        val searchResponseLiveData = searchViewModel.searchResponseLiveData
        // Stores every response for the filter button, then drives the progress bar and filter
        // bar. LOADING shows progress and hides the filter bar, SUCCESS reverses that and logs,
        // FAILED logs and hides progress. A response with a null status, or a null response, only
        // hides the progress bar.
        searchResponseLiveData?.observe(this, object : Observer<SearchResponse?> {
            override fun onChanged(searchResponse: SearchResponse?) {
                this@UpdateSearchScreenActivity.searchResponse = searchResponse
                val bundle = intent.extras
                val searchScreen = bundle?.getString(Constants.Source_Screen_Name)
                if (searchResponse?.statusForUI != null) {
                    when (searchResponse.statusForUI) {
                        Constants.Status.LOADING -> {
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.layout_filter).animate()
                                .translationY(findViewById<LinearLayout>(R.id.layout_filter).height.toFloat())
                            findViewById<LinearLayout>(R.id.layout_filter).visibility = View.GONE
                        }
                        Constants.Status.SUCCESS -> {
                            if (searchSource == "search") {
                                searchSource = ""
                                val h = Handler(Looper.getMainLooper())
                                // The handler runs on the main looper three seconds after the
                                // first successful response. searchSource is reset first, so later
                                // successes do not post this again.
                                h.postDelayed({
                                    relayResponse(searchResponse)
                                }, 3000)
                            }
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.layout_filter).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.layout_filter).animate()
                                .translationY(0F)
                            // toString is called on a nullable value, so when the query or its
                            // text is null the logged search term is the string "null".
                            EventTracker2.logSearch(this@UpdateSearchScreenActivity, query?.query.toString(), true)
                            AnalyticsEvents.logSearch(this@UpdateSearchScreenActivity, query?.query.toString())
                        }
                        Constants.Status.FAILED -> {
                            EventTracker2.logSearch(this@UpdateSearchScreenActivity, query?.query.toString(), false)
                            AnalyticsEvents.logSearch(this@UpdateSearchScreenActivity, query?.query.toString())
                            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        }
                        // The status was checked above; a null one is not shown again.
                        null -> {}
                    }
                } else {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
            }
        })
    }

    fun initPostSearchApi(query: String?) {
        val httpHandler = object : SugarHttpHandler(this) {
            override fun execute() = PostIOSSearchUseCase().execute(query).observe(this@UpdateSearchScreenActivity, Observer { body -> body?.let { onSuccess(it) } })

            fun onSuccess(body: Any) {
                findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_view_search).visibility = View.VISIBLE
                if (!searchViewModel.isInitialized()) {
                    searchSource = "search"
                    this@UpdateSearchScreenActivity.query = null
                    this@UpdateSearchScreenActivity.query = createDefaultQuery()
                    setQueryText(query)
                    searchViewModel.initPagedList(this@UpdateSearchScreenActivity.query)
                    observeSearchData()
                } else {
                    this@UpdateSearchScreenActivity.query = null
                    this@UpdateSearchScreenActivity.query = createDefaultQuery()
                    setQueryText(query)
                    searchViewModel.refreshPagedList(this@UpdateSearchScreenActivity.query)
                }
            }
        }
        httpHandler.start()
    }

    /**
     * Assigns the field as well as returning it, so callers see the new object either way. It
     * searches all fields over eight search fields, requests three text facets, filters on
     * isSearchable = 1, sorts by rank and then active flag in descending order, and asks for the
     * first 20 results. A new search therefore starts without any earlier sort or filter choices.
     */
    fun createDefaultQuery(): Query? {
        query = Query()
        val fields = java.util.ArrayList<String>()
        fields.add("*")
        query?.fields = fields
        val textFacets = java.util.ArrayList<String>()
        textFacets.add("product_type")
        textFacets.add("feature")
        textFacets.add("finish")
        query?.textFacets = textFacets
        val searchFields = java.util.ArrayList<String>()
        searchFields.add("title")
        searchFields.add("product_type")
        searchFields.add("tags")
        searchFields.add("color")
        searchFields.add("vendor")
        searchFields.add("variants.sku")
        searchFields.add("feature")
        searchFields.add("finish")
        query?.searchFields = searchFields
        query?.filter = "isSearchable = 1"
        query?.sort = java.util.ArrayList()
        query?.sort!!.add("-_rank")
        query?.sort!!.add("-isActive")
        query?.skip = 0
        query?.count = 20
        query?.collection = "YOUR_SEARCH_COLLECTION_ID"
        query?.facetCount = 99
        query?.groupCount = -1
        query?.typoTolerance = 1
        val textFacetFilters = TextFacetFilters()
        textFacetFilters.finish = java.util.ArrayList()
        query?.textFacetFilters = textFacetFilters
        return query
    }

    /**
     * Writes the text onto the current query. If query is null nothing happens, so it must be
     * called after createDefaultQuery.
     */
    fun setQueryText(query: String?) {
        this.query?.query = query
    }

    /**
     * Creates resultsAdapter before any search runs. The paged-list observer submits to it through
     * a safe call, so results would be dropped if this had not run. The grid has two columns and
     * scrolls vertically.
     */
    fun setupRecyclerView() {
        resultsAdapter = SearchResultsAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view_search).adapter = resultsAdapter
        findViewById<RecyclerView>(R.id.recycler_view_search)
            .layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_search)
            .addItemDecoration(GridItemDecoration())
    }

    /**
     * searchText must be non-null because of the !!. Chips are appended, and the clear-history
     * listener is replaced on every call. Each chip runs the same first-search or refresh logic as
     * the done action, with the chip's text as the query.
     */
    private fun showSearchHistory(searchHistoryText: String, searchText: List<String>?) {
        findViewById<TextView>(R.id.textview_history).text =
            resources.getString(R.string.title_history)
        findViewById<TextView>(R.id.textview_clear_history).text =
            resources.getString(R.string.clear_history)
        findViewById<View>(R.id.content_search_history).visibility = View.VISIBLE
        findViewById<ChipGroup>(R.id.recycler_view_history).visibility = View.VISIBLE

        findViewById<TextView>(R.id.textview_clear_history).setOnClickListener {
            initDeleteHistoryApi()
        }

        for (searchString in searchText!!) {
            val chip = Chip(this)
            val paddingDp = 5
            val density: Float = resources.displayMetrics.density
            val paddingPixel = (paddingDp.toFloat() * density).toInt()
            chip.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel)
            chip.text = searchString
            chip.setTextColor(resources.getColor(R.color.black))
            chip.setChipBackgroundColor(resources.getColorStateList(R.color.chip_background))
            val chipGroup = findViewById<ChipGroup>(R.id.recycler_view_history)
            chipGroup.addView(chip)
            chip.setOnClickListener {
                findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_view_search).visibility = View.VISIBLE
                // setText also fires the text watcher. For a logged-in user, a history entry of
                // three or more characters therefore also starts initPostSearchApi on top of the
                // search started below.
                findViewById<EditText>(R.id.editext_search).setText(searchString)
                // Puts the cursor after the inserted text instead of at the start.
                findViewById<EditText>(R.id.editext_search).setSelection(searchString.length)
                EventTracker2.logSearchHistory(this)

                if (!searchViewModel.isInitialized()) {
                    searchSource = "search"
                    query = null
                    query = createDefaultQuery()
                    setQueryText(searchString)
                    searchViewModel.initPagedList(query)
                    observeSearchData()
                } else {
                    query = null
                    query = createDefaultQuery()
                    setQueryText(searchString)
                    searchViewModel.refreshPagedList(query)
                }
            }
        }
    }

    /**
     * Returning from the wishlist reloads the idle screen. The history and frequently-searched
     * chips are removed first because initApiCall appends new ones and shows the sections again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored. The wishlist request code reloads the idle
        // screen, and the filter request code hands the returned data to applyFilterResult.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.RequestCode.UpdateSearchRequestCode) {
                findViewById<View>(R.id.content_search_history).visibility = View.GONE
                findViewById<ChipGroup>(R.id.recycler_view_history).visibility = View.GONE
                searchHistory?.clear()
                findViewById<View>(R.id.content_frequently_searched).visibility = View.GONE
                findViewById<ChipGroup>(R.id.recycler_view_frequently_searched)
                    .visibility = View.GONE
                findViewById<View>(R.id.content_hot_picks).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_view_hot_picks).visibility = View.GONE
                findViewById<View>(R.id.content_wishlisted_item).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item).visibility =
                    View.GONE
                findViewById<ChipGroup>(R.id.recycler_view_history).removeAllViews()
                findViewById<ChipGroup>(R.id.recycler_view_frequently_searched).removeAllViews()
                trendingSearches?.clear()
                initApiCall()
            }
            if (requestCode == Constants.RequestCode.FilterRequestCode) {
                applyFilterResult(requestCode, data)
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. A null view matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_sort -> {
                // The current sort choice lives as a tag on the sort button and is handed to the
                // sheet so it can preselect it. Each option's key goes into the query's sort list.
                val sortType =
                    findViewById<LinearLayout>(R.id.button_sort).getTag(R.string.tag_selected_sort) as SortType?
                val orderByList = ArrayList<SortType>().apply {
                    add(SortType("Relevance", "relevance"))
                    add(SortType("Price: High to Low", "-discounted_price"))
                    add(SortType("Price: Low to High", "discounted_price"))
                    add(SortType("Highest Rated", "-rating"))
                    add(SortType("Newest First", "product-new"))
                }
                val sortBottomSheet = SortBottomSheet.newInstance(orderByList, sortType)
                sortBottomSheet.show(supportFragmentManager, SortBottomSheet::class.java.name)
                sortBottomSheet.setDoneListener(object : SortBottomSheet.SortDoneListener() {
                    // Done applies the key to the query and refreshes the results. Clear below
                    // only resets the stored tag: the query keeps its sort list and the results
                    // are not refreshed.
                    override fun onSortSelected(selectedSort: SortType) {
                    applySort(selectedSort)
                    searchViewModel.refreshPagedList(query)
                    sortBottomSheet.dismiss()
                    }
                })
                sortBottomSheet.setClearListener(object : SortBottomSheet.SortClearListener() {
                    override fun onClear() {
                    applySort(null)
                    sortBottomSheet.dismiss()
                    }
                })
            }
            R.id.main_for_line_items -> {
                // Both tags must be present, because the non-null casts throw otherwise. The hot
                // pick's link opens through openUrl with no bundle, and any exception there is
                // caught and ignored.
                val hotPicks = v?.getTag(R.string.tag_hot_picks) as HotPicks
                val position = v?.getTag(R.string.tag_hot_picks_position) as Int
                EventTracker2.logSearchHotpicks(this)
                WebEngageTracker.searchHotpicksEvent(this, "search screen", hotPicks.product_text, hotPicks.link)
                AnalyticsEventDispatcher.trackSearchTripleClickedAlt(this, "search screen", hotPicks.product_text, hotPicks.link)
                try {
                    val link = hotPicks.link
                    NavigationHelper.openUrl(this, link, null)
                } catch (ignored: Exception) {
                }
            }
            R.id.image_view_update_back_button -> {
                finish()
            }
            R.id.image_view_update_close -> {
                // Clearing the text fires the watcher, which makes the close button visible again.
                // Hiding it has to come after this line to stick.
                findViewById<EditText>(R.id.editext_search).setText("")
                findViewById<AppCompatImageView>(R.id.image_view_update_close).visibility =
                    View.GONE
            }
            R.id.button_filter -> {
                // Runs only when the last response carried text facets. It sends the labels of the
                // product type, feature and finish facets plus a fixed availability option, the
                // out-of-stock toggle, and the response's current facet filters to the filter
                // screen.
                searchResponse?.textFacets?.let {
                    val bundle = Bundle()
                    val textFacets = com.app.sugarcosmetics.entity.collection.TextFacets(
                        searchResponse?.textFacets?.product_type?.map { it.label }?.let { ArrayList(it) },
                        searchResponse?.textFacets?.feature?.map { it.label }?.let { ArrayList(it) },
                        searchResponse?.textFacets?.finish?.map { it.label }?.let { ArrayList(it) },
                        arrayListOf("Include Out Of Stock")
                    )
                    bundle.putParcelable(Constants.Bundle.TextFacets, textFacets)
                    bundle.putBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK, includeOutOfStock)
                    bundle.putParcelable(
                        Constants.Bundle.SelectedTextFacets,
                        searchResponse?.textFacetFilters
                    )
                    NavigationHelper.openFilterForResult(
                        this, bundle, Constants.RequestCode.FilterRequestCode
                    )
                }
            }
            // A view with this literal id opens the product detail through click, the same path
            // the tap gestures take.
            2131363419 -> {
                click(v)
            }
            // The action follows the button's text compared with string resources. Add-to-cart
            // posts only for a result with exactly one variant, and results with several variants
            // do nothing here. The shade, value, choose and shop-now labels all open the product
            // detail.
            R.id.button -> {
                val button = v as Button?
                val buttonLabel = button?.text.toString()
                val singleProduct =
                    button?.resources?.getString(R.string.title_add_to_cart_collection)
                if (buttonLabel == singleProduct) {
                    val result = button?.getTag(R.string.tag_result) as? Results
                    if (result?.variants != null && result.variants?.size == 1) {
                        val variant = result.variants!![0]
                        addSingleProductToCart(
                            SingleProduct(result.id, variant.id, null, null, null, 0),
                            result
                        )
                    }
                } else if (buttonLabel == button?.resources?.getString(R.string.title_select_shade_collection)) {
                    click(button)
                } else if (buttonLabel == button?.resources?.getString(R.string.title_select_value_collection)) {
                    click(button)
                } else if (buttonLabel == button?.resources?.getString(R.string.title_choose_product_collection)) {
                    click(button)
                } else if (buttonLabel == button?.resources?.getString(R.string.title_shop_now_collection)) {
                    click(button)
                } else if (buttonLabel == button?.resources?.getString(R.string.title_notify_me)) {
                    // A logged-in user sends a notify-me request carrying the result's title,
                    // handle and id and the stored user's email. A guest sees the login bottom
                    // sheet with its own positive and negative listeners.
                    SessionManager.restoreSession(this@UpdateSearchScreenActivity, object : SessionCallback {
                        override fun onUserSession(s: String?) {
                            val user = FreshchatRestorer.getUserObject(this@UpdateSearchScreenActivity)
                            val result = button?.getTag(R.string.tag_result) as? Results
                            val notifyProduct = NotifyProduct(
                                result?.title,
                                result?.handle,
                                result?.id,
                                user?.email,
                                null
                            )
                            val httpHandler = object : SugarHttpHandler(
                                this@UpdateSearchScreenActivity
                            ) {
                                override fun execute() = PostNotifyMeUseCase().execute(notifyProduct).observe(this@UpdateSearchScreenActivity, Observer { body -> body?.let { onSuccess(it) } })

                                // Marks the same Results object that was tagged on the button and
                                // redraws the grid, so the row reflects the new state. A null
                                // result is skipped.
                                fun onSuccess(body: BaseResponseBody?) {
                                    result?.let {
                                        it.isNotify = true
                                        findViewById<RecyclerView>(R.id.recycler_view_search).adapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                            httpHandler.start()
                        }

                        override fun onDeviceIdReady(deviceId: String?) {
                            val message: String = resources.getString(R.string.title_login_for_notify_me)
                            BottomSheetHelper.show(this@UpdateSearchScreenActivity, message)
                            BottomSheetHelper.addPositiveButton(SearchScreenClickListener(this@UpdateSearchScreenActivity))
                            BottomSheetHelper.addNegativeButton(CancelPopupClickListener())
                        }
                    })
                }
            }
            // Opens the product with the first variant's id. Variants must be null or non-empty,
            // because get(0) on an empty list throws. Both trackers receive the title and handle
            // first.
            R.id.card_view_wishlisted -> {
                val wishListResponseBody =
                    v?.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?
                val position =
                    v?.getTag(R.string.tag_wish_list_item_position) as Int?
                EventTracker2.logSearchWishlisted(this)
                WebEngageTracker.searchWishlistedEvent(
                    this,
                    "search screen",
                    wishListResponseBody?.title,
                    wishListResponseBody?.handle
                )
                AnalyticsEventDispatcher.trackPaymentOption(
                    this,
                    "search screen",
                    wishListResponseBody?.title,
                    wishListResponseBody?.handle
                )
                val productHandle = wishListResponseBody?.handle
                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, "search screen")
                NavigationHelper.openProductWithVariant(
                    this,
                    productHandle,
                    wishListResponseBody?.variants?.get(0)?.id,
                    bundle
                )
            }
            // A view with this literal id toggles the wishlist for the Results under
            // tag_wish_list. true removes the item and false adds it. A null flag or a missing tag
            // does nothing. Guests get the login bottom sheet.
            2131362794 -> {
                SessionManager.restoreSession(this, object : SessionCallback {
                    override fun onUserSession(s: String?) {
                        val collectionDetails = v?.getTag(R.string.tag_wish_list) as Results?
                        val wishList = WishList(
                            collectionDetails?.id,
                            collectionDetails?.variants?.get(0)?.id
                        )
                        val isWishListed = collectionDetails?.isWishlisted
                        if (isWishListed == true) {
                            removeWishList(wishList, v)
                        } else if (isWishListed == false) {
                            addToWishList(wishList, collectionDetails)
                        }
                    }

                    override fun onDeviceIdReady(deviceId: String?) {
                        val message = resources.getString(R.string.title_login_for_wishlist)
                        BottomSheetHelper.show(this@UpdateSearchScreenActivity, message)
                        BottomSheetHelper.addPositiveButton(SearchScreenTapListener(this@UpdateSearchScreenActivity))
                        BottomSheetHelper.addNegativeButton(CancelSheetClickListener())
                    }
                })
            }
            // Opens the wishlist with UpdateSearchRequestCode. When it returns OK,
            // onActivityResult uses that code to rebuild the idle sections.
            R.id.image_view_wishlist -> {
                SessionManager.restoreSession(this, object : SessionCallback {
                    override fun onUserSession(s: String?) {
                        val bundle = Bundle()
                        bundle.putString(Constants.Source_Screen_Name, "search screen")
                        NavigationHelper.openWishlistForResult(
                            this@UpdateSearchScreenActivity,
                            Constants.RequestCode.UpdateSearchRequestCode,
                            bundle
                        )
                    }

                    override fun onDeviceIdReady(deviceId: String?) {
                        val message = resources.getString(R.string.title_login_for_wishlist)
                        BottomSheetHelper.show(this@UpdateSearchScreenActivity, message)
                        BottomSheetHelper.addPositiveButton(TopNavClickListener(this@UpdateSearchScreenActivity))
                        BottomSheetHelper.addNegativeButton(CancelDialogClickListener())
                    }
                })
            }
            // Logs a cart-navigation event, then opens the activity named by the
            // SearchScreenActivity constant.
            R.id.content_add_to_cart -> {
                AnalyticsEventDispatcher.trackSourceEventNamed(this, "search_screen", "cart_navigation")
                NavigationHelper.openActivity(this, Constants.Activity.SearchScreenActivity)
            }
            R.id.snackbar_action -> {
                NavigationHelper.openActivity(this, Constants.Activity.UpdateSearchScreenActivity)
            }
        }
    }

    /**
     * setContentView has to come first because everything after it looks views up by id. The
     * activity registers as the update listener before checking, so onUpdateNeeded can set the
     * stock threshold. The keyboard is forced open on the focused search field. The grid and
     * listeners are set up before the default query, the cart badge request and the idle-screen
     * request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_search_screen)
        val updateChecker = AppUpdateBuilderFactory().createBuilder(this)
        updateChecker.setUpdateNeededListener(this)
        updateChecker.checkForUpdate()
        findViewById<EditText>(R.id.editext_search).requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        setupRecyclerView()
        setupListeners()
        query = createDefaultQuery()
        initCartQuantity(CartQuantity())
        initApiCall()
    }

    override fun onDoubleTap(view: View?) {
        click(view)
    }

    override fun onLongPress(view: View?) {
        click(view)
    }

    override fun onPause() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            findViewById<EditText>(R.id.editext_search)?.windowToken,
            0
        )
        super.onPause()
    }

    override fun onTap(view: View?) {
        click(view)
    }

    /**
     * Only hides the keyboard. Returning false lets the result grid go on handling the touch and
     * scroll.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        return false
    }

    /**
     * Stores the choice as the sort button's tag even when it is null. A non-null key replaces the
     * whole sort list: choosing "-rating" leaves ["-rating"] and drops the default rank and active
     * pair.
     */
    private fun applySort(sortType: SortType?) {
        findViewById<LinearLayout>(R.id.button_sort).setTag(R.string.tag_selected_sort, sortType)
        sortType?.key?.let {
            query?.sort = java.util.ArrayList()
            query?.sort?.add(it)
        }
    }

    /**
     * The adapter, layout manager and decoration are created only while the list has no adapter,
     * so reloads do not stack decorations. Every call submits the new list. An empty list hides
     * only the title while the section stays visible, and a null list keeps the title.
     */
    private fun showWishlistedItems(wishListResponseBody: ArrayList<GetWishListResponseBody>?) {
        findViewById<TextView>(R.id.textview_wishlisted_item).text =
            resources.getString(R.string.title_wishlisted_item)
        findViewById<TextView>(R.id.textview_wishlisted_item).visibility = View.VISIBLE
        if (findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item).adapter == null) {
            wishListAdapter = WishListAdapter(this)
            findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item).adapter = wishListAdapter
            findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item)
                .layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item)
                .addItemDecoration(WishlistItemDecoration())
        }

        wishListAdapter?.submitList(wishListResponseBody)
        findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item).visibility = View.VISIBLE
        findViewById<View>(R.id.content_wishlisted_item).visibility = View.VISIBLE
        if (wishListResponseBody?.size == 0) {
            findViewById<TextView>(R.id.textview_wishlisted_item).visibility = View.GONE
        }
    }

    /**
     * inventory_quantity must be non-null when variants is given, because of the !!. The value
     * goes through Double to Int and is truncated, then compared strictly above the threshold.
     * With threshold 0, a quantity of 0 is out of stock and a quantity of 1 is in stock.
     */
    fun isInStock(variants: Variants?): Boolean {
        return if (variants != null) {
            variants.inventory_quantity!!.toDouble().toInt() > outOfStockThreshold
        } else {
            false
        }
    }

    /**
     * Reads the out-of-stock key from remote config. A blank value leaves the previous threshold
     * in place, and a non-blank value replaces it through asLong.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val out_of_stock: FirebaseRemoteConfigValue =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (out_of_stock.asString() != null && out_of_stock.asString()?.trim()!!.isNotEmpty()) {
            outOfStockThreshold = out_of_stock.asLong()
        }
    }

    /**
     * Counts every selected value across product type, feature, finish and availability. For
     * example, two product types and one finish give "Filters (3)", and no selection gives
     * "Filter". Only the first availability entry replaces the query's filter; otherwise the
     * existing filter stays. The grid scrolls to the top before the refresh, and nothing is
     * refreshed when query is null.
     */
    private fun applyFilterResult(requestCode: Int?, data: Intent?) {
        if (requestCode == Constants.RequestCode.FilterRequestCode) {
            data?.let {
                val bundle = it.extras
                bundle?.let {
                    val productTypeList = it.getStringArrayList(Constants.Bundle.ProductTypeList)
                    val featureList = it.getStringArrayList(Constants.Bundle.FeatureList)
                    val finishList = it.getStringArrayList(Constants.Bundle.FinishList)
                    val availabilityList = it.getStringArrayList(Constants.Bundle.AvailabilityList)
                    val filterList = java.util.ArrayList<String>()
                    productTypeList?.let {
                        filterList.addAll(it)
                    }
                    featureList?.let {
                        filterList.addAll(it)
                    }
                    finishList?.let {
                        filterList.addAll(it)
                    }
                    if (availabilityList != null && availabilityList.count() > 0) filterList.addAll(
                        availabilityList
                    )
                    if (filterList.count() > 0) {
                        val count = filterList.count()
                        findViewById<TextView>(R.id.textview_filter).text = "Filters ($count)"
                    } else {
                        findViewById<TextView>(R.id.textview_filter).text = "Filter"
                    }
                    includeOutOfStock =
                        it.getBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK)
                    query?.let { query ->
                        query.textFacetFilters = TextFacetFilters(
                            productTypeList,
                            featureList,
                            finishList
                        )
                        // Availability is counted in the label but kept out of textFacetFilters.
                        // It acts only through this filter string.
                        if (availabilityList != null && availabilityList.count() > 0) {
                            query.filter = availabilityList[0]
                        }
                        findViewById<RecyclerView>(R.id.recycler_view_search).scrollToPosition(0)
                        searchViewModel.refreshPagedList(this.query)
                    }
                }
            }
        }
    }

    /**
     * A null wishList does nothing. On success the Results is read from the clicked view's tag at
     * that moment, not at click time, then unflagged and the grid redrawn.
     */
    private fun removeWishList(wishList: WishList?, v: View?) {
        wishList?.let {
            val sugarHttpHandler = object : SugarHttpHandler(this@UpdateSearchScreenActivity) {
                override fun execute() = PostRemoveFromWishListUseCase().execute(wishList).observe(this@UpdateSearchScreenActivity, Observer { body -> body?.let { onSuccess(it) } })

                fun onSuccess(body: BaseResponseBody) {
                    val collectionDetails = v?.getTag(R.string.tag_wish_list) as Results?
                    collectionDetails?.isWishlisted = false
                    findViewById<RecyclerView>(R.id.recycler_view_search).adapter?.notifyDataSetChanged()
                }
            }
            sugarHttpHandler.start()
        }
    }

    override fun onChanged(t: Any?) {}

    /**
     * Nothing happens here, so outOfStockThreshold keeps whatever value it already had.
     */
    override fun onFailure() {}
}
