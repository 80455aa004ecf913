/*
 * Runs the main tabbed screen: a view pager of five fragments driven by a bottom navigation bar,
 * together with the toolbar menu, a cart count badge, a remote-config logo and app update prompts.
 * onCreate must build the pager and register the navigation listener before anything selects a
 * tab, because every tab change goes through setting the bar's selectedItemId. Taps, start
 * intents, onNewIntent, back presses and activity results all do this. That write calls
 * onNavigationItemSelected, which logs analytics for the page being left and then moves the pager.
 * Cart counts flow from a network call into cartQuantityLiveData, whose observer drives the badge.
 * canNavigate is shared between passScreenArguments and the cart case, so cart arguments set by
 * onNewIntent survive the tab switch that follows.
 */
package com.app.sugarcosmetics.homescreen.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.firebase.FirebaseReferralConfig
import com.app.sugarcosmetics.entity.firebase.FirebaseRemoteConfigObject
import com.app.sugarcosmetics.entity.firebase.FirebaseSugarLogo
import com.app.sugarcosmetics.entity.guest_checkout.AdvertisingInfo
import com.app.sugarcosmetics.entity.referral.ReferralMappingForCustomerRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.app.sugarcosmetics.homescreen.view.fragments.CategoriesFragment
import com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2
import com.app.sugarcosmetics.homescreen.view.fragments.MyAccountFragment
import app.home.ui.DismissClickListener
import app.home.ui.HomeScreenClickListener
import app.home.adapter.HomePagerAdapter
import app.ixvino.cart.ui.RewardsTabFragment
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import sugar.app.core.referral.ReferralViewModel
import app.session.SessionCallback
import app.session.SessionManager
import app.model.FreshchatRestorer
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.dialog.ClickDialog
import app.ui.toast.CustomToast
import com.app.sugarcosmetics.update.InAppUpdateManager
import app.analytics.AppVersionUtils
import app.analytics.AnalyticsEventDispatcher
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.analytics.WebEngageTracker
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.velsalin.fireworklibrary.FwSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.ArrayList

