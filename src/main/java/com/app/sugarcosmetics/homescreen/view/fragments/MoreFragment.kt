/*
 * Shows the "More" tab: a vertical list of fixed menu entries that open app screens, web pages,
 * the store listing or a help sheet. When the activity is created, the fragment builds the list,
 * registers itself as the adapter's click listener and fills a version label, which gets an
 * environment suffix on qa and dev. Clicks are routed by the title tag on the tapped row. Named
 * entries go straight to NavigationHelper, and the rest log an analytics event and open their URL
 * when they have one. Help loads customer care contacts through HelpViewModel inside a
 * SugarHttpHandler and shows them in HelpBottomSheet.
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
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventDispatcher
import app.analytics.EventTracker2
import app.analytics.WebEngageTracker
import app.home.adapter.MenuAdapter
import app.payment.adapter.VerticalDividerDecoration as MenuDecoration
import app.ixvino.cart.ui.HelpBottomSheet
import com.app.sugarcosmetics.profile.viewmodel.HelpViewModel
import app.login.nav.NavigationHelper
import app.network.ApiClient
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.entity.Help
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class MoreFragment : Fragment(), View.OnClickListener {
    /**
     * onClick matches these titles as literal strings, so renaming an entry changes which branch
     * handles it. Entries with an empty url act only through their own branch in onClick, because
     * the generic path skips empty urls.
     */
    private val menus: ArrayList<Menu> = arrayListOf(
        Menu(R.drawable.ic_offers, "Offers", ""),
        Menu(R.drawable.ic_help, "Help & support", ""),
        Menu(R.drawable.ic_store_locator, "Store Locator", "https://in.shop.example/stores"),
        Menu(R.drawable.ic_terms_conditions, "Virtual Try On", ""),
        Menu(R.drawable.ic_rate_on_app_store, "Rate on App Store", ""),
        Menu(R.drawable.ic_blog, "Blog", "http://blog.shop.example/"),
        Menu(R.drawable.ic_question_sign, "FAQs", "https://in.shop.example/pages/faqs"),
        Menu(R.drawable.ic_icon, "Refund & Return policy",
            "https://in.shop.example/pages/returns-refunds"),
        Menu(R.drawable.ic_terms_conditions, "Terms & Conditions",
            "https://in.shop.example/pages/terms-conditions"),
        Menu(R.drawable.ic_about_us, "About us",
            "https://in.shop.example/pages/about-us"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the notification item would stay
        // visible on this tab.
        setHasOptionsMenu(true)
        EventTracker2.logNavMoreOption(activity as AppCompatActivity)
        setupMenuList()
        // Set first so the qa and dev branches below can append to it. In qa, for example, the
        // label ends with " - QA", the upper-cased environment name. Any other environment leaves
        // the label as set here.
        requireView().findViewById<TextView>(R.id.textview_version).text = "Version 3.0.65"
        val environment = ApiClient.getEnvironment()
        if (environment == ApiClient.Environment.qa.toString()) {
            requireView().findViewById<TextView>(R.id.textview_version)
                .append(" - ${ApiClient.getEnvironment().toUpperCase()}")
        } else if (environment == ApiClient.Environment.dev.toString()) {
            requireView().findViewById<TextView>(R.id.textview_version)
                .append(" - ${ApiClient.getEnvironment().toUpperCase()}")
        }
    }

    private fun setupMenuList() {
        // The adapter gets this same list instance, so the rows appear in the order declared in
        // menus.
        val adapter = MenuAdapter(activity, menus)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_more).layoutManager =
            LinearLayoutManager(activity,
                RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_more).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_more).addItemDecoration(
            MenuDecoration(activity as Context))
        // The adapter passes row clicks to onClick here. onClick expects each row to carry the
        // tag_menu_title and tag_menu tags.
        adapter.setClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: MenuInflater) {
        val notificationMenuItem =
            menu.findItem(R.id.navigation_notification)
        // Assumes the host menu already holds navigation_notification, because findItem returns
        // null when the item is absent.
        notificationMenuItem.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onClick(v: View?) {
        // Only the row container view is handled; clicks on any other view do nothing.
        if (v?.id == R.id.linearlayout_menu_container) {
            // The tag is read as Any and compared with == against plain strings, which uses
            // equals, so a String tag matches by value.
            val menuTitle = v.getTag(R.string.tag_menu_title)

            if (menuTitle == "Loyalty Rewards") {
                NavigationHelper.openLoyaltyRewards(activity as AppCompatActivity)
            } else if (menuTitle == "Virtual Try On") {
                NavigationHelper.openVirtualTryOn(activity as AppCompatActivity)
            } else if (menuTitle == "Offers") {
                NavigationHelper.openOffers(activity as AppCompatActivity, null)
            } else if (menuTitle == "Help & support") {
                initWebCallForHelp()
            } else if (menuTitle == "Rate on App Store") {
                // Tries the market: scheme first. If no app can handle it,
                // ActivityNotFoundException is caught and the same package id is opened as a web
                // page instead.
                val appPackageName = activity?.packageName
                try {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            } else {
                // Reached only for titles not handled above. The cast assumes every row also
                // carries its Menu object under tag_menu.
                val menu = v.getTag(R.string.tag_menu) as Menu

                // This block only logs analytics. A title without a case logs nothing but still
                // navigates below when it has a url.
                when (menu.title) {
                    "Blog" -> {
                        AnalyticsEventDispatcher
                            .trackBlogOpened(activity)
                        WebEngageTracker.moreBlogEvent(activity)
                    }
                    "FAQs" -> {
                        AnalyticsEventDispatcher
                            .trackFaqViewed(activity)
                    }
                    "Refund & Return policy" -> {
                        AnalyticsEventDispatcher
                            .trackReturnPolicyViewed(activity)
                    }
                    "Terms & Conditions" -> {
                        AnalyticsEventDispatcher
                            .trackTncOpened(activity)
                    }
                    "Store Locator" -> {
                        AnalyticsEventDispatcher
                            .trackStoreLocatorOpened(activity)
                    }
                    "About us" -> {
                        AnalyticsEventDispatcher.trackAboutUsOpened(activity)
                    }
                }
                // Entries with a null or empty url stop here after their analytics call.
                if (!menu.url.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putParcelable(Constants.Intent.Menu, menu)
                    // Store Locator opens its own screen even though it has a url. Every other
                    // entry opens the generic menu page. Both receive the Menu under
                    // Constants.Intent.Menu.
                    if (menu.title == "Store Locator") {
                        NavigationHelper.openStoreLocator(activity
                                as AppCompatActivity,
                            bundle)
                    } else {
                        NavigationHelper.openMenuPage(activity
                                as AppCompatActivity,
                            bundle)
                    }
                }
            }
        }
    }

    /**
     * Created lazily on the first Help tap and scoped to this fragment through
     * ViewModelProviders.of(this).
     */
    private val helpViewModel by lazy {
        ViewModelProviders.of(this).get(HelpViewModel::class.java)
    }

    /**
     * Show customer care options: Email, Chat and Call
     */
    private fun initWebCallForHelp() {
        // The request is placed in execute, and the handler runs it when start() is called at the
        // end of this method.
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                // Observed with the fragment as lifecycle owner, so LiveData stops delivering once
                // the fragment is destroyed. If getCustomerCare returns null, nothing is observed
                // and no sheet is shown.
                helpViewModel.getCustomerCare()
                    ?.observe(this@MoreFragment,
                        object : SugarBlockingUiNetworkObserver<CustomerCare, RefreshTokenMainRespone>(
                            activity as AppCompatActivity, this) {
                            override fun responseIsOkWithSuccessFromSugarServer(responseData: CustomerCare?) {
                                super.responseIsOkWithSuccessFromSugarServer(responseData)
                                val helpList = ArrayList<Help>()
                                // When responseData or its resbody fields are null, the string
                                // template produces the literal text "null" as the entry label.
                                helpList.add(Help("${responseData?.resbody?.call}", Constants.Help.CALL_US,
                                    R.drawable.ic_call_us))
                                helpList.add(Help("${responseData?.resbody?.mail}", Constants.Help.WRITE_TO_US,
                                    R.drawable.ic_write_to_us))
                                // The chat entry has a fixed label, so the list always holds three
                                // items in call, mail, chat order.
                                helpList.add(Help("Chat with us", Constants.Help.CHAT_WITH_US,
                                    R.drawable.ic_chat_with_us))
                                AnalyticsEventDispatcher
                                    .trackSupportOpened(this@MoreFragment.activity)
                                forwardHelpList(helpList)
                            }
                        })
            }
        }
        httpHandler.start()
    }

    private fun forwardHelpList(helpList: ArrayList<Help>) {
        val helpBottomSheet = HelpBottomSheet.instance

        val bundle = Bundle()
        // The arguments must be set before showNow, since the sheet reads its help list from them
        // once it is shown.
        bundle.putParcelableArrayList(Constants.Bundle.Help, helpList)
        helpBottomSheet.arguments = bundle
        helpBottomSheet.showsDialog = true

        // showNow commits the transaction synchronously, and the sheet is tagged with its class
        // name.
        helpBottomSheet.showNow(fragmentManager as FragmentManager, helpBottomSheet.javaClass.name)
    }
}
