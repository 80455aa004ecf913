/*
 * Runs the home screen of a pager: a story strip, a vertical feed of sections and video-commerce
 * hooks. onActivityCreated sets up the views and SDKs, gets DeleteSearchRepository, starts the
 * initial load through InitApiCallHandler and sends each homeContent emission to SectionAdapter.
 * Every section tap comes back to this fragment's single onClick, which reads its data from view
 * tags, reports the tap to WebEngageTracker and AnalyticsEventDispatcher, then navigates through
 * NavigationHelper. Cart and notify-me work is handed to handler classes that receive this
 * fragment. Public methods such as showCartSnackbar, handleRedirect and setHomeContentVisible have
 * no callers inside this class.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import app.analytics.AnalyticsEventDispatcher
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.analytics.WebEngageTracker
import com.app.sugarcosmetics.constants.Constants
import app.dialog.ClickDialog as BottomSheetHelper
import app.ui.snackbar.CartSnackbar
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.urlredirect.Url
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import app.home.adapter.SectionAdapter
import com.app.sugarcosmetics.homescreen.viewmodel.DeleteSearchRepository
import app.product.options.VariantSelectionListener
import com.app.sugarcosmetics.loyalty.viewmodel.LoyaltyRewardsViewModel
import app.model.FreshchatRestorer
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import app.session.ProductCategory
import app.session.ProductKind
import app.session.SessionManager
import app.urlredirect.RedirectViewModel
import app.utils.DimensionUtils
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import com.appsamurai.peltedor.StoryEmojiComponent
import com.appsamurai.peltedor.DaldeLia
import com.appsamurai.peltedor.StoryPollComponent
import com.appsamurai.peltedor.StoryQuizComponent
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.analytics.PeltedorEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.baya.Baya
import com.velsalin.fireworklibrary.baya.UpdateCartStatus
import com.webengage.sdk.android.WebEngage
import kotlinx.android.synthetic.main.fragment_home_new.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URL

/**
 * One object takes several roles. It is the click listener for every section item and for the
 * header views, and also the pull-to-refresh, variant-selection and app-update listener, so all of
 * these callbacks can reach the fields below.
 */
class HomeFragment_V2 : Fragment(), VariantSelectionListener, View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, UpdateListener {
    var sourceTag: String? = null
    /**
     * Time of the last accepted story action click, from SystemClock.elapsedRealtime in
     * milliseconds. A later click is ignored if it comes less than 1000 after this value. It is
     * updated only when a click is accepted, so the window is measured from that click and not
     * from ignored ones.
     */
    private var lastStoryClickTime = 0L

