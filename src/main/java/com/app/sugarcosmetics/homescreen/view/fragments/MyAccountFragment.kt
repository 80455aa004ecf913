/*
 * Shows the signed-in customer's account page inside the home screen's pager. On activity creation
 * it reads the stored user object, fills in name, phone and email, builds the list of menu rows
 * and fetches the loyalty level, or opens login when no user is stored. Each row is identified by
 * its drawable id, which onClick reads from the clicked view's tag and passes to
 * onAccountItemClicked to pick a destination. Network calls run through SugarHttpHandler
 * subclasses whose execute() observes LiveData from a ViewModel. Logout branches on the stored
 * login type, and the Google and Facebook branches reach the same server logout only after signing
 * out of those SDKs.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sugarcosmetics.R
import app.auth.AccountViewModel
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.entity.CustomerDetails
import com.app.sugarcosmetics.entity.Help
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import app.model.FreshchatRestorer
import app.model.UserObject
import com.app.sugarcosmetics.loyalty.viewmodel.LoyaltyRewardsViewModel
import app.login.nav.NavigationHelper
import app.home.adapter.CustomerDetailsAdapter
import app.payment.adapter.VerticalDividerDecoration as CustomerDetailDecoration
import app.ixvino.cart.ui.HelpBottomSheet
import com.app.sugarcosmetics.profile.viewmodel.HelpViewModel
import app.session.SessionManager
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import app.analytics.AnalyticsEventDispatcher
import app.analytics.EventTracker2
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.analytics.WebEngageTracker
import com.google.android.gms.common.api.Status
import com.google.android.material.snackbar.Snackbar
import com.webengage.sdk.android.WebEngage
import com.bumptech.glide.Glide
import com.facebook.AccessTokenTracker
import com.facebook.login.LoginManager
import com.facebook.AccessToken
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.android.synthetic.main.fragment_my_account.*
import com.bumptech.glide.request.RequestOptions

/**
 * Implements UpdateListener so the remote-config check started in onCreateView can report the
 * try-on flag; onClick handles views with ids main_rv_one and main_rv_two.
 */