class HomeScreenActivity : SugarActivity(), BottomNavigationView.OnNavigationItemSelectedListener, UpdateListener, View.OnClickListener {
    /**
     * Fragments in pager order, so an index is also a pager position: 0 home, 1 categories, 2
     * cart, 3 account, 4 rewards. setupViewPager builds a new list on each call.
     */
    lateinit var list: ArrayList<Fragment>
    /**
     * Null until setupViewPager runs and replaced on each rebuild; passScreenArguments reaches the
     * cart fragment through it, so it does nothing before then.
     */
    private var pagerAdapter: HomePagerAdapter? = null
    /**
     * True only during the two-second window after the first back press on the home page; a second
     * press inside that window exits.
     */
    private var backPressedOnce = false
    /**
     * Written only by handleDeepLink, which reads it from FreshchatRestorer before checking the
     * orders action.
     */
    private var isLoggedIn = false
    /**
     * Filled later by the listener in fetchReferralConfig; it stays null until that callback runs,
     * and also when the remote key is missing.
     */
    var referralConfig: FirebaseReferralConfig? = null
    /**
     * The count text view that getCartBadgeView adds onto the cart navigation item; the cart
     * quantity observer shows or hides it.
     */
    private var cartBadge: TextView? = null
    /**
     * Looked up from the notification menu item's action view each time onCreateOptionsMenu
     * inflates the menu.
     */
    private var notificationBadge: TextView? = null
    /**
     * Parsed from remote config in onUpdateNeeded and read by loadSugarLogo; a null value makes
     * the image fall back to the bundled drawable.
     */
    private var sugarLogo: FirebaseSugarLogo? = null
    /**
     * Cart count as text, which may be decimal such as "3.0" or the literal "null".
     * fetchCartQuantity writes it and observeCartQuantity turns it into the badge.
     */
    val cartQuantityLiveData = MutableLiveData<String>()
    /**
     * Created only on the optional-update path in initUpdateManager. While it is null, the safe
     * calls in onActivityResult, onResume and onDestroy do nothing.
     */
    private var updateManager: InAppUpdateManager? = null
    /**
     * Holds the forced-update dialog so that a later remote-config callback can dismiss it before
     * deciding again.
     */
    private var updateDialog : AlertDialog? = null
    /**
     * Written by passScreenArguments and by the cart case in onNavigationItemSelected. When a
     * caller passes false, the next cart selection keeps those cart arguments; that cart case then
     * sets the flag back to true, so later bottom-navigation taps replace the arguments again.
     */
    private var canNavigate = true
    /**
     * Activity-scoped view model, created on first use; fetchCartQuantity and mapReferral both get
     * their LiveData from it.
     */
    val productViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }
    private val referralViewModel: ReferralViewModel by lazy {
        ViewModelProviders.of(this).get(ReferralViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen)
        setupToolbar()
        // Must come before selectTabFromIntent and handleDeepLink: both write selectedItemId, and
        // only after this call does that reach onNavigationItemSelected and a pager with an
        // adapter.
        setupViewPager()
        // The start intent's tab index picks the first page; a missing extra means 0, the home
        // tab.
        intent?.let { selectTabFromIntent(it) }
        // Runs after setContentView, because it digs into the inflated bottom navigation to attach
        // the badge.
        cartBadge = getCartBadgeView()
        applyDeviceId(this)
        observeCartQuantity()
        // First fetch of the cart count; onResume asks again each time the screen comes back.
        fetchCartQuantity(CartQuantity())
        fetchReferralConfig()
        handleDeepLink()
        handleFireworkShare()
        // The activity is its own update listener, so remote config arrives in onUpdateNeeded,
        // which handles both the logo and the version check.
        val updateBuilder = AppUpdateBuilderFactory().createBuilder(this)
        updateBuilder.setUpdateNeededListener(this)
        updateBuilder.checkForUpdate()
        val bottomNav = findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        // A null tint list makes the bar draw each icon in its own drawable colors instead of a
        // single tint.
        bottomNav.itemIconTintList = null
        // Referral mapping runs only for a user with a session, and only until it succeeds once.
        // Comparing with true treats a null flag as not yet mapped.
        if ((SessionManager.getSessionId() != null) && (FreshchatRestorer.isReferralMapped(this@HomeScreenActivity) != true)) {
            val firstName = FreshchatRestorer.getUserName(this@HomeScreenActivity)
            val sessionId = SessionManager.getSessionId()
            val deviceId = FreshchatRestorer.getDeviceId(this@HomeScreenActivity)
            // On success mapReferral stores the mapped flag, so later launches skip this block; a
            // failed call leaves the flag unset and the mapping runs again on the next onCreate.
            mapReferral( ReferralMappingForCustomerRequest(firstName,deviceId,sessionId))
        }
    }
    /**
     * Each custom action is checked on its own. The orders action also needs a logged-in user; the
     * offer and search actions open their screens for anyone.
     */
    private fun handleDeepLink() {
        isLoggedIn = FreshchatRestorer.isLoggedIn(this)
        if ("com.app.sugarcosmetics.custom.name.orders" == intent?.action && isLoggedIn) {
            val bundle = Bundle()
            bundle.putString(Constants.Source_Screen_Name, "home screen")
            NavigationHelper.openOrders(this, bundle)
        }
        if ("com.app.sugarcosmetics.custom.name" == intent?.action) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val pagerAdapter = HomePagerAdapter(
                fragmentManager,
                list,
                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)
            )
            // Writing selectedItemId runs the cart case of onNavigationItemSelected, which records
            // analytics and moves the pager to page 2.
            findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_cart
            findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem = 2
            pagerAdapter.notifyDataSetChanged()
        }
        if ("com.app.sugarcosmetics.custom.name.offer" == intent?.action) {
            val bundle = Bundle()
            bundle.putString(Constants.Source_Screen_Name, "home screen")
            NavigationHelper.openOffers(this, bundle)
        }
        if ("com.app.sugarcosmetics.custom.name.search" == intent?.action) {
            val bundle = Bundle()
            bundle.putString(Constants.Source_Screen_Name, "home screen")
            NavigationHelper.openSearch(this, bundle)
        }
    }
    /**
     * Builds a new fragment list and adapter on every call: from onCreate, and again from
     * onActivityResult after loyalty, login or request code 0 results, which resets the pages to
     * fresh fragments.
     */
    private fun setupViewPager() {
        list = arrayListOf()
        val fragmentObj = HomeFragment_V2()
        // The home fragment is told to keep its own header hidden on this screen.
        fragmentObj.setHeaderVisible(false)
        list.add(fragmentObj)
        val category_fragment = CategoriesFragment()
        list.add(CategoriesFragment())
        val cart_fragment = CartFragment()
        list.add(cart_fragment)
        val my_accounts_fragment = MyAccountFragment()
        list.add(my_accounts_fragment)
        val loyalty_fragment = RewardsTabFragment()
        list.add(loyalty_fragment)
        val fragmentManager: FragmentManager = supportFragmentManager
        pagerAdapter = HomePagerAdapter(
            fragmentManager,
            list,
            findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)
        )
        findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).adapter = pagerAdapter
        // A limit equal to the list size (5) keeps every page within the offscreen range, so
        // switching tabs does not tear down the other pages' views.
        findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).offscreenPageLimit = list.size
        // From here on, every selectedItemId write goes through onNavigationItemSelected.
        findViewById<BottomNavigationView>(R.id.nav_view_home_screen).setOnNavigationItemSelectedListener(this@HomeScreenActivity)
    }
    /**
     * Uses the layout's toolbar as the action bar; the options menu inflated in
     * onCreateOptionsMenu appears on it, with the default title hidden.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar_home_screen))
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }
    /**
     * Reads the tab index extra and defers to selectTab; with no extra the index is 0 and the home
     * tab is selected.
     */
    private fun selectTabFromIntent(intent: Intent) {
        val screenToBeOpened =
            intent.getIntExtra(Constants.Viewpager.CurrentItem, 0)
        selectTab(screenToBeOpened)
    }

    /**
     * Maps a pager index to its navigation item id and selects it. The selection runs
     * onNavigationItemSelected, so index 2 ends with the pager on page 2. Values outside 0 to 4
     * match no branch and change nothing.
     */
    private fun selectTab(screenToBeOpened: Int) {
        when (screenToBeOpened) {
            0 -> {
                findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                    R.id.navigation_home
            }
            1 -> {
                findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                    R.id.navigation_categories
            }
            2 -> {
                findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                    R.id.navigation_cart
            }
            3 -> {
                findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                    R.id.navigation_my_account
            }
            4 -> {
                findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                    R.id.navigation_rewards
            }
        }
    }

    /**
     * onNewIntent calls this right after passScreenArguments, so the cart case sees the flag that
     * call set.
     */
    fun selectCartTab() {
        findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
            R.id.navigation_cart
    }

    /**
     * Lets shared base-class code return to the home tab through the normal navigation path.
     */
    override fun setHomeFragment() {
        findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
            R.id.navigation_home
    }

    /**
     * Replaces the cart fragment's arguments with a new bundle holding the source screen and
     * source action. It also stores the caller's flag: false keeps these arguments through the
     * next cart selection. If pagerAdapter is still null, only the flag changes.
     */
    fun passScreenArguments(
        source_screen: String?,
        source_action: String?,
        canNavigate: Boolean
    ) {
        this.canNavigate = canNavigate
        // Index 2 is the cart position in the list built by setupViewPager; the cast depends on
        // that order.
        val cartFragment: CartFragment? =
            pagerAdapter?.fragments?.get(2) as CartFragment?
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, source_screen)
        bundle.putString("source_action", source_action)
        cartFragment?.arguments = bundle
    }

    /**
     * Each branch first reports the page being left, using pageCurrent, and then moves the pager
     * to the chosen page. Returning true marks the item selected; an unknown id returns false and
     * the bar keeps its old selection.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Read before any branch changes the pager, so the events below name the page the user is
        // leaving, not the one being opened.
        val pageCurrent: Int =
            findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem
        when (item.itemId) {
            R.id.navigation_home -> {
                // Re-selecting home while already on page 0 sends only the
                // AnalyticsEventDispatcher event; every other source page also sends the
                // WebEngageTracker event.
                when (pageCurrent) {
                    0 -> {
                        AnalyticsEventDispatcher.trackSourceEvent(
                            this,
                            "home"
                        )
                    }
                    1 -> {
                        WebEngageTracker.navHomeEvent(
                            this,
                            "categories"
                        )
                        AnalyticsEventDispatcher.trackSourceEvent(
                            this,
                            "categories"
                        )
                    }
                    2 -> {
                        WebEngageTracker.navHomeEvent(
                            this,
                            "cart"
                        )
                        AnalyticsEventDispatcher.trackSourceEvent(
                            this,
                            "cart"
                        )
                    }
                    3 -> {
                        WebEngageTracker.navHomeEvent(
                            this,
                            "profile"
                        )
                        AnalyticsEventDispatcher.trackSourceEvent(
                            this,
                            "profile"
                        )
                    }
                    4 -> {
                        WebEngageTracker.navHomeEvent(
                            this,
                            "rewards"
                        )
                        AnalyticsEventDispatcher.trackSourceEvent(
                            this,
                            "rewards"
                        )
                    }
                }
                // The pager is moved only after the events are sent, so the analytics calls above
                // still see the old page.
                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                    0
                pagerAdapter?.notifyDataSetChanged()
                println("Current Screen : ${findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem}")
                return true
            }
            R.id.navigation_categories -> {
                when (pageCurrent) {
                    0 -> {
                        AnalyticsEventDispatcher.trackSourceOpened(
                            this,
                            "home"
                        )
                        WebEngageTracker.navCategoryEvent(
                            this,
                            "home"
                        )
                    }
                    1 -> {
                        AnalyticsEventDispatcher.trackSourceOpened(
                            this,
                            "categories"
                        )
                        WebEngageTracker.navCategoryEvent(
                            this,
                            "categories"
                        )
                    }
                    2 -> {
                        AnalyticsEventDispatcher.trackSourceOpened(
                            this,
                            "cart"
                        )
                        WebEngageTracker.navCategoryEvent(
                            this,
                            "cart"
                        )
                    }
                    3 -> {
                        AnalyticsEventDispatcher.trackSourceOpened(
                            this,
                            "profile"
                        )
                        WebEngageTracker.navCategoryEvent(
                            this,
                            "profile"
                        )
                    }
                    // From the rewards page, the categories events use the label "more", while the
                    // other tab cases say "rewards".
                    4 -> {
                        AnalyticsEventDispatcher.trackSourceOpened(
                            this,
                            "more"
                        )
                        WebEngageTracker.navCategoryEvent(
                            this,
                            "more"
                        )
                    }
                }
                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                    1
                pagerAdapter?.notifyDataSetChanged()
                println("Current Screen : ${findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem}")
                return true
            }
            // The cart arguments are rebuilt from the current page only while canNavigate is true.
            // For example, a product-screen intent calls passScreenArguments with "product
            // screen", "top navigation" and false, then selects the cart. This case skips the
            // rebuild, keeps those values, and the reset below restores normal behaviour.
            R.id.navigation_cart -> {
                when (pageCurrent) {
                    0 -> {
                        WebEngageTracker.navCartEvent(
                            this,
                            "home"
                        )
                        AnalyticsEventDispatcher.trackSourceScreen(
                            this,
                            "home"
                        )
                        if (canNavigate) {
                            passScreenArguments(
                                "home screen",
                                "bottom navigation",
                                true
                            )
                        }
                    }
                    1 -> {
                        WebEngageTracker.navCartEvent(
                            this,
                            "categories"
                        )
                        AnalyticsEventDispatcher.trackSourceScreen(
                            this,
                            "categories"
                        )
                        if (canNavigate) {
                            passScreenArguments(
                                "categories screen",
                                "bottom navigation",
                                true
                            )
                        }
                    }
                    2 -> {
                        WebEngageTracker.navCartEvent(
                            this,
                            "cart"
                        )
                        AnalyticsEventDispatcher.trackSourceScreen(
                            this,
                            "cart"
                        )
                        if (canNavigate) {
                            passScreenArguments(
                                "cart screen",
                                "bottom navigation",
                                true
                            )
                        }
                    }
                    3 -> {
                        WebEngageTracker.navCartEvent(
                            this,
                            "profile"
                        )
                        AnalyticsEventDispatcher.trackSourceScreen(
                            this,
                            "profile"
                        )
                        if (canNavigate) {
                            passScreenArguments(
                                "profile screen",
                                "bottom navigation",
                                true
                            )
                        }
                    }
                    4 -> {
                        WebEngageTracker.navCartEvent(
                            this,
                            "rewards"
                        )
                        AnalyticsEventDispatcher.trackSourceScreen(
                            this,
                            "rewards"
                        )
                        if (canNavigate) {
                            // Coming from the rewards page, the cart receives "more screen",
                            // although the analytics labels here say "rewards".
                            passScreenArguments(
                                "more screen",
                                "bottom navigation",
                                true
                            )
                        }
                    }
                }
                // Reset after every cart selection, so a false value set by onNewIntent protects
                // only one cart tap.
                canNavigate = true
                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                    2
                pagerAdapter?.notifyDataSetChanged()
                println("Current Screen : ${findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem}")
                return true
            }
            R.id.navigation_my_account -> {
                // The events below read source_screen as soon as restoreSession returns. They
                // carry "logged_in" or "guest" if a callback has run by then, and the empty text
                // otherwise.
                var source_screen = ""
                SessionManager.restoreSession(this, object : SessionCallback {
                    override fun onUserSession(sessionId: String?) {
                        source_screen = "logged_in"
                    }

                    override fun onDeviceIdReady(deviceId: String?) {
                        source_screen = "guest"
                    }
                })
                when (pageCurrent) {
                    0 -> {
                        WebEngageTracker.navMyAccountEvent(
                            this,
                            "home"
                        )
                        AnalyticsEventDispatcher.trackPairEventWithSource(
                            this,
                            "home",
                            source_screen
                        )
                    }
                    1 -> {
                        WebEngageTracker.navMyAccountEvent(
                            this,
                            "categories"
                        )
                        AnalyticsEventDispatcher.trackPairEventWithSource(
                            this,
                            "categories",
                            source_screen
                        )
                    }
                    2 -> {
                        WebEngageTracker.navMyAccountEvent(
                            this,
                            "cart"
                        )
                        AnalyticsEventDispatcher.trackPairEventWithSource(
                            this,
                            "cart",
                            source_screen
                        )
                    }
                    3 -> {
                        WebEngageTracker.navMyAccountEvent(
                            this,
                            "profile"
                        )
                        AnalyticsEventDispatcher.trackPairEventWithSource(
                            this,
                            "profile",
                            source_screen
                        )
                    }
                    4 -> {
                        WebEngageTracker.navMyAccountEvent(
                            this,
                            "rewards"
                        )
                        AnalyticsEventDispatcher.trackPairEventWithSource(
                            this,
                            "rewards",
                            source_screen
                        )
                    }
                }
                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                    3
                pagerAdapter?.notifyDataSetChanged()
                println("Current Screen : ${findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem}")
                return true
            }
            // Rewards uses trackSourceScreen, the same AnalyticsEventDispatcher method as the cart
            // case, together with the WebEngageTracker more-option event.
            R.id.navigation_rewards -> {
                when (pageCurrent) {
                    0 -> {
                        WebEngageTracker.navMoreOptionEvent(
                            this,
                            "home"
                        )
                        AnalyticsEventDispatcher.trackSourceScreen(
                            this,
                            "home"
                        )
                    }
                    1 -> {
                        WebEngageTracker.navMoreOptionEvent(
                            this,
                            "categories"
                        )
                        AnalyticsEventDispatcher.trackSourceScreen(
                            this,
                            "categories"
                        )
                    }
                    2 -> {
                        WebEngageTracker.navMoreOptionEvent(
                            this,
                            "cart"
                        )
                        AnalyticsEventDispatcher.trackSourceScreen(
                            this,
                            "cart"
                        )
                    }
                    3 -> {
                        WebEngageTracker.navMoreOptionEvent(
                            this,
                            "profile"
                        )
                        AnalyticsEventDispatcher.trackSourceScreen(
                            this,
                            "profile"
                        )
                    }
                    4 -> {
                        WebEngageTracker.navMoreOptionEvent(
                            this,
                            "rewards"
                        )
                        AnalyticsEventDispatcher.trackSourceScreen(
                            this,
                            "rewards"
                        )
                    }
                }
                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                    4
                pagerAdapter?.notifyDataSetChanged()
                println("Current Screen : ${findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem}")
                return true
            }
        }
        return false
    }

    /**
     * Copies the incoming configuration with fontScale forced to 1.0, so the system font-size
     * setting does not scale this screen's text. The override must be applied before resources are
     * first used, which is why it happens while the base context is attached.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val override = Configuration(newBase?.getResources()?.getConfiguration())
        override.fontScale = 1.0f
        applyOverrideConfiguration(override)
    }

    /**
     * Hook from the base activity that lets other code refresh the current pager adapter.
     */
    override fun notifyDataSetChangedForHomeScreenPager() {
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Acts only on RESULT_OK. The inner when reacts to specific request codes, and every accepted
     * code is then also passed to selectTab, so 0 to 4 switch tabs as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("ActivityResult")
        if (resultCode == RESULT_OK) {
            when {
                // This request code finishes a downloaded in-app update through updateManager; if
                // no manager was created, nothing happens.
                requestCode == 17362 -> {
                    updateManager?.completeUpdate()
                }
                requestCode == Constants.RequestCode.Loyalty -> {
                    setupViewPager()
                }
                requestCode == Constants.RequestCode.LoginScreenRequestCode -> {
                    // After a login result the pages are rebuilt so fragments see the new session,
                    // and then the home tab is selected.
                    setupViewPager()
                    findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                        R.id.navigation_home
                }
                requestCode == 0 -> {
                    setupViewPager()
                }
            }
            // For example, request code 0 first rebuilds the pager and then selects index 0, the
            // home tab; codes above 4 match no tab.
            selectTab(requestCode)
        }
    }

    /**
     * Off the home page, back returns to home instead of leaving. On home, the first press shows a
     * toast and arms a two-second window; a second press inside it finishes the activity.
     */
    override fun onBackPressed() {
        val viewPager = findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)
        val bottomNav = findViewById<BottomNavigationView>(R.id.nav_view_home_screen)

        if (viewPager.currentItem != 0 ) {
            bottomNav.selectedItemId = R.id.navigation_home
        } else {
            if (backPressedOnce) {
                super.onBackPressed()
            } else {
                backPressedOnce = true
                CustomToast(this).showMessage("Please click BACK again to exit")
                // Posted on the main looper, so the flag is cleared on the UI thread 2000 ms after
                // the first press.
                Handler(Looper.getMainLooper()).postDelayed({ backPressedOnce = false }, 2000)
            }
        }
    }

    /**
     * Receives clicks from the notification action view that onCreateOptionsMenu registers with
     * this activity.
     */
    override fun onClick(v: View?) {
        val id = v?.id;
        when {
            id == R.id.content_notification -> {

            }
        }
    }

    /**
     * Relies on the bottom navigation's child layout: child 0 is the menu view and its child 2 is
     * the third item, the cart, which matches pager index 2. The badge layout is inflated against
     * the menu view for its layout params, added on top of that item, and its count text view is
     * returned.
     */
    private fun getCartBadgeView(): TextView {
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        val bottomNavigationMenuView = bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val view = bottomNavigationMenuView.getChildAt(2)
        val itemView = view as BottomNavigationItemView
        val badge = LayoutInflater.from(this)
            .inflate(R.layout.content_badge_count, bottomNavigationMenuView, false)
        val cart_quantity_count = badge.findViewById<TextView>(R.id.cart_count)
        itemView.addView(badge)
        return cart_quantity_count
    }

    /**
     * The observer is tied to this activity's lifecycle. A null value or the literal text "null"
     * hides the badge.
     */
    private fun observeCartQuantity() {
        cartQuantityLiveData.observe(this) { cartQuantity ->
            if (cartQuantity != null && cartQuantity != "null") {
                val abc = cartQuantity.toDouble().toInt()
                // A count of zero or less hides the badge instead of showing 0.
                if (abc > 0) {
                    cartBadge?.text = abc.toString()
                    cartBadge?.visibility = View.VISIBLE
                } else {
                    cartBadge?.visibility = View.GONE
                }
            } else {
                cartBadge?.visibility = View.GONE
            }
        }
    }

    /**
     * Starting the handler runs execute, which observes the view model's cart count LiveData; each
     * response writes cartQuantityLiveData, and that updates the badge.
     */
    private fun fetchCartQuantity(body: CartQuantity) {
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                productViewModel.fetchCartCount(body)?.observe(this@HomeScreenActivity, object :
                    SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(
                        this@HomeScreenActivity, this
                    ) {
                    override fun loadingBeforeResponse() {}
                    // Even a server-side failure shows the count when the body has one; otherwise
                    // it writes "0", which hides the badge.
                    override fun responseIsOkWithFailFromSugarServer(reponse: CartCountReponse?) {
                        if (reponse?.resbody?.cartCount != null) {
                            cartQuantityLiveData.value = reponse.resbody.cartCount.toString()
                        } else {
                            cartQuantityLiveData.value = "0"
                        }
                    }

                    override fun responseIsOkWithSuccessFromSugarServer(reponse: CartCountReponse?) {
                        // A success with a count of zero or less also writes "0", so the badge is
                        // hidden either way.
                        if (reponse?.resbody?.cartCount != null && reponse.resbody.cartCount.toInt() > 0) {
                            cartQuantityLiveData.value = reponse.resbody.cartCount.toString()
                        } else {
                            cartQuantityLiveData.value = "0"
                        }
                    }

                    // A null response leaves the previous cart count and badge as they were.
                    override fun responseIsNull() {}
                })
            }
        }
        httpHandler.start()
    }

    /**
     * Only a successful mapping stores the mapped flag. Failures and null responses store nothing,
     * so onCreate tries again on the next launch while a session exists.
     */
    fun mapReferral(request: ReferralMappingForCustomerRequest) {
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                productViewModel.mapReferralForCustomer(request)?.observe(this@HomeScreenActivity, object :
                    SugarBlockingUiNetworkObserver<ReferralMappingResponse, RefreshTokenMainRespone>(
                        this@HomeScreenActivity, this
                    ) {
                    override fun loadingBeforeResponse() {}
                    override fun responseIsOkWithFailFromSugarServer(reponse: ReferralMappingResponse?) {}

                    override fun responseIsOkWithSuccessFromSugarServer(reponse: ReferralMappingResponse?) {
                        FreshchatRestorer.setReferralMapped( this@HomeScreenActivity, true)
                    }

                    override fun responseIsNull() {}
                })
            }
        }
        httpHandler.start()
    }

    /**
     * Only the optional-update path calls this. The manager reports install states back through
     * onStateUpdateChange.
     */
    private fun initUpdateManager() {
        updateManager = InAppUpdateManager(this, ::onStateUpdateChange)
        updateManager?.startUpdate()
    }

    /**
     * Every state except the downloaded one is ignored.
     */
    private fun onStateUpdateChange(state: Int) {
        // 11: the update has been downloaded
        if (state == 11) {
            updateManager?.installUpdate()
        }
    }

    /**
     * Opens the store address from Constants in whatever app handles ACTION_VIEW, started in a new
     * task.
     */
    private fun openPlayStore() {
        val urlString = Constants.Google_Play.URL
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    /**
     * The notification item uses a custom action view. Its badge text view is kept, and clicks on
     * it go to onClick because the activity is its listener.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home_screen, menu)
        val menuItem: MenuItem = menu.findItem(R.id.navigation_notification)
        val actionView = MenuItemCompat.getActionView(menuItem)
        notificationBadge = actionView.findViewById<View>(R.id.textview_notification) as TextView
        actionView.setOnClickListener(this)
        return true
    }

    /**
     * Wishlist sends a logged-in user to the wishlist with the current page as source, and shows a
     * login dialog to a guest. Search and offers open their screens directly.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            R.id.navigation_wishList -> {
                SessionManager.restoreSession(this@HomeScreenActivity, object : SessionCallback {
                    override fun onUserSession(sessionId: String?) {
                        var source_screen_cat = ""
                        // Turns the current pager index into a source label; an index outside 0 to
                        // 4 leaves the empty text.
                        when (findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem) {
                            0 -> source_screen_cat = "home screen"
                            1 -> source_screen_cat = "category screen"
                            2 -> source_screen_cat = "cart screen"
                            3 -> source_screen_cat = "my accounts"
                            4 -> source_screen_cat = "rewards"
                        }
                        val bundle = Bundle()
                        bundle.putString(Constants.Source_Screen_Name, source_screen_cat)
                        NavigationHelper.openWishlistLogin(this@HomeScreenActivity, bundle)
                    }

                    override fun onDeviceIdReady(deviceId: String?) {
                        ClickDialog.show(
                            this@HomeScreenActivity,
                            getResources().getString(R.string.title_login_for_wishlist)
                        )
                        ClickDialog.addPositiveButton(
                            HomeScreenClickListener(this@HomeScreenActivity)
                        )
                        ClickDialog.addNegativeButton(DismissClickListener())
                    }
                })
                false
            }
            R.id.navigation_search -> {
                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, "home screen")
                NavigationHelper.openSearch(this@HomeScreenActivity, bundle)
                true
            }
            R.id.navigation_offers -> {
                var source_screen_cat = ""
                // Same index-to-label mapping as in the wishlist case, used here for the offers
                // screen.
                when (findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem) {
                    0 -> source_screen_cat = "home screen"
                    1 -> source_screen_cat = "category screen"
                    2 -> source_screen_cat = "cart screen"
                    3 -> source_screen_cat = "my accounts"
                    4 -> source_screen_cat = "rewards"
                }
                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, source_screen_cat)
                NavigationHelper.openOffers(this@HomeScreenActivity, bundle)
                print("offers page clicked")
                true
            }
            else -> false
        }
    }
    /**
     * Unregisters the update manager only if the optional-update path created one.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateManager?.unregister()

    }

    /**
     * Resumes any in-app update flow, then refreshes the cart count. If the account page is
     * showing, it is re-selected when a session exists; without one the screen moves to home.
     */
    override fun onResume() {
        super.onResume()
        updateManager?.resumeUpdate()
        if (findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem == 3) {
            if(SessionManager.getSessionId() != null) {
                findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_my_account
            } else {
                findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_home
            }
        }
        fetchCartQuantity(CartQuantity())
    }

    override fun onNewIntent(intent: Intent?) {
        println("Call : onNewIntent")
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent see this one rather than the
        // launch intent.
        setIntent(intent)
        println("Name : ${intent?.getStringExtra(Constants.Activity.ActivityName)}\t\t${
            intent?.getStringExtra(
                Constants.Fragment.FragmentShouldBeSelected
            )
        }")
        if (intent != null) {
            // Routes by the name of the sending screen. Cart-bound routes call passScreenArguments
            // with false before selectCartTab, so the cart keeps their "top navigation" source.
            when (intent.getStringExtra(Constants.Activity.ActivityName)) {
                Constants.Activity.HomeScreenActivity -> {
                    if (intent.getStringExtra(Constants.Fragment.FragmentShouldBeSelected) == Constants.Fragment.CartFragment) {
                        selectCartTab()
                    } else {
                        findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                            R.id.navigation_home
                    }
                }
                Constants.Activity.ProductScreenActivity -> {
                    if (intent.getStringExtra(Constants.Controller.ControllerName) == Constants.Controller.AddToCartMenu) {
                        passScreenArguments(
                            "product screen",
                            "top navigation",
                            false
                        )
                        selectCartTab()
                    }
                }
                Constants.Activity.ChooseProductActivity -> {
                    if (intent.getStringExtra(Constants.Controller.ControllerName) == Constants.Controller.AddToCartMenu) {
                        passScreenArguments(
                            "swatch screen",
                            "top navigation",
                            false
                        )
                        selectCartTab()
                    }
                }
                Constants.Activity.OrderPlacedActivity -> {
                    passScreenArguments(
                        "order place screen",
                        "top navigation",
                        false
                    )
                    selectCartTab()
                }
                Constants.Activity.WishListActivity -> {
                    if (intent.getStringExtra(Constants.Controller.ControllerName) == Constants.Controller.AddToCartMenu) {
                        passScreenArguments(
                            "wishlist screen",
                            "top navigation",
                            false
                        )
                        selectCartTab()
                    }
                }
                Constants.Activity.LoyaltyRewardsActivity -> {
                    findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                        R.id.navigation_rewards
                }
                Constants.Activity.CollectionActivity -> {
                    passScreenArguments(
                        "collection screen",
                        "top navigation",
                        false
                    )
                    selectCartTab()
                }
                Constants.Activity.SearchScreenActivity -> {
                    passScreenArguments(
                        "search screen",
                        "top navigation",
                        false
                    )
                    selectCartTab()
                }
                // The payment route passes a null action, so the cart bundle holds a null
                // "source_action".
                Constants.Activity.RazorPayActivity -> {
                    passScreenArguments(
                        "razor pay screen",
                        null,
                        false
                    )
                    selectCartTab()
                }
                Constants.Activity.ReferralActivity -> {
                    findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                        R.id.navigation_my_account
                }
                else -> {
                    // Any other name, or none, recreates the activity, which runs onCreate again
                    // with the new intent.
                    recreate()
                }
            }
        }

    }

    /**
     * The logo is parsed and loaded on every callback. The update check below runs only when
     * FreshchatRestorer.isRemoteConfigAvailable returns true. Gson returns null for an empty JSON
     * string, so a missing key yields null objects, and the safe calls below handle that.
     */
    override fun onUpdateNeeded(remoteConfig: FirebaseRemoteConfig) {
        val remoteConfigObject = remoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_REMOTE_CONFIG_OBJECT)
        val sugarLogoObjectString = remoteConfig.getValue(Constants.FirebaseRemoteConfig.SUGAR_LOGO)
        val gson = Gson()
        val forceUpdateAppObject = gson.fromJson(remoteConfigObject.asString(), FirebaseRemoteConfigObject::class.java)
        this@HomeScreenActivity.sugarLogo = gson.fromJson(sugarLogoObjectString.asString(), FirebaseSugarLogo::class.java)
        loadSugarLogo()

        if(FreshchatRestorer.isRemoteConfigAvailable(this) == true) {
            val minimumVersionCode: Int?
            val currentVersionCode: Int?
            minimumVersionCode = forceUpdateAppObject?.minimum_version
            currentVersionCode = AppVersionUtils.getVersionCode(this, this)
            val forceUpdateRequired = forceUpdateAppObject?.force_update_required

            // Prompts only when the remote minimum version is above the installed one and that
            // minimum has not been skipped. For example, minimum 120 with installed 115 prompts
            // unless 120 was skipped; installed 120 does not.
            if (minimumVersionCode != null && currentVersionCode != null && (minimumVersionCode > currentVersionCode) && !FreshchatRestorer.isUpdateSkipped(this, minimumVersionCode)) {
                // Clears any forced dialog left from an earlier callback before deciding again.
                updateDialog?.dismiss()
                // An optional update resets the stored dialog count to "0" and starts the in-app
                // update flow. A null flag matches neither branch and shows nothing.
                if (forceUpdateRequired == false ) {
                    FreshchatRestorer.setUpdateDialogCount(this, "0")
                    initUpdateManager()
                } else if (forceUpdateRequired == true){
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    builder.setMessage(getResources().getString(R.string.error_message_for_app_update))
                    builder.setCancelable(false)
                    builder.setPositiveButton("Update Now",
                        DialogInterface.OnClickListener { dialog, which ->
                            handleUpdateNow(this, forceUpdateRequired, dialog, which)
                        })
                    builder.create()
                    updateDialog =  builder.show()
                }

            }
        }
    }

    override fun onFailure() {}

    /**
     * Loads the remote logo as a GIF into the toolbar image, showing ic_sugar while it loads and
     * when loading fails. The in-memory cache is skipped, and the request is tied to the
     * application context.
     */
    private fun loadSugarLogo() {
        val imageView = findViewById<ImageView>(R.id.imageview_logo_sugar_icon)
        Glide.with(applicationContext)
            .asGif()
            .load(sugarLogo?.sugarLogo)
            .placeholder(R.drawable.ic_sugar)
            .skipMemoryCache(true)
            .error(R.drawable.ic_sugar)
            .into(imageView)
    }

    /**
     * Records the "Update Now" choice with the force flag and then opens the store.
     */
    private fun handleUpdateNow(activity: HomeScreenActivity,forceUpdate: Boolean?, dialog: DialogInterface, which: Int) {
        AnalyticsEventDispatcher.trackToggleEvent(activity, forceUpdate, "Update Now")
        activity.openPlayStore()
    }

    /**
     * The stored device id is read on the calling thread. The IO coroutine stops if that id is
     * present; otherwise it looks up the advertising id off the main thread and saves it when the
     * lookup returns a value.
     */
    fun applyDeviceId(context: Context) {
        val deviceId: String? = FreshchatRestorer.getDeviceId(this)

        CoroutineScope(Dispatchers.IO).launch {
            if (!deviceId.isNullOrBlank()) {
                return@launch
            }

            try {
                val addInfo = AdvertisingInfo(context)
                val advertisingId: String? = addInfo.getAdvertisingId()
                if (advertisingId != null) {
                    FreshchatRestorer.saveAdvertisingId(this@HomeScreenActivity, advertisingId)
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * A missing extra becomes the empty text, which has no "fwplayer=", so the split yields one
     * part and nothing happens. For "...?fwplayer=abc" the parts are "...?" and "abc", so "abc" is
     * used. With a second occurrence, only the text between the first and second one is used.
     */
    private fun handleFireworkShare() {
        intent.extras
        val fwId = intent.getStringExtra(Constants.PRODUCT_SHARE_URL).orEmpty().split("fwplayer=")
        if(fwId.size > 1) {
            val fireworkId = fwId[1]
            FwSDK.play(fireworkId)
        }
    }

    /**
     * Uses a separate builder with its own listener, so this callback parses only the referral key
     * while the activity's own onUpdateNeeded handles the logo and the version check. onFailure
     * leaves referralConfig as it was.
     */
    private fun fetchReferralConfig() {
        val updateBuilder = AppUpdateBuilderFactory().createBuilder(this)
        updateBuilder.setUpdateNeededListener(object : UpdateListener {
            override fun onUpdateNeeded(remoteConfig: FirebaseRemoteConfig) {
                val referralObjectString = remoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_REMOTE_CONFIG_REFERRAL)
                val gson = Gson()
                // An empty or missing value makes Gson return null, so referralConfig becomes
                // null.
                referralConfig = gson.fromJson(referralObjectString.asString(), FirebaseReferralConfig::class.java)
            }

            override fun onFailure() {

            }
        })
        updateBuilder.checkForUpdate()
    }


}