    /**
     * Stock threshold: isInStock is true only when a variant's inventory_quantity is strictly
     * greater than this value. With the default 0, a quantity of 1 is in stock and 0 is not.
     * onUpdateNeeded can replace it with a value from remote config. With a threshold of 5, a
     * quantity of 5 is "oos" and 6 is "in stock".
     */
    private var outOfStockQuantity = 0L
    /**
     * Assigned in onActivityCreated. Until then it is null, and the ?. calls on it do nothing.
     */
    var deleteSearchRepository: DeleteSearchRepository? = null
    /**
     * Each lazy view model is fetched from ViewModelProviders scoped to this fragment on first
     * access, so repeated reads return the same instance for as long as the fragment lives.
     */
    val homeBannerViewModel: LoyaltyRewardsViewModel by lazy {
        ViewModelProviders.of(this).get(LoyaltyRewardsViewModel::class.java)
    }
    val productViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }
    val redirectViewModel: RedirectViewModel by lazy {
        ViewModelProviders.of(this).get(RedirectViewModel::class.java)
    }

    /**
     * Cleared at the start of onRefresh.
     */
    var isRefreshPending = false
    // Whether the fragment's own search-bar header shows; the host hides it when its toolbar
    // already offers search. Kept in the arguments, so a page rebuilt by the pager keeps it.
    private val headerVisible get() = arguments?.getBoolean("headerVisible", true) ?: true
    var selectedSectionId: Int? = null
    /** The variant last reported through VariantSelectionListener, null after a deselection. */
    var selectedVariant: Variants? = null

    private var productIdList = ArrayList<String>()
    /**
     * Passed unchanged to WebEngageTracker.addToCartEvent by the video cart hook in
     * setupFireworks.
     */
    private var productIds: List<String>? = null

    /**
     * Runs after onCreateView, so the synthetic view accessors already resolve. The order matters.
     * setupRecyclerView must come before the homeContent observer, because the observer casts the
     * adapter to SectionAdapter. The repository is obtained before initApiCall starts its handler,
     * and swipe refresh is wired last, after initApiCall has disabled it. The update check
     * registers this fragment, so onUpdateNeeded may change outOfStockQuantity at any later time.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        val updateChecker = AppUpdateBuilderFactory().createBuilder(activity as AppCompatActivity)
        updateChecker.setUpdateNeededListener(this)
        updateChecker.checkForUpdate()

        setHasOptionsMenu(true)
        // The value is read from the arguments rather than a field, so a page that the pager
        // recreates shows the same header state that setHeaderVisible last stored.
        search_bar_gif.visibility = if (headerVisible) View.VISIBLE else View.GONE

        setupPeltedor()
        setupRecyclerView()
        setupFireworks()
        configureVideoPlayer()

        deleteSearchRepository =
            ViewModelProviders.of(
                this
            )
                .get(DeleteSearchRepository::class.java)


        initApiCall()

        deleteSearchRepository?.updateCustomer(Customer())


        // Bound to viewLifecycleOwner, so emissions stop reaching the adapter once the view is
        // destroyed, and a recreated view gets a fresh observer. Each emitted list is handed to
        // the adapter unchanged.
        deleteSearchRepository?.homeContent?.observe(viewLifecycleOwner, {
            (recyclerview_home.adapter as SectionAdapter).submitList(it)


        })


        setupSwipeRefresh()

    }


    /**
     * Swiping is turned off for the initial load so a pull cannot start a second load alongside
     * it. Nothing in this class turns it back on.
     */
    fun initApiCall() {
        swipe_home.isEnabled = false
        InitApiCallHandler(this, activity).start()
    }

    /**
     * All story setup runs inside one try, so a failure here leaves the story strip without a
     * listener while the rest of onActivityCreated goes on.
     */
    fun setupPeltedor() {
        try {
            peltedor_view.peltedorInit = PeltedorInit("YOUR_PELTEDOR_TOKEN")
            peltedor_view.peltedorListener = object : PeltedorListener {
                // Debounces double taps, then opens the story's action URL with a Menu parcel of
                // id 0, the story title and that URL, and closes the story viewer. Example: with
                // an accepted tap at 5000, a tap at 5600 gives 600 < 1000 and returns, while a tap
                // at 6100 passes and becomes the new reference. A failure while opening is
                // swallowed, so the viewer then stays open.
                override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                    Log.d("[Peltedor]", "peltedorActionClicked")
                    if (SystemClock.elapsedRealtime() - lastStoryClickTime < 1000) {
                        return
                    }
                    lastStoryClickTime = SystemClock.elapsedRealtime()
                    try {
                        val actionUrl = story.media.actionUrl
                        println("Url : $actionUrl")
                        val bundle = Bundle().apply {
                            putParcelable(Constants.Intent.Menu,
                                Menu(
                                    0,
                                    story.title,
                                    actionUrl
                                )
                            )
                        }
                        NavigationHelper.openUrl(
                            activity as AppCompatActivity,
                            actionUrl,
                            bundle
                        )
                        peltedorView.dismiss()
                    } catch (e: Exception) {

                    }
                }

                // Sends five event kinds to both trackers with the same arguments:
                // StoryImpression, DaldeLiaOpened, DaldeLiaCompleted, DaldeLiaClosed and
                // StoryCTAClicked, each with its own name as the final label. Any other event is
                // ignored. The whole body is in a try, so a failure on one callback is only
                // logged.
                override fun peltedorEvent(
                    peltedorView: PeltedorView,
                    event: PeltedorEvent,
                    daldeLia: DaldeLia?,
                    story: Story?,
                    storyComponent: StoryComponent?
                ) {
                    try {
                        super.peltedorEvent(peltedorView, event, daldeLia, story, storyComponent)

                        Log.d("[Peltedor]", "peltedorEvent")
                        // If the fragment has no view, the context is null and this cast throws.
                        // The catch at the end then logs it, and nothing is tracked.
                        val act = this@HomeFragment_V2.view?.context as AppCompatActivity
                        val url = story?.media?.actionUrl
                        val index = daldeLia?.index
                        val title = story?.title.toString()
                        // id holds the same number as index, as a string. When daldeLia is null
                        // it is "null", id.toInt() throws NumberFormatException, and the catch
                        // below logs it, so no event is tracked for that callback.
                        val id = daldeLia?.index.toString()

                        // The checks are independent ifs on one event value, so at most one pair
                        // of tracking calls runs per callback.
                        if (event == PeltedorEvent.StoryImpression) {
                            WebEngageTracker.homeStoryEvent(
                                act,
                                "6",
                                title,
                                url,
                                index,
                                id.toInt(),
                                "StoryImpression"
                            )
                            AnalyticsEventDispatcher.trackOnboardingAttempts(
                                act,
                                "6",
                                title,
                                url,
                                index,
                                id.toInt(),
                                "StoryImpression"
                            )
                        }
                        if (event == PeltedorEvent.DaldeLiaOpened) {
                            WebEngageTracker.homeStoryEvent(
                                act,
                                "6",
                                title,
                                url,
                                index,
                                id.toInt(),
                                "DaldeLiaOpened"
                            )

                            AnalyticsEventDispatcher.trackOnboardingAttempts(
                                act,
                                "6",
                                title,
                                url,
                                index,
                                id.toInt(),
                                "DaldeLiaOpened"
                            )
                        }
                        if (event == PeltedorEvent.DaldeLiaCompleted) {
                            WebEngageTracker.homeStoryEvent(
                                act,
                                "6",
                                title,
                                url,
                                index,
                                id.toInt(),
                                "DaldeLiaCompleted"
                            )

                            AnalyticsEventDispatcher.trackOnboardingAttempts(
                                act,
                                "6",
                                title,
                                url,
                                index,
                                id.toInt(),
                                "DaldeLiaCompleted"
                            )
                        }
                        if (event == PeltedorEvent.DaldeLiaClosed) {
                            WebEngageTracker.homeStoryEvent(
                                act,
                                "6",
                                title,
                                url,
                                index,
                                id.toInt(),
                                "DaldeLiaClosed"
                            )

                            AnalyticsEventDispatcher.trackOnboardingAttempts(
                                act,
                                "6",
                                title,
                                url,
                                index,
                                id.toInt(),
                                "DaldeLiaClosed"
                            )
                        }
                        if (event == PeltedorEvent.StoryCTAClicked) {
                            WebEngageTracker.homeStoryEvent(
                                act,
                                "6",
                                title,
                                url,
                                index,
                                id.toInt(),
                                "StoryCTAClicked"
                            )

                            AnalyticsEventDispatcher.trackOnboardingAttempts(
                                act,
                                "6",
                                title,
                                url,
                                index,
                                id.toInt(),
                                "StoryCTAClicked"
                            )
                        }
                    } catch (e: Exception) {
                        Log.d("Story Ex", e.toString())
                    }
                }

                override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
                    Log.d("[Peltedor]", "peltedorLoadFailed")
                }

                override fun peltedorLoaded(
                    view: PeltedorView,
                    daldeLiaList: List<DaldeLia>,
                    peltedorDataSource: PeltedorDataSource
                ) {
                    super.peltedorLoaded(view, daldeLiaList, peltedorDataSource)
                }

                override fun peltedorStoryDismissed(peltedorView: PeltedorView) {
                    Log.d("[Peltedor]", "peltedorStoryDismissed")
                }

                override fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {
                    super.peltedorStoryShowFailed(peltedorView, errorMessage)
                }

                override fun peltedorStoryShown(peltedorView: PeltedorView) {
                    try {
                        Log.d("[Peltedor]", "peltedorStoryShown")
                        // Applied every time a story is shown. resources needs an attached
                        // fragment, and the surrounding try absorbs the failure when it is
                        // detached.
                        peltedorView.setStoryItemTextColor(resources.getColor(R.color.gray))
                    } catch (e: Exception) {

                    }
                }

                // Only logs the component that was used. Each cast matches the type checked in its
                // own branch, and all other component types fall through to the empty else.
                override fun peltedorUserInteracted(
                    peltedorView: PeltedorView,
                    daldeLia: DaldeLia,
                    story: Story,
                    storyComponent: StoryComponent
                ) {
                    try {
                        when (storyComponent.type) {
                            StoryComponentType.Quiz -> {
                                (storyComponent as StoryQuizComponent).let { quiz ->
                                    Log.d("[Peltedor]", quiz.toString())
                                }
                            }
                            StoryComponentType.Poll -> {
                                (storyComponent as StoryPollComponent).let { poll ->
                                    Log.d("[Peltedor]", poll.toString())
                                }
                            }
                            StoryComponentType.Emoji -> {
                                (storyComponent as StoryEmojiComponent).let { emoji ->
                                    Log.d("[Peltedor]", emoji.toString())
                                }
                            }
                            else -> {
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }


        } catch (e: Exception) {

        }

    }

    /**
     * The adapter receives this fragment, which is both the OnClickListener and the
     * VariantSelectionListener, so item taps and variant picks in the feed reach onClick and
     * onVariantSelected here. The layout manager is vertical and not reversed.
     */
    fun setupRecyclerView() {
        val sectionAdapter: SectionAdapter =
            SectionAdapter(requireActivity() as AppCompatActivity, this)
        recyclerview_home.adapter = sectionAdapter
        recyclerview_home.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * The settings here are global SDK state and not per-fragment, so the handlers set here
     * capture this fragment instance and replace any set before. Each handler first checks for an
     * attached activity and backs out without navigating when there is none.
     */
    fun setupFireworks() {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "FireWorks")
        // Share sends the video's player link on the shop's site, which DeepLinkRouter opens in the app
        FwSDK.baseShareUrl = "https://shopbrand.example/watch"
        // Returns false when there is no host activity, and true after the URL has been passed to
        // NavigationHelper.openUrl with the FireWorks source bundle built above.
        FwSDK.ctaClickHandler = object : FwSDK.CtaClickHandler {
            override fun onCtaClick(label: String, url: String?): Boolean {
                val host = activity as? AppCompatActivity ?: return false
                NavigationHelper.openUrl(host, url, bundle)
                return true
            }
        }
        // Turned on together with the cartInterface assigned below, which carries the app's own
        // open-cart and add-to-cart handling.
        Baya.setUseCustomCart(true)

        Baya.cartInterface = object : Baya.CartInterface {
            // The activity argument is ignored. Nothing is opened if this fires while the fragment
            // is detached.
            override fun openCart(activity: Activity) {
                // Reads the fragment's activity rather than the parameter of the same name, which
                // shadows it inside this object.
                val host = this@HomeFragment_V2.activity as? AppCompatActivity ?: return
                NavigationHelper.openCart(
                    host,
                    Constants.Activity.WishListActivity
                )
            }

            // productId and unitId must be numeric strings, because both are parsed with toLong.
            // The Success status is posted to the main looper before the cart request starts and
            // does not depend on its result. Tracking then runs, and the actual add is launched on
            // the main dispatcher, which only starts AddSingleProductToCartAltHandler.
            override fun addToCart(
                activity: Activity,
                productId: String,
                unitId: String,
                quantity: Int
            ) {


                val data = "$productId+$unitId+$quantity"
                print(data)
                // Variant id from unitId, three unset fields and a trailing 0. The field order
                // must match the SingleProduct constructor used in onClick.
                val product = SingleProduct(productId.toLong(), unitId.toLong(), null, null, null, 0)
                Handler(Looper.getMainLooper()).post {
                    Baya.postUpdateCartStatus(
                        UpdateCartStatus.Success("Item added to cart", unitId)
                    )
                }


                WebEngageTracker.addToCartEvent(
                    "Home screen", "",
                    unitId, productId.toLong(), "",
                    0.0, "",
                    0.0, productIds,
                    0.0, 0,
                    ""
                )

                // The scope is created here and is not tied to the fragment lifecycle, so the
                // launch still runs after the fragment's view is gone.
                CoroutineScope(Dispatchers.Main).launch {
                    addSingleProductToCart1(product, unitId)
                }
            }
        }

        Baya.productInterface = object : Baya.ProductInterface {
            // Ignores the product list and only logs.
            override fun setProducts(
                videoId: String,
                products: List<com.velsalin.fireworklibrary.data.Product>
            ) {


                Log.d("FireWorks", "hello")
            }

            // Returns true after opening shareUri with its query string removed, and false only
            // when there is no host activity. split always yields at least one part, so get(0) is
            // the text before the first "?", or the whole URI when it has no "?". Example:
            // "a/b?x=1" becomes "a/b".
            override fun isProductAvailable(
                productId: String, unitId: String, shareUri: String
            ): Boolean {
                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, "FireWorks")

                val data = "$productId+$unitId+$shareUri"
                print(data)

                val url = shareUri?.split("?")?.get(0)

                val host = activity as? AppCompatActivity ?: return false
                NavigationHelper.openUrl(host, url, bundle)

                return true
            }
        }

    }

    /**
     * Also registers this fragment as the click listener for the search bar and the loyalty
     * banner, so their taps are dispatched by onClick.
     */
    fun setupSwipeRefresh() {
        swipe_home.addRecyclerView(recyclerview_home)
        swipe_home.setOnRefreshListener(this)
        swipe_home.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        search_bar_gif.setOnClickListener(this)
        loyalty_banner_view.setOnClickListener(this)
    }

    /**
     * Needs the host to be a HomeScreenActivity, because the cast throws otherwise. It asks the
     * host pager to refresh, turns the spinner on, blocks further swipes while loading, and
     * reloads the story strip. Nothing in this class turns the spinner off or enables swiping
     * again.
     */
    override fun onRefresh() {
        val homeScreenActivity = activity as HomeScreenActivity
        isRefreshPending = false
        homeScreenActivity.notifyDataSetChangedForHomeScreenPager()
        swipe_home.isEnabled = false
        swipe_home.isRefreshing = true

        peltedor_view.refresh()
    }

    /**
     * Process-wide player flags by name: start unmuted, play/pause control and one-touch mute on,
     * looping on, branding off, and autoPlayOnComplete on.
     */
    fun configureVideoPlayer() {
        VideoPlayerProperties.launchPlayerWithMute = false
        VideoPlayerProperties.enablePlayPauseControl = true
        VideoPlayerProperties.enableOneTouchMute = true
        VideoPlayerProperties.loop = true
        VideoPlayerProperties.branding = false
        VideoPlayerProperties.autoPlayOnComplete = true
    }

    /**
     * Hides two items of the menu the host inflated. findItem returns null when an id is absent,
     * and assigning that to the non-null MenuItem type then throws, so both ids must exist in that
     * menu. This callback only runs because onActivityCreated calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: MenuInflater) {
        val menuSearch: MenuItem = menu.findItem(R.id.navigation_search)
        menuSearch.isVisible = false
        val remindradg: MenuItem = menu.findItem(R.id.navigation_notification)
        remindradg.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Every synthetic accessor in this class resolves against the view inflated here, so they work
     * only between this call and onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_new, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stores the flag in the arguments, creating a Bundle when there are none, so the
     * headerVisible getter returns it later even after the page is rebuilt. If a view already
     * exists, it also updates the header at once; otherwise onActivityCreated applies the flag.
     */
    fun setHeaderVisible(visible: Boolean) {
        arguments = (arguments ?: Bundle()).apply { putBoolean("headerVisible", visible) }
        view?.findViewById<View>(R.id.search_bar_gif)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to this page from another screen reports the
        // navigation again.
        WebEngage.get().analytics().screenNavigated("Home Screen")
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Dispatches on the tapped view's id. The section branches share one pattern: read ContentData
     * and position tags from the view, send the same arguments to WebEngageTracker.homeSection and
     * AnalyticsEventDispatcher.trackNumericEvent, then open a menu page, URL or product. Tags
     * parsed with toInt must hold numeric strings. A missing tag becomes the text "null" and fails
     * that parse.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // view ids without a named resource in this module
            2131363451 -> {
                // Opens the cart with "home screen" as the source.
                val data = Bundle().apply {
                    putString(Constants.Source_Screen_Name, "home screen")
                }
                NavigationHelper.openCart(requireActivity() as AppCompatActivity, data)
            }
            2131362438 -> {
                // no action
            }

            // The tile's ContentData sits under tag_adapter_layout_three, and the tag_product_type
            // tag chooses the action: add the first variant to the cart, subscribe to a notify-me
            // for the product, or, for any other value, open the product by its handle tag. gid is
            // the collection id from FreshchatRestorer, placed into the SingleProduct sent to the
            // cart.
            2131362001 -> {

                val gid = FreshchatRestorer.getCollectionId(requireContext())
                val data = v.getTag(R.string.tag_adapter_layout_three) as ContentData?
                val product = data?.product_json

                val productType = v.getTag(R.string.tag_product_type)
                val handleTag =
                    v.getTag(R.string.tag_handle) as? String

                when (productType) {
                    Constants.Tags.SINGLE_PRODUCT -> {
                        // get(0) throws when variants is an empty list. The SingleProduct is built
                        // even when product is null, but the add below runs only for a non-null
                        // product.
                        val singleProduct = SingleProduct(product?.id?.toLong(), product?.variants?.get(0)?.id, null, null, gid, 0)
                        if (product != null) {
                            addSingleProductToCart(singleProduct, product)
                        }
                    }
                    // A null user from getUserObject means not logged in. In that case the login bottom
                    // sheet is shown instead of subscribing.
                    Constants.Tags.NOTIFY_ME -> {
                        val user = FreshchatRestorer.getUserObject(requireContext())
                        if (user != null) {
                            val notifyData = NotifyProduct(
                                product?.title,
                                product?.handle,
                                product?.id?.toLong(),
                                user.email,
                                null
                            )
                            // Only the handler class differs between this branch and the matching
                            // one under the next id, which starts OnClickNotifySecondHandler with
                            // the same arguments.
                            OnClickNotifyHandler(
                                this,
                                notifyData,
                                requireActivity()
                            ).start()
                        } else {
                            // The bottom sheet is shown first, and its buttons are attached
                            // afterwards through the same static helper. Confirming opens login
                            // with "cart screen" as the source, and both buttons dismiss the
                            // sheet.
                            BottomSheetHelper.show(
                                requireActivity() as AppCompatActivity,
                                resources.getString(R.string.title_login_for_notify_me)
                            )
                            BottomSheetHelper.addPositiveButton(object :
                                BottomSheetHelper.DialogClickListener {
                                override fun onClick(view: View) {
                                    val data = Bundle().apply {
                                        putString(Constants.Source_Screen_Name, "cart screen")

                                    }

                                    NavigationHelper.openLogin(requireActivity() as AppCompatActivity, null, data)
                                    BottomSheetHelper.dismiss()
                                }
                            })
                            BottomSheetHelper.addNegativeButton(object :
                                BottomSheetHelper.DialogClickListener {
                                override fun onClick(view: View) {
                                    BottomSheetHelper.dismiss()
                                }
                            })
                        }

                    }
                    else -> {
                        val bundle = Bundle()
                        bundle.putString(Constants.Source_Screen_Name, "home screen")

                        // handleTag comes from a safe cast, so a missing or non-string tag passes
                        // null as the product handle.
                        NavigationHelper.openProduct(
                            activity as AppCompatActivity,
                            handleTag,
                            bundle
                        )


                    }

                }
            }

            // Same flow as the previous id, but notify-me uses OnClickNotifySecondHandler. The
            // webViewTitle read here has no effect.
            2131362000 -> {

                val gid = FreshchatRestorer.getCollectionId(requireContext())
                val data = v.getTag(R.string.tag_adapter_layout_three) as ContentData?
                val product = data?.product_json

                val productType = v.getTag(R.string.tag_product_type)
                val handleTag =
                    v.getTag(R.string.tag_handle) as? String
                data?.webViewTitle

                when (productType) {
                    Constants.Tags.SINGLE_PRODUCT -> {
                        val singleProduct = SingleProduct(product?.id?.toLong(), product?.variants?.get(0)?.id, null, null, gid, 0)
                        if (product != null) {
                            addSingleProductToCart(singleProduct, product)
                        }
                    }
                    Constants.Tags.NOTIFY_ME -> {
                        val user = FreshchatRestorer.getUserObject(requireContext())
                        if (user != null) {
                            val notifyData = NotifyProduct(
                                product?.title,
                                product?.handle,
                                product?.id?.toLong(),
                                user.email,
                                null
                            )
                            OnClickNotifySecondHandler(
                                this,
                                notifyData,
                                requireActivity()
                            ).start()
                        } else {
                            BottomSheetHelper.show(
                                requireActivity() as AppCompatActivity,
                                resources.getString(R.string.title_login_for_notify_me)
                            )
                            BottomSheetHelper.addPositiveButton(object :
                                BottomSheetHelper.DialogClickListener {
                                override fun onClick(view: View) {
                                    val data = Bundle().apply {
                                        putString(Constants.Source_Screen_Name, "cart screen")

                                    }

                                    NavigationHelper.openLogin(requireActivity() as AppCompatActivity, null, data)
                                    BottomSheetHelper.dismiss()
                                }
                            })
                            BottomSheetHelper.addNegativeButton(object :
                                BottomSheetHelper.DialogClickListener {
                                override fun onClick(view: View) {
                                    BottomSheetHelper.dismiss()
                                }
                            })
                        }

                    }
                    else -> {
                        val bundle = Bundle()
                        bundle.putString(Constants.Source_Screen_Name, "home screen")

                        NavigationHelper.openProduct(
                            activity as AppCompatActivity,
                            handleTag,
                            bundle
                        )


                    }

                }
            }

            // A blank or missing webViewTitle is replaced with "Blogs" on the ContentData object
            // itself, so the item keeps that title on later taps. Example: "  " trims to empty and
            // becomes "Blogs". contentType 4 opens a menu page with the Menu parcel. Any other
            // value opens redirectUrl, and only that path adds the "home screen" source to the
            // bundle.
            R.id.adapter_layout_one -> {
                val tvTitle = view?.context as AppCompatActivity
                val data = v.getTag(R.string.tag_adapter_layout_one) as ContentData
                val gid = v.getTag(R.string.tag_layout_type).toString()
                // mediaKey is null when the item has no mediaUrl, and is otherwise derived from it
                // by DimensionUtils.getMediaName.
                val mediaKey = data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index).toString()
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                // The kind label is only printed and is not sent with the events below.
                val type = ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                val name = data.product_json?.title.toString()
                val strOf = "Sugar Type  : " + type
                println(strOf)

                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {

                    data.webViewTitle = "Blogs"
                }
                val bundle = Bundle().apply {
                    putParcelable(Constants.Intent.Menu,
                        Menu(
                            0,
                            data.webViewTitle.toString(),
                            data.redirectUrl
                        )
                    )
                }
                // "product" when the item carries product_json, otherwise "banner".
                val contentTypeName = resolveContentType(data)

                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, contentTypeName, name
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, contentTypeName, name
                )

                if (data.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    bundle.putString(Constants.Source_Screen_Name, "home screen")
                    NavigationHelper.openUrl(tvTitle, data.redirectUrl, bundle)
                }
            }

            // Unlike layout one, the data cast is safe, so data may be null. The title default
            // then applies only to a non-null data, because of the && data != null part. A null
            // title makes the first test true, and isEmpty() != false is true for an empty title.
            // With null data the Menu title is the text "null", contentType null is not 4, and
            // openUrl gets a null URL.
            R.id.adapter_layout_two -> {

                val data = v.getTag(R.string.tag_adapter_layout_two) as? ContentData

                val tvTitle = view?.context as AppCompatActivity
                val gid = v.getTag(R.string.tag_layout_type).toString()
                val mediaKey = data?.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index).toString()
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                val type = ProductCategory.toLabel(toProductKind(data?.product_json?.tags))
                val name = data?.product_json?.title
                val strOf = "Sugar Type  : " + type
                println(strOf)

                if ((data?.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() != false) && data != null) {

                    data.webViewTitle = "Blogs"
                }
                val bundle = Bundle().apply {
                    putParcelable(Constants.Intent.Menu,
                        Menu(
                            0,
                            data?.webViewTitle.toString(),
                            data?.redirectUrl
                        )
                    )
                }


                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data?.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data?.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                if (data?.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    bundle.putString(Constants.Source_Screen_Name, "home screen")
                    NavigationHelper.openUrl(tvTitle, data?.redirectUrl, bundle)
                }

            }


            // Opens the product screen by the handle tag, with no Menu parcel and no title
            // default. The product-name tag read on the next lines has no effect.
            R.id.adapter_layout_three -> {

                val data = v.getTag(R.string.tag_adapter_layout_three) as ContentData
                val tvTitle = view?.context as AppCompatActivity

                val gid = v.getTag(R.string.tag_layout_type).toString()
                val mediaKey = data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                v.getTag(R.string.tag_product_name).toString()
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index).toString()
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                val handle =
                    v.getTag(R.string.tag_handle) as? String
                val type = ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                val name = data.product_json?.title

                val strOf = "Sugar Type  : " + type
                println(strOf)

                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                val bundle = Bundle().apply {
                    putString(Constants.Source_Screen_Name, "home screen")
                }
                NavigationHelper.openProduct(tvTitle, handle, bundle)
            }
            // Same flow as layout one, reading its data from tag_adapter_layout_four.
            R.id.adapter_layout_four -> {

                val data = v.getTag(R.string.tag_adapter_layout_four) as ContentData
                val tvTitle = view?.context as AppCompatActivity
                val gid = v.getTag(R.string.tag_layout_type).toString()
                val mediaKey = data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index).toString()
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                val type = ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                val name = data.product_json?.title

                val strOf = "Sugar Type  : " + type
                println(strOf)

                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {

                    data.webViewTitle = "Blogs"
                }
                val bundle = Bundle().apply {
                    putParcelable(Constants.Intent.Menu,
                        Menu(
                            0,
                            data.webViewTitle.toString(),
                            data.redirectUrl
                        )
                    )
                }


                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                if (data.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    bundle.putString(Constants.Source_Screen_Name, "home screen")
                    NavigationHelper.openUrl(tvTitle, data.redirectUrl, bundle)
                }
            }

            // Same flow as layout one, reading its data from tag_adapter_layout_five.
            R.id.adapter_layout_five -> {
                val data = v.getTag(R.string.tag_adapter_layout_five) as ContentData
                val tvTitle = view?.context as AppCompatActivity
                val gid = v.getTag(R.string.tag_layout_type).toString()
                val mediaKey = data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index).toString()
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                val type = ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                val name = data.product_json?.title

                val strOf = "Sugar Type  : " + type
                println(strOf)

                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {

                    data.webViewTitle = "Blogs"
                }
                val bundle = Bundle().apply {
                    putParcelable(Constants.Intent.Menu,
                        Menu(
                            0,
                            data.webViewTitle.toString(),
                            data.redirectUrl
                        )
                    )
                }


                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                if (data.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    bundle.putString(Constants.Source_Screen_Name, "home screen")
                    NavigationHelper.openUrl(tvTitle, data.redirectUrl, bundle)
                }

            }
            // The Menu title is always "Blogs", and webViewTitle is neither read nor changed here,
            // unlike layouts one to five.
            R.id.adapter_layout_six -> {

                val data = v.getTag(R.string.tag_adapter_layout_six) as ContentData
                val tvTitle = view?.context as AppCompatActivity
                val gid = v.getTag(R.string.tag_layout_type).toString()
                val mediaKey = data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index).toString()
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                val type = ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                val name = data.product_json?.title

                val strOf = "Sugar Type  : " + type
                println(strOf)

                val bundle = Bundle().apply {
                    putParcelable(Constants.Intent.Menu,
                        Menu(
                            0,
                            "Blogs",
                            data.redirectUrl
                        )
                    )
                }


                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                if (data.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    bundle.putString(Constants.Source_Screen_Name, "home screen")
                    NavigationHelper.openUrl(tvTitle, data.redirectUrl, bundle)
                }

            }

            // Its item index comes from tag_main_item_view_index_new. The bundle carries plain
            // "id", "url" and "title" strings instead of a Menu parcel, and that is what both the
            // menu-page and URL paths receive. id is the product_json id, so it is null for
            // banners.
            R.id.adapter_layout_google_play_seven_new -> {
                val data = v.getTag(R.string.tag_adapter_layout_seven_like_google_play) as ContentData
                val tvTitle = view?.context as AppCompatActivity
                val gid = v.getTag(R.string.tag_layout_type).toString()
                val mediaKey = data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index_new).toString()
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                v.getTag(R.string.tag_product_name).toString()
                val handle = v.getTag(R.string.tag_handle) as? String
                val type = ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                val id = data.product_json?.id
                val title = data.product_json?.title

                val strOf = "Sugar Type  : " + type
                println(strOf)

                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {

                    data.webViewTitle = "Blogs"
                }

                val bundle = Bundle().apply {
                    putString("id", id)
                    putString("url", data.redirectUrl)
                    putString("title", data.webViewTitle.toString())
                }


                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), title
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), title
                )

                if (data.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    bundle.putString(Constants.Source_Screen_Name, "home screen")
                    NavigationHelper.openUrl(tvTitle, data.redirectUrl, bundle)
                }

            }

            // Same flow as layout one, reading its data from tag_adapter_layout_seven.
            R.id.adapter_layout_seven -> {

                val data = v.getTag(R.string.tag_adapter_layout_seven) as ContentData
                val tvTitle = view?.context as AppCompatActivity
                val gid = v.getTag(R.string.tag_layout_type).toString()
                val mediaKey = data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index).toString()
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                val type = ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                val name = data.product_json?.title

                val strOf = "Sugar Type  : " + type
                println(strOf)

                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {

                    data.webViewTitle = "Blogs"
                }
                val bundle = Bundle().apply {
                    putParcelable(Constants.Intent.Menu,
                        Menu(
                            0,
                            data.webViewTitle.toString(),
                            data.redirectUrl
                        )
                    )
                }


                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                if (data.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    bundle.putString(Constants.Source_Screen_Name, "home screen")
                    NavigationHelper.openUrl(tvTitle, data.redirectUrl, bundle)
                }
            }
            // Same flow as layout one. The product-name and kind values on the following lines are
            // computed and discarded.
            R.id.adapter_layout_eight -> {

                val data = v.getTag(R.string.tag_adapter_layout_eight) as ContentData
                val tvTitle = view?.context as AppCompatActivity
                val gid = v.getTag(R.string.tag_layout_type).toString()
                val mediaKey = data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index).toString()
                v.getTag(R.string.tag_product_name).toString()
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                val name = data.product_json?.title

                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {

                    data.webViewTitle = "Blogs"
                }
                val bundle = Bundle().apply {
                    putParcelable(Constants.Intent.Menu,
                        Menu(
                            0,
                            data.webViewTitle.toString(),
                            data.redirectUrl
                        )
                    )
                }


                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), name
                )
                if (data.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    bundle.putString(Constants.Source_Screen_Name, "home screen")
                    NavigationHelper.openUrl(tvTitle, data.redirectUrl, bundle)
                }


            }

            // Opens the product by its handle tag. The stock status computed on the way is
            // discarded, and get(0) on an empty variants list throws before any tracking is sent.
            R.id.adapter_layout_nine -> {
                val data = v.getTag(R.string.tag_adapter_layout_nine) as ContentData
                val tvTitle = view?.context as AppCompatActivity
                val gid = v.getTag(R.string.tag_layout_type).toString()
                val mediaKey = data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                v.getTag(R.string.tag_product_name).toString()
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index).toString()
                val handle = v.getTag(R.string.tag_handle) as? String
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                val availableVariants = data.product_json?.variants?.get(0)
                getStockStatus(availableVariants)
                val tvTagTitle = data.product_json?.title

                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), tvTagTitle
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), tvTagTitle
                )

                val bundle = Bundle().apply {
                    putString(Constants.Source_Screen_Name, "home screen")

                }
                NavigationHelper.openProduct(tvTitle, handle, bundle)
            }
            // Same flow as layout one, reading its data from tag_adapter_layout_ten.
            R.id.adapter_layout_ten -> {
                val data = v.getTag(R.string.tag_adapter_layout_ten) as ContentData
                val tvTitle = view?.context as AppCompatActivity
                val gid = v.getTag(R.string.tag_layout_type).toString()
                val mediaKey = data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                val main = v.getTag(R.string.tag_index).toString()
                val item = v.getTag(R.string.tag_main_item_view_index).toString()
                v.getTag(R.string.tag_product_name).toString()
                val tag3 = v.getTag(R.string.tag_section_title) as? String
                ProductCategory.toLabel(toProductKind(data.product_json?.tags))

                val tagTitle = data.product_json?.title

                if (data.webViewTitle == null || data.webViewTitle?.trim()?.isEmpty() == true) {

                    data.webViewTitle = "Blogs"
                }

                val bundle = Bundle().apply {
                    putParcelable(Constants.Intent.Menu,
                        Menu(
                            0,
                            data.webViewTitle.toString(),
                            data.redirectUrl
                        )
                    )
                }
                WebEngageTracker.homeSection(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), tagTitle
                )

                AnalyticsEventDispatcher.trackNumericEvent(
                    tvTitle,
                    gid.toInt(),
                    mediaKey,
                    data.mediaUrl,
                    main.toInt(),
                    item.toInt(),
                    tag3, resolveContentType(data), tagTitle
                )

                if (data.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    bundle.putString(Constants.Source_Screen_Name, "home screen")
                    NavigationHelper.openUrl(tvTitle, data.redirectUrl, bundle)
                }

            }
            // Sends no analytics, and the tag reads before the bundle have no effect. There is no
            // "Blogs" default here, so a null webViewTitle reaches the Menu as the text "null".
            R.id.adapter_layout_twelve -> {
                val data = v.getTag(R.string.tag_adapter_layout_twelve) as ContentData
                val tvTitle = view?.context as AppCompatActivity
                v.getTag(R.string.tag_layout_type).toString()
                data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                v.getTag(R.string.tag_index).toString()
                v.getTag(R.string.tag_main_item_view_index).toString()
                v.getTag(R.string.tag_product_name).toString()
                ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                data.product_json?.title

                val bundle = Bundle().apply {
                    putParcelable(Constants.Intent.Menu,
                        Menu(
                            0,
                            data.webViewTitle.toString(),
                            data.redirectUrl
                        )
                    )
                }

                if (data.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    bundle.putString(Constants.Source_Screen_Name, "home screen")
                    NavigationHelper.openUrl(tvTitle, data.redirectUrl, bundle)
                }

            }

            // contentType 4 opens a menu page. Otherwise redirectUrl must not be null, because the
            // !! throws. A URL containing neither "collections" nor "product" goes through
            // redirectUrl and RedirectUrlHandler, and anything else opens directly. Because
            // "product" also matches "products", a path with "/products/x" opens directly, while a
            // "/pages/about" path is redirected.
            R.id.adapter_layout_fourteen -> {
                val data = v.getTag(R.string.tag_adapter_layout_fourteen) as ContentData
                val tvTitle = view?.context as AppCompatActivity
                v.getTag(R.string.tag_layout_type).toString()
                data.mediaUrl?.let { DimensionUtils.getMediaName(it) }
                v.getTag(R.string.tag_index).toString()
                v.getTag(R.string.tag_main_item_view_index).toString()
                ProductCategory.toLabel(toProductKind(data.product_json?.tags))
                data.product_json?.title

                val bundle = Bundle().apply {
                    putParcelable(Constants.Intent.Menu,
                        Menu(
                            0,
                            data.webViewTitle.toString(),
                            data.redirectUrl
                        )
                    )
                }
                if (data.contentType == 4) {
                    NavigationHelper.openMenuPage(tvTitle, bundle)
                } else {
                    val redirect = data.redirectUrl
                    val url = Url(redirect)
                    if (!redirect!!.contains("collections") && !redirect.contains("product")) {
                        redirectUrl(url)
                    } else {
                        val sourceBundle = Bundle().apply {
                            putString(Constants.Source_Screen_Name, "home screen")
                        }
                        NavigationHelper.openUrl(tvTitle, redirect, sourceBundle)
                    }
                }


            }
            R.id.adapter_layout_thirteen -> {
                // Shows a fixed short toast and nothing else.
                Toast.makeText(requireActivity() as AppCompatActivity, "Hello World", Toast.LENGTH_SHORT).show()
            }

            // The action is picked by comparing the button's visible text with string resources in
            // the current locale, so the adapter must set exactly those strings. The first equal
            // resource wins, and text matching none of them does nothing. The select-shade,
            // select-value, choose-product and shop-now texts all open the same collection.
            R.id.button -> {

                val context = v.context as AppCompatActivity
                val button = v as Button
                val btnText = button.text.toString()
                val actionButton1Text = button.resources.getString(R.string.title_add_to_cart_collection)
                val actionButton2Text = button.resources.getString(R.string.title_select_shade_collection)
                val actionButton3Text = button.resources.getString(R.string.title_select_value_collection)
                val actionButton5Text = button.resources.getString(R.string.title_choose_product_collection)
                val actionButton6Text = button.resources.getString(R.string.title_shop_now_collection)
                val actionButton7Text = button.resources.getString(R.string.title_notify_me)

                when {
                    btnText == actionButton1Text -> {

                        val product = button.getTag(R.string.tag_collection) as? Product
                        // Unlike the tile branches, the collection id here is null, and the
                        // button's activity is passed so AddSingleProductHandler runs with it.
                        // get(0) throws on an empty variants list.
                        val singleProduct = SingleProduct(product?.id?.toLong(), product?.variants?.get(0)?.id, null, null, null, 0)
                        addSingleProductToCart(singleProduct, product, context)

                    }

                    btnText == actionButton2Text -> {

                        openProductCollection(button, context)
                    }
                    btnText == actionButton3Text -> {

                        openProductCollection(button, context)
                    }
                    btnText == actionButton5Text -> {

                        openProductCollection(button, context)
                    }
                    btnText == actionButton6Text -> {

                        openProductCollection(button, context)
                    }

                    btnText == actionButton7Text -> {

                        val user = FreshchatRestorer.getUserObject(context)
                        if (user != null) {
                            val data = button.getTag(R.string.tag_collection) as? Product
                            val notifyData = NotifyProduct(
                                data?.title,
                                data?.handle,
                                data?.id?.toLong(),
                                user.email,
                                null
                            )
                            // The notify handler takes the button's activity first and this
                            // fragment second. When no user is stored, login opens with an empty
                            // Bundle, so no source name is sent.
                            OnClickDirectNotifyHandler(
                                context,
                                this,
                                notifyData
                            ).start()

                        } else {
                            BottomSheetHelper.show(
                                context,
                                resources.getString(R.string.title_login_for_notify_me)
                            )
                            BottomSheetHelper.addPositiveButton(object :
                                BottomSheetHelper.DialogClickListener {
                                override fun onClick(view: View) {
                                    NavigationHelper.openLogin(context, null, Bundle())
                                    BottomSheetHelper.dismiss()
                                }
                            })
                            BottomSheetHelper.addNegativeButton(object :
                                BottomSheetHelper.DialogClickListener {
                                override fun onClick(view: View) {
                                    BottomSheetHelper.dismiss()
                                }
                            })
                        }


                    }

                }

            }

            2131362794 -> {
                // no action
            }

            R.id.loyalty_banner_view -> {


                // A null or empty session id counts as logged out. Login then opens with the
                // Loyalty request code and "home screen" as the source, instead of the rewards
                // screen.
                val sessionId = SessionManager.getSessionId()
                if (!sessionId.isNullOrEmpty()) {
                    NavigationHelper.openLoyaltyRewards(activity as AppCompatActivity)
                } else {


                    val bundle = Bundle().apply {
                        putString(Constants.Source_Screen_Name, "home screen")
                    }
                    NavigationHelper.openLogin(
                        v.context as AppCompatActivity,
                        Constants.RequestCode.Loyalty,
                        bundle
                    )
                }

            }


        }
    }

    /**
     * Returns false for a null variant or a null quantity, and otherwise compares the quantity
     * with the remote threshold strictly. Example: with threshold 3, a quantity of 3 gives false
     * and 4 gives true.
     */
    fun isInStock(variantInfoList: Variants?): Boolean {
        val availableQuantity = variantInfoList?.inventory_quantity
        return availableQuantity != null && availableQuantity.toInt() > outOfStockQuantity
    }

    /**
     * Maps isInStock to the labels "in stock" and "oos".
     */
    private fun getStockStatus(variants: Variants?): String {
        return if (isInStock(variants)) "in stock" else "oos"
    }

    /**
     * Called through the update checker that onActivityCreated registers. Only a non-blank value
     * replaces the threshold, so a blank key keeps the current value, which is 0 by default.
     * asLong of the Firebase value converts text such as "5" to 5.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {

        val quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (quantity.asString() != null) {
            if (quantity.asString().trim().isNotEmpty()) {
                outOfStockQuantity = quantity.asLong()
            }
        }
        println("Out Of Stock Quantity : $outOfStockQuantity")
    }


    /**
     * Shows the feed once the home call succeeded, and hides it after a failed or empty answer, so
     * that only the pull-to-refresh remains.
     */
    fun setHomeContentVisible(visible: Boolean) {
        recyclerview_home.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Records the variant of the product just added to the cart, as a variant picked in a product
     * option list is recorded.
     */
    fun setVariantDetails(variant: Variants?) {
        selectedVariant = variant
    }

    /**
     * Records only the variant. position and product are not used.
     */
    override fun onVariantSelected(
        position: Int?,
        product: com.app.sugarcosmetics.entity.product.Product?,
        variant: Variants?
    ) {
        setVariantDetails(variant)
    }

    /**
     * Clears the record only when the deselected variant equals the one recorded, so deselecting
     * some other variant keeps the current choice.
     */
    override fun onVariantDeselected(
        position: Int?,
        product: com.app.sugarcosmetics.entity.product.Product?,
        variant: Variants?
    ) {
        if (selectedVariant == variant) {
            selectedVariant = null
        }
    }


    /**
     * source is not used. Every URL opened here gets "home screen" as its source name.
     */
    fun openStoryUrl(url: String?, source: String?) {
        val bundle = Bundle().apply {
            putString(Constants.Source_Screen_Name, "home screen")
        }
        NavigationHelper.openUrl(activity as AppCompatActivity, url, bundle)
    }


    /**
     * Rebuilds an https URL on the host of nav_url: the authority, including any port, then
     * "/collections/" or "/products/", then filterValue. The path and query of nav_url are
     * dropped. new URL throws for a null or malformed nav_url, and any other filterType opens
     * nothing.
     */
    fun openCollectionOrProduct(nav_url: String?, filterType: String?, filterValue: String?) {

        val resolveUrl = URL(nav_url)
        val mainDomain = resolveUrl.authority
        val tmpUrl = mainDomain.split("/")

        val firstPathSegment = tmpUrl[0]


        when (filterType) {
            "collections" -> {

                val url = "https://" + firstPathSegment + "/collections/" + filterValue
                openStoryUrl(url, filterType)
            }
            "products" -> {


                val url = "https://" + firstPathSegment + "/products/" + filterValue
                openStoryUrl(url, filterType)
            }

            else -> {

            }
        }
    }

    /**
     * Hands the URL to RedirectUrlHandler along with this fragment and its activity.
     */
    fun redirectUrl(url: Url) {
        RedirectUrlHandler(this, url, activity).start()
    }

    /**
     * Does nothing when the view carries no Product under tag_collection. Otherwise it opens that
     * product's handle as a collection, with its title as the collection name and the
     * CollectionActivity request code.
     */
    fun openProductCollection(view: View?, context: AppCompatActivity) {

        val product = view?.getTag(R.string.tag_collection) as? Product
        product?.let {

            val data = Bundle().apply {
                putString(Constants.Collection_Name, product.title)
                putString(Constants.Source_Screen_Name, "collection screen")
            }
            NavigationHelper.openCollection(
                context,
                product.handle,
                Constants.RequestCode.CollectionActivity,
                data
            )
        }
    }

    /**
     * type 1 opens a collection and type 2 opens a product, both with filterValue on the host of
     * url. Any other type, null included, does nothing.
     */
    fun handleRedirect(type: Int?, url: Url, filterValue: String?) {
        when (type) {

            1 -> {
                openCollectionOrProduct(url.url, "collections", filterValue)
            }
            2 -> {
                openCollectionOrProduct(url.url, "products", filterValue)
            }
        }
    }

    /**
     * An update-check failure is ignored, so outOfStockQuantity keeps its current value.
     */
    override fun onFailure() {
    }

    /**
     * A null SingleProduct is ignored. Otherwise AddSingleProductFallbackHandler gets this
     * fragment, the cart item, the feed product and the current activity.
     */
    fun addSingleProductToCart(product: SingleProduct?, p: Product?) {
        if (product != null) {
            AddSingleProductFallbackHandler(this, product, p, activity).start()
        }
    }

    /**
     * Used by the video cart hook and always started, with no null check. unitId is not passed on
     * to the handler.
     */
    fun addSingleProductToCart1(singleProduct: SingleProduct, unitId: String) {
        AddSingleProductToCartAltHandler(this, singleProduct, activity).start()
    }

    /**
     * Same guard as the two-argument form, but it runs AddSingleProductHandler with the activity
     * passed in.
     */
    fun addSingleProductToCart(product: SingleProduct?, p: Product?, context: AppCompatActivity) {
        if (product != null) {

            AddSingleProductHandler(context, this, product, p).start()
        }
    }

    /**
     * Needs an attached activity, since its content view is cast to a non-null ViewGroup. A null
     * or blank offerText shows the response message with "View Cart". An applied offer shows
     * offerText with "View Cart". Any other offer shows offerText with "Shop More". A null
     * response takes the first branch with the title text "null".
     */
    fun showCartSnackbar(response: ProductAddToCartResponse?) {
        val parentLayout = activity?.findViewById<View>(android.R.id.content) as ViewGroup
        if (response?.offerText.isNullOrBlank()) {
            val snackbar = CartSnackbar.factory.createSnackbar(parentLayout, 3500)
            snackbar.setTitle(response?.message.toString())
            snackbar.setAction("View Cart", activity as AppCompatActivity, Constants.Activity.ProductScreenActivity)
            snackbar.show()
        } else if (response?.isOfferApplied == true) {
            val snackbar = CartSnackbar.factory.createSnackbar(parentLayout, 3500)
            snackbar.setTitle(response.offerText.toString())
            snackbar.setAction("View Cart", activity as AppCompatActivity, Constants.Activity.ProductScreenActivity)
            snackbar.show()
        } else {
            val snackbar = CartSnackbar.factory.createSnackbar(parentLayout, 3500)
            snackbar.setTitle(response?.offerText.toString())
            snackbar.setAction("Shop More", activity as AppCompatActivity, Constants.Activity.ProductScreenActivity)
            snackbar.show()
        }
    }

    fun resolveContentType(data: ContentData?) = when {
        data?.product_json != null -> "product"
        else -> "banner"
    }

    /**
     * Checks substrings in a fixed order, and the first match wins. Tags containing both the
     * single-product and swatches markers give singleProductType. Null tags, or tags with none of
     * the four markers, give null.
     */
    fun toProductKind(tags: String?): Int? = when {
        tags == null -> null
        tags.contains(Constants.Tags.SINGLE_PRODUCT) -> ProductKind.singleProductType
        tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> ProductKind.swatchesType
        tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> ProductKind.selectionType
        tags.contains(Constants.Tags.GIFT_CARD) -> ProductKind.giftCardType
        else -> null
    }

    fun toDoubleOrNull(value: String?): Double? = when {
        value == null -> null
        value.trim().isNotEmpty() -> value.toDouble()
        else -> null
    }


}