class MyAccountFragment : Fragment(),
        View.OnClickListener , UpdateListener{

    /**
     * Replaced by a new list on every buildCustomerDetails call, so rows never pile up across
     * calls; the same list object is handed to the adapter.
     */
    private var customerDetails=ArrayList<CustomerDetails>()

    /**
     * Set in onActivityCreated before anything reads it. buildCustomerDetails reads the referral
     * config through it, and while it is null the invite row is left out.
     */
    private var homeScreenActivity: HomeScreenActivity? = null
    /**
     * Built only when the account page is showing at onActivityCreated; the null-safe calls in
     * onStart and onDestroy skip it until then.
     */
    private var googleApiClient: GoogleApiClient? =null


    /**
     * Assigned only in setupCustomerDetailsRecycler; reading it before a stored user has been
     * found throws UninitializedPropertyAccessException.
     */
    lateinit var customerDetailSectionTwoAdapter: CustomerDetailsAdapter


     /**
      * Each ViewModel below is created on first use and scoped to this fragment through
      * ViewModelProviders, so the instance is kept across configuration changes for as long as the
      * fragment's ViewModelStore lives.
      */
     val helpViewModel: HelpViewModel by lazy { ViewModelProviders.of(this).get(HelpViewModel::class.java)}
     private val loginLogOutViewModel: AccountViewModel by lazy { ViewModelProviders.of(this).get(AccountViewModel::class.java) }

    val loyaltyRewardsViewModel: LoyaltyRewardsViewModel by lazy { ViewModelProviders.of(this).get(LoyaltyRewardsViewModel::class.java) }
    /**
     * Starts false and only onUpdateNeeded changes it. It is read only while buildCustomerDetails
     * runs, so a value that arrives after the list is built adds no row until the list is built
     * again.
     */
    private var virtualTryOnVisible: Boolean? = false


    /**
     * Starts the update check before inflating; the result comes back through onUpdateNeeded or
     * onFailure. The cast requires the fragment to be attached to an AppCompatActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val updateChecker = AppUpdateBuilderFactory().createBuilder(activity as AppCompatActivity)
        updateChecker.setUpdateNeededListener(this)
        updateChecker.checkForUpdate()
        return inflater.inflate(R.layout.fragment_my_account, container, false)
    }

    /**
     * Does nothing without a host. Otherwise it records the host, logs the profile navigation
     * event, and then fills the profile and builds the Google client only when the account page is
     * showing. The cast to HomeScreenActivity means this fragment must be hosted there.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity == null) {
            return
        }
        setHasOptionsMenu(true)
        homeScreenActivity = activity as HomeScreenActivity

        EventTracker2.logNavUserProfile(activity as AppCompatActivity)

        // Only continue when the account page (index 3) is the one shown in the home pager
        if (activity?.findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)?.currentItem != 3) {
            // Returning here leaves the profile empty and googleApiClient null; nothing else in
            // this fragment calls populateCustomerProfile.
            return
        }


        populateCustomerProfile()


        val googleApiClientBuilder = GoogleApiClient.Builder(activity as AppCompatActivity)
        googleApiClientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API)
        googleApiClient = googleApiClientBuilder.build()
        // The version label stays hidden until populateCustomerProfile's signed-in branch makes it
        // visible.
        textviewVersion.text = "Version : 3.0.65"
    }

    /**
     * Called only from populateCustomerProfile after a user is found; it attaches the row list, a
     * vertical LinearLayoutManager and the divider decoration.
     */
    private fun setupCustomerDetailsRecycler() {

        val customerdetails = buildCustomerDetails()

        customerDetailSectionTwoAdapter = CustomerDetailsAdapter(this, customerdetails)
        recycler_view_customer_detail_section_two.adapter = customerDetailSectionTwoAdapter

        recycler_view_customer_detail_section_two.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler_view_customer_detail_section_two.addItemDecoration(CustomerDetailDecoration(activity as Context))
    }

    /**
     * The optional invite row comes first, then the fixed rows, with the try-on row between
     * Payment Methods and Help & Support only when the flag is true. Example: blank referral text
     * and flag false gives 13 rows starting with Orders; non-blank text and flag true gives 15.
     */
    private fun buildCustomerDetails(): ArrayList<CustomerDetails> {
        customerDetails = ArrayList()

        // A null config, a null text or text made only of whitespace all fail the == true test, so
        // no invite row is added in those cases.
        if (homeScreenActivity?.referralConfig?.profile_option_text?.trim()?.isNotEmpty() == true)
            customerDetails.add(CustomerDetails(R.drawable.ic_invite, homeScreenActivity?.referralConfig?.profile_option_text))
        customerDetails.apply {
            add(CustomerDetails(R.drawable.ic_orders_icon, "Orders"))
            add(CustomerDetails(R.drawable.ic_address_icon, "Addresses"))
            add(CustomerDetails(R.drawable.ic_account_wishlist, "Wishlist"))
            add(CustomerDetails(R.drawable.ic_account_payment_mehod_icon, "Payment Methods"))

            if (virtualTryOnVisible == true) {
                add(CustomerDetails(R.drawable.ic_virtual_try_on, "Virtual Try On"))
            }
            add(CustomerDetails(R.drawable.ic_account_help_and_support, "Help & Support"))


            add(CustomerDetails(R.drawable.ic_account_store_locator, "Store Locator"))
            add(CustomerDetails(R.drawable.ic_account_rate_on_app_store, "Rate on App Store"))
            add(CustomerDetails(R.drawable.ic_account_blog, "Blog"))

            add(CustomerDetails(R.drawable.ic_account_faq, "FAQs"))
            add(CustomerDetails(R.drawable.ic_account_refund_return_policy, "Refund & Return Policy"))
            add(CustomerDetails(R.drawable.ic_account_t_c, "Terms & Conditions"))
            add(CustomerDetails(R.drawable.ic_account_sugar, "About Us"))
            add(CustomerDetails(R.drawable.ic_account_logout, "Logout"))
        }
        return customerDetails
    }

    /**
     * A missing tag becomes null and matches no branch in onAccountItemClicked; clicks from views
     * with any other id are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.main_rv_two -> {
                onAccountItemClicked(view.getTag(R.string.tag_detail_image) as Int?)
            }
            R.id.main_rv_one -> {
                onAccountItemClicked(view.getTag(R.string.tag_detail_image) as Int?)
            }


        }
    }

    /**
     * Hands the help entries to the shared HelpBottomSheet instance through its arguments and
     * shows it at once with showNow, tagged with its class name. fragmentManager is cast to
     * non-null, so this must run while the fragment is attached.
     */
    private fun showHelpDialog(data: ArrayList<Help>?) {

        val baseBottomSheetDialog = HelpBottomSheet.instance
        val bundle = Bundle()
        bundle.putParcelableArrayList(Constants.Bundle.Help, data)
        baseBottomSheetDialog.arguments = bundle
        baseBottomSheetDialog.showsDialog = true
        baseBottomSheetDialog.showNow(fragmentManager as FragmentManager, baseBottomSheetDialog.javaClass.name)
    }

    /**
     * A drawable id that matches no branch does nothing. Most branches log an analytics event and
     * then open a screen through NavigationHelper. Web pages are passed as a Menu parcelable under
     * Constants.Intent.Menu, with id 0, a title and a page address.
     */
    private fun onAccountItemClicked(itemDetailImage: Int?) {
        when (itemDetailImage) {
            R.drawable.ic_orders_icon -> {
                if (activity != null) {
                    WebEngageTracker.myOrderEvent(activity as Context, "my_account_screen")
                }
                NavigationHelper.openOrders(activity as AppCompatActivity)

            }
            R.drawable.ic_address_icon -> {
                NavigationHelper.openAddresses(activity as AppCompatActivity)
            }
            R.drawable.ic_account_wishlist -> {
                AnalyticsEventDispatcher.trackSourceEvent(activity as Context, "my_account_screen")

                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, "my accounts")
                NavigationHelper.openWishlistScreen(activity as AppCompatActivity, bundle)
            }
            R.drawable.ic_account_payment_mehod_icon -> {

                (activity as? AppCompatActivity)?.run {
                    NavigationHelper.openPaymentMethods(this, null)

                }
            }
            R.drawable.ic_account_help_and_support -> {
                initWebCallForHelp()
            }
            R.drawable.ic_account_rate_on_app_store -> {
                // First tries the store app's details page through the market scheme. If no
                // activity can handle that, ActivityNotFoundException switches to the same details
                // page in a browser.
                val appPackageName = activity?.packageName

                try {
                    startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                            Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                            )
                    )
                }
            }
            R.drawable.ic_account_store_locator -> {
                AnalyticsEventDispatcher.trackStoreLocatorOpened(activity)

                val bundleForMoreStoreLocator = Bundle()
                bundleForMoreStoreLocator.putParcelable(Constants.Intent.Menu, Menu(0, "Store Locator", "https://shop.example/stores"))
                NavigationHelper.openStoreLocator(activity as AppCompatActivity, bundleForMoreStoreLocator)

            }
            R.drawable.ic_account_blog -> {
                AnalyticsEventDispatcher.trackBlogOpened(activity)
                WebEngageTracker.moreBlogEvent(activity)
                val bundleForMoreBlog = Bundle()
                bundleForMoreBlog.putParcelable(Constants.Intent.Menu, Menu(0, "Blog", "http://blog.shop.example/"))
                NavigationHelper.openMenuPage(activity as AppCompatActivity, bundleForMoreBlog)
            }
            R.drawable.ic_account_faq -> {
                AnalyticsEventDispatcher.trackFaqViewed(activity)

                val bundleForMoreFaq = Bundle()
                bundleForMoreFaq.putParcelable(Constants.Intent.Menu, Menu(0, "FAQs", "https://shop.example/pages/faqs"))
                NavigationHelper.openMenuPage(activity as AppCompatActivity, bundleForMoreFaq)
            }

            R.drawable.ic_account_refund_return_policy -> {
                AnalyticsEventDispatcher.trackReturnPolicyViewed(activity)

                val bundleForMoreRefundReturnPolicy = Bundle()
                bundleForMoreRefundReturnPolicy.putParcelable(Constants.Intent.Menu, Menu(0, "Refund & Return policy", "https://shop.example/pages/returns-refunds"))

                NavigationHelper.openMenuPage(activity as AppCompatActivity, bundleForMoreRefundReturnPolicy)
            }
            R.drawable.ic_account_t_c -> {
                AnalyticsEventDispatcher.trackTncOpened(activity)

                val bundleForMoreTnC = Bundle()
                bundleForMoreTnC.putParcelable(Constants.Intent.Menu, Menu(0, "Terms & Conditions", "https://shop.example/pages/terms-conditions"))
                NavigationHelper.openMenuPage(activity as AppCompatActivity, bundleForMoreTnC)
            }
            R.drawable.ic_account_sugar -> {
                AnalyticsEventDispatcher.trackAboutUsOpened(activity)

                val bundleForMoreAbout = Bundle()
                bundleForMoreAbout.putParcelable(Constants.Intent.Menu, Menu(0, "About us", "https://shop.example/pages/about-us"))
                NavigationHelper.openMenuPage(activity as AppCompatActivity, bundleForMoreAbout)
            }

            R.drawable.ic_loyalty_rewards -> {
                NavigationHelper.openLoyaltyRewards(activity as AppCompatActivity)
            }

            R.drawable.ic_account_logout -> {

                // Order: the logout event is tracked and the WebEngage user is logged out before
                // the sign-out for the login type starts. The stored user object is cast to
                // non-null UserObject, so a missing one throws here.
                WebEngageTracker.trackLogoutEvent(activity as AppCompatActivity)

                val userObject = FreshchatRestorer.getUserObject(activity as Context) as UserObject
                WebEngage.get().user().logout()
                logOutByLoginType(userObject)

            }
            R.drawable.ic_invite -> {
                activity?.let { AnalyticsEventDispatcher.trackReferralDialog(it) }


                // The referral flag comes from the host's referral config. A null flag is passed
                // to analytics as it is, then treated as disabled, which falls back to sharing the
                // share message followed by a share link.
                val isReferAndEarnFeatureEnabled = (activity as HomeScreenActivity).referralConfig?.is_referral_program_continue
                AnalyticsEventDispatcher.trackReferToggle(activity as Context, isReferAndEarnFeatureEnabled)

                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, "my accounts")

                if (isReferAndEarnFeatureEnabled == true) {
                    NavigationHelper.openReferral(activity as AppCompatActivity, bundle)
                } else {
                    NavigationHelper.shareText("${activity?.getString(R.string.title_share_msg)}\nhttps://share.shop.example/share", activity as AppCompatActivity)
                }


            }
            R.drawable.ic_virtual_try_on -> {
                NavigationHelper.openVirtualTryOn(activity as AppCompatActivity)

            }
        }
    }

    /**
     * The progress bar covers only this synchronous fill and is hidden at the end in both
     * branches. The loyalty request is still running at that point and uses its own
     * progressBarRewards.
     */
    private fun populateCustomerProfile() {
        progressBar.visibility = View.VISIBLE
        val userObject = FreshchatRestorer.getUserObject(activity as Context)


        if (userObject != null) {
            // Loads a local placeholder drawable with a circle crop; no customer photo is loaded
            // here.
            Glide.with(activity as AppCompatActivity).load(resources.getDrawable(R.drawable.ic_profile_placeholder)).skipMemoryCache(true)
                    .apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.ic_placeholder).into(imageView)

            // The first name is followed by a space and a tab, and the last name is appended only
            // when it is non-null.
            textview_customer_name.text = userObject.first_name +" \t"

            userObject.last_name?.let {
                textview_customer_name.append(it)

            }


            // The phone line is hidden only when the number is null; an empty string still makes
            // it visible.
            if (userObject.phoneNumber != null) {
                textview_customer_phone_number.text = userObject.phoneNumber
                textview_customer_phone_number.visibility = View.VISIBLE
            } else {
                textview_customer_phone_number.visibility = View.GONE
            }

            textview_customer_email_id.text = userObject.email

            setupCustomerDetailsRecycler()

            layout_content.visibility = View.VISIBLE

            // Runs after the rows exist; its result fills only the level text, the status message
            // and the badge.
            getLoyaltyDetails(userObject.id)

            textviewVersion.visibility = View.VISIBLE
            line_divider.visibility = View.VISIBLE
        } else {
            openLoginScreen()
        }
        progressBar.visibility = View.GONE
    }

    /**
     * Wraps the rewards request in a SugarHttpHandler built from the activity and a resource id;
     * start() leads to execute(), which subscribes the observer. viewLifecycleOwner is read up
     * front, so calling this while the fragment has no view throws IllegalStateException.
     */
    private fun getLoyaltyDetails(userId: String?) {
        val viewOwner = viewLifecycleOwner
        val sugarHttpHandler = object : SugarHttpHandler(activity, 2131362207) {
            override fun execute() {
                val httpHandler = this

                // The observer is tied to the lifecycle of the view this call was made for, so it
                // stops with that view (a retry after the view is gone observes nothing).
                loyaltyRewardsViewModel.getLoyaltyRewards()?.observe(viewOwner, object : SugarNonBlockingUiNetworkObserver<RewardResponseBody, RefreshTokenMainRespone>(progressBarRewards, this@MyAccountFragment.activity as AppCompatActivity, httpHandler) {
                    override fun responseIsOkWithSuccessFromSugarServer(data: RewardResponseBody?) {
                        super.responseIsOkWithSuccessFromSugarServer(data)
                        // Example: a null level shows "Level 0" and a level of 2 shows "Level 2".
                        if (data?.resbody?.current_rewards?.level == null) {
                            textview_level.text = "Level 0"
                        } else {
                            textview_level.text = "Level ${data?.resbody?.current_rewards?.level}"
                        }
                        textview_coffer.text = data?.resbody?.status?.message

                        // Badge image for the current loyalty level, level 0 badge otherwise
                        val level = data?.resbody?.current_rewards?.level.toString()
                        // toString turns a null level into the text null, so a null level and any
                        // level other than 1, 2 or 3 use the zero badge. Example: level 4 shows
                        // "Level 4" with the zero badge.
                        if (level.equals("0")) {
                            imageViewLoyaltyLevel.setImageResource(R.drawable.ic_myaccount_rewards_zero)
                        } else if (level.equals("1")) {
                            imageViewLoyaltyLevel.setImageResource(R.drawable.ic_myaccount_rewards_one)
                        } else if (level.equals("2")) {
                            imageViewLoyaltyLevel.setImageResource(R.drawable.ic_myaccount_rewards_two)
                        } else if (level.equals("3")) {
                            imageViewLoyaltyLevel.setImageResource(R.drawable.ic_myaccount_rewards_three)
                        } else {
                            imageViewLoyaltyLevel.setImageResource(R.drawable.ic_myaccount_rewards_zero)
                        }
                    }
                })
            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Fetches customer-care contacts and builds three help entries in fixed order: call with the
     * returned number, write with the returned mail, and chat with a fixed label. Null fields
     * become the text null through toString. Unlike the loyalty fetch, the observer uses the
     * fragment as lifecycle owner and the blocking observer variant.
     */
    private fun initWebCallForHelp() {
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val sugarHttpHandler = this

                helpViewModel.getCustomerCare()?.observe(this@MyAccountFragment, object : SugarBlockingUiNetworkObserver<CustomerCare, RefreshTokenMainRespone>(this@MyAccountFragment.activity as AppCompatActivity, sugarHttpHandler) {
                    override fun responseIsOkWithSuccessFromSugarServer(data: CustomerCare?) {
                        super.responseIsOkWithSuccessFromSugarServer(data)
                        val arrayList: ArrayList<Help> = ArrayList()
                        arrayList.add(Help(data?.resbody?.call.toString(), Constants.Help.CALL_US, R.drawable.ic_call_us))
                        arrayList.add(Help(data?.resbody?.mail.toString(), Constants.Help.WRITE_TO_US, R.drawable.ic_write_to_us))
                        arrayList.add(Help("Chat with us", Constants.Help.CHAT_WITH_US, R.drawable.ic_chat_with_us))
                        // Support-opened is tracked only after a successful response, just before
                        // the sheet is shown.
                        AnalyticsEventDispatcher.trackSupportOpened(this@MyAccountFragment.activity)
                        showHelpDialog(arrayList)
                    }
                })
            }
        }
        httpHandler.start()
    }


    /**
     * Login types other than these three do nothing, so the server session stays and the home
     * screen is not restarted.
     */
    private fun logOutByLoginType(userObject: UserObject) {

        when (userObject.login_type) {
            Constants.LoginType.NORMAL -> logOutUser()
            Constants.LoginType.GOOGLE -> logOutGoogleUser()
            Constants.LoginType.FACEBOOK -> logOutFacebookUser()
        }
    }

    /**
     * Saves the session before building the request, so the session and device ids read next are
     * the ones just stored. The request is built once, outside execute().
     */
    private fun logOutUser() {
        val resultData = FreshchatRestorer.getResultData(activity as AppCompatActivity)
        SessionManager.saveSession(activity as AppCompatActivity)
        // saveSession has just set both ids; a null one is sent as the literal string "null".
        val request = LogOutRequest(SessionManager.getSessionId().toString(), SessionManager.getDeviceId().toString())
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val sugarHttpHandler = this

                loginLogOutViewModel.logOut(request)?.observe(this@MyAccountFragment, object : SugarBlockingUiNetworkObserver<LogOutResponse, RefreshTokenMainRespone>(this@MyAccountFragment.activity as AppCompatActivity, sugarHttpHandler) {

                    // On a failure reported by the server, its message is shown in a long Snackbar
                    // on root_main and the local session is kept; a null message prints as the
                    // text null.
                    override fun responseIsOkWithFailFromSugarServer(data: LogOutResponse?) {
                        super.responseIsOkWithFailFromSugarServer()
                        Snackbar.make(root_main, data?.message.toString(), Snackbar.LENGTH_LONG).apply { show() }
                    }
                    // Only a successful response clears the local session, and only after that is
                    // the home screen restarted.
                    override fun responseIsOkWithSuccessFromSugarServer(data: LogOutResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(data)
                        SessionManager.logoutFromActivity(this@MyAccountFragment.activity as AppCompatActivity)
                        NavigationHelper.restartHomeScreen(this@MyAccountFragment.activity as AppCompatActivity)
                    }
                })
            }
        }
        httpHandler.start()
    }




    // The server logout runs only from this callback, and only once the current token is null;
    // the tracker then stops, so that no later token change logs out again.
    private fun logOutFacebookUser() {
        // The tracker starts before LoginManager logOut() is called, so it sees the token change
        // that logOut causes.
        val accessTokenTracker = object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                if (currentAccessToken == null) {
                    stopTracking()
                    logOutUser()
                }
            }
        }
        accessTokenTracker.startTracking()
        LoginManager.getInstance().logOut()
    }

    /**
     * The server logout runs only when the status code equals the success code; any other status
     * leaves the user signed in with no message. Exceptions, including a null googleApiClient
     * hitting !!, are printed and dropped.
     */
    private fun logOutGoogleUser() {
        try {
            Auth.GoogleSignInApi.signOut(googleApiClient!!).setResultCallback(object : ResultCallback<Status> {
                override fun onResult(status: Status) {
                    if (status.statusCode == Status.RESULT_SUCCESS.statusCode) {
                        logOutUser()
                    }
                }
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }


    /**
     * Repeats the pager check so that login opens only while the account page is showing. Both the
     * cast to HomeScreenActivity and the view lookup assume the pager exists in that host.
     */
    private fun openLoginScreen() {
        if ((activity as HomeScreenActivity).findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem == 3) {
            val bundle = Bundle()
            bundle.putString(Constants.Source_Screen_Name, "my accounts")
            NavigationHelper.openLogin(activity as AppCompatActivity, Constants.RequestCode.LoginScreenRequestCode, bundle)
        }
    }

    /**
     * The client connects here and disconnects in onDestroy; both calls are skipped while it has
     * not been built.
     */
    override fun onStart() {
        super.onStart()
        googleApiClient?.connect()
    }

    override fun onDestroy() {
        googleApiClient?.disconnect()
        super.onDestroy()
    }


    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: MenuInflater) {
        // findItem returns null when the menu has no navigation_notification item, and setVisible
        // would then throw, so the host's menu must already contain it.
        menu.findItem(R.id.navigation_notification).setVisible(false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        // Stores the remote flag that decides whether buildCustomerDetails adds the try-on row.
        virtualTryOnVisible = firebaseRemoteConfig.getBoolean(Constants.FirebaseRemoteConfig.VTO_VISIBILITY)

    }

    /**
     * Leaves virtualTryOnVisible unchanged, so it stays false unless an earlier update set it.
     */
    override fun onFailure() {

    }

}
