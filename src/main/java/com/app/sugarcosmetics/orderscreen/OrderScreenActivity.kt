/*
 * Shows the signed-in customer's orders in a paged RecyclerView, with a shimmer placeholder, an
 * empty-state layout and pull-to-refresh. onCreate sets up the toolbar and swipe layout, then
 * loadOrders installs the adapter once and observes two LiveData streams from OrdersViewModel. One
 * stream feeds page lists to the adapter; the other carries a status that switches the shimmer,
 * empty state and swipe spinner. A swipe (onRefresh) or a RESULT_OK return from order detail with
 * the Refresh request code both call viewModel.refresh with the same customer_id map. Debounced
 * clicks read a Resbody from the clicked view's tag and open either order detail or a tracking web
 * view.
 */
package com.app.sugarcosmetics.orderscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.CommonWebViewActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.facebook.shimmer.ShimmerFrameLayout
import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import app.login.nav.NavigationHelper
import app.orders.OrdersAdapter
import app.orders.OrdersViewModel
import app.orders.OrderDetailViewModel
import app.session.SessionManager

class OrderScreenActivity : SugarActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created only once by setupAdapter, so later calls reuse it instead of adding a second
     * adapter and item decoration.
     */
    private var adapter: OrdersAdapter? = null
    /**
     * Stays true until a RESULT_OK return with the Refresh code, and while true a LOADING status
     * shows the shimmer placeholder.
     */
    private var initialLoad: Boolean=true
    /**
     * elapsedRealtime of the last accepted click, read by onClick's one-second debounce; starting
     * at 0 lets the first click through once more than a second has passed since boot.
     */
    private  var lastClickTime = 0L

    /**
     * Scoped to this activity by ViewModelProviders, so it is created on first access and the same
     * instance is returned for later accesses.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(OrdersViewModel::class.java) }

    val orderDetailViewModel: OrderDetailViewModel by lazy {
        ViewModelProviders.of(this).get(OrderDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_screen)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        findViewById<Toolbar>(R.id.toolbar).title = "Orders"

        findViewById<SwipeRefreshLayout>(R.id.swipe_order).setOnRefreshListener(this)

        findViewById<SwipeRefreshLayout>(R.id.swipe_order).setColorSchemeColors(resources.getColor(R.color.colorAccent))

        // With no session id, loadOrders returns before creating the adapter or observers, so the
        // list stays blank and no empty state is shown.
        loadOrders(SessionManager.getSessionId())
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_screen, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.navigation_chat -> {
                FreshChatApi.openChat(this, Constants.ScreenName.MyOrders)
                WebEngageTracker.chatInitiatedEvent(this@OrderScreenActivity, Constants.ScreenName.MyOrders)
                AnalyticsEventDispatcher.trackChatInitiated(this, Constants.ScreenName.MyOrders)
            }
        }
        return true
    }

    override fun onPause() {
        // Stopped here and restarted in onResume, so the shimmer animation only runs while the
        // activity is in the foreground.
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
    }

    private fun updateEmptyState() {
        // Only called from the ordersLiveData observer, which exists only after setupAdapter has
        // installed an OrdersAdapter, so this cast holds; a null currentList counts as empty.
        val count = (findViewById<RecyclerView>(R.id.recycler_view_orders).adapter as OrdersAdapter).currentList?.size

        if (count != null && count > 0) {
            findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
        }
    }

    private fun loadOrders(cid: String?) {
        if (cid == null) return

        setupAdapter()

        val params = HashMap<String, String>()
        params["customer_id"] = cid

        // Must run before the observers below, because liveData and ordersLiveData are read right
        // after; if either is still null, ?.observe attaches nothing.
        viewModel.initPagedList(params)

        // Each emitted paged list replaces the adapter content, and the adapter computes the
        // change from the previous list.
        viewModel.liveData?.observe(this, Observer {
            adapter?.submitList(it)
        })

        viewModel.ordersLiveData?.observe(this, Observer<OrdersResponse> { response ->
            onOrdersResponse(response)
            if (response != null) {
                when (response.statusForUI) {
                    Constants.Status.LOADING -> {
                        // During a swipe refresh the swipe spinner already shows loading, so the
                        // shimmer's visibility is left unchanged.
                        if (!findViewById<SwipeRefreshLayout>(R.id.swipe_order).isRefreshing) {
                            // The shimmer placeholder is only shown on the first load
                            if (initialLoad) {
                                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE

                            } else {
                                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                            }
                        }
                    }
                    Constants.Status.SUCCESS -> {
                        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_holder_order_screen).visibility = View.GONE

                        // A non-empty resbody hides the empty state directly. A null or empty one
                        // defers to updateEmptyState, which counts the adapter's list: for
                        // example, an empty response while the adapter still holds 5 orders keeps
                        // the empty state hidden.
                        if (response.resbody?.isEmpty() == false) {
                            findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.GONE

                        } else {
                            updateEmptyState()
                        }

                        // Re-enables the swipe gesture that onRefresh disabled, so the user can
                        // refresh again.
                        findViewById<SwipeRefreshLayout>(R.id.swipe_order).isRefreshing = false
                        findViewById<SwipeRefreshLayout>(R.id.swipe_order).isEnabled = true

                    }
                    Constants.Status.FAILED -> {
                        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                        updateEmptyState()
                        findViewById<SwipeRefreshLayout>(R.id.swipe_order).isRefreshing = false
                        findViewById<SwipeRefreshLayout>(R.id.swipe_order).isEnabled = true

                    }
                    else -> {

                        // Any other status only stops the loading indicators and leaves the
                        // empty-state layout as it was.
                        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                        findViewById<SwipeRefreshLayout>(R.id.swipe_order).isRefreshing = false
                        findViewById<SwipeRefreshLayout>(R.id.swipe_order).isEnabled = true
                    }
                }
            } else {
                // A null response is handled like FAILED, including the empty-state check.
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                updateEmptyState()
                findViewById<SwipeRefreshLayout>(R.id.swipe_order).isRefreshing = false
                findViewById<SwipeRefreshLayout>(R.id.swipe_order).isEnabled = true
            }
        })
    }

    private fun onOrdersResponse(response: OrdersResponse?) {
    }

    private fun setupAdapter() {
        // The null check makes this idempotent, so repeated loadOrders calls don't stack item
        // decorations or reset the layout manager.
        if (adapter == null) {
            adapter = OrdersAdapter(this)
            findViewById<RecyclerView>(R.id.recycler_view_orders).adapter = adapter
            findViewById<RecyclerView>(R.id.recycler_view_orders).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            val divider = OrderItemDecoration()
            findViewById<RecyclerView>(R.id.recycler_view_orders).addItemDecoration(divider)

            findViewById<RecyclerView>(R.id.recycler_view_orders).visibility = View.VISIBLE
        }
    }

    override fun onRefresh() {
        val cid = SessionManager.getSessionId()

        if (cid != null) {
            val params = HashMap<String, String>()
            params["customer_id"] = cid
            // Jumps to the top so the first page of the refreshed list is what the user sees.
            findViewById<RecyclerView>(R.id.recycler_view_orders).scrollToPosition(0)
            viewModel.refresh(params)
        } else {
            // Without a session nothing is reloaded, so the spinner started by the swipe is
            // stopped here and the gesture stays enabled.
            findViewById<SwipeRefreshLayout>(R.id.swipe_order).isRefreshing = false
            return
        }

        // Blocks further swipes until the status observer sees a SUCCESS, FAILED, other or null
        // result and re-enables it.
        findViewById<SwipeRefreshLayout>(R.id.swipe_order).isEnabled = false
        findViewById<SwipeRefreshLayout>(R.id.swipe_order).isRefreshing = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK return from a screen opened with the Refresh request code triggers a
        // reload.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Constants.RequestCode.Refresh -> {
                    // Cleared first so that the LOADING status of this reload hides the shimmer
                    // instead of covering the existing list; no swipe spinner is shown for this
                    // path.
                    initialLoad = false

                    val cid = SessionManager.getSessionId()

                    if (cid != null) {
                        val params = HashMap<String, String>()
                        params["customer_id"] = cid

                        viewModel.refresh(params)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()

        when (v?.id) {
            // These four view ids open the same order detail screen with the Refresh request code,
            // so a RESULT_OK return from it reloads this list through onActivityResult. Each
            // view's R.string.tag_order_detail tag must hold a Resbody, or the cast throws.
            R.id.main -> {
                val orderDetail = v.getTag(R.string.tag_order_detail) as Resbody
                val bundle = Bundle()
                bundle.putParcelable(Constants.Bundle.Order_Detail, orderDetail)
                NavigationHelper.openOrderDetail(this, bundle, Constants.RequestCode.Refresh)
            }

            R.id.product_img -> {
                val orderDetailsForImage = v.getTag(R.string.tag_order_detail) as Resbody
                val bundle = Bundle()
                bundle.putParcelable(Constants.Bundle.Order_Detail, orderDetailsForImage)
                NavigationHelper.openOrderDetail(this, bundle, Constants.RequestCode.Refresh)
            }
            R.id.main_for_line_items, R.id.button_view_details -> {
                val orderDetailForLineItem = v.getTag(R.string.tag_order_detail) as Resbody
                val bundle = Bundle()
                bundle.putParcelable(Constants.Bundle.Order_Detail, orderDetailForLineItem)
                NavigationHelper.openOrderDetail(this, bundle, Constants.RequestCode.Refresh)
            }
            R.id.button_track_order -> {
                val trackRequest =v.getTag(R.string.tag_order_detail) as Resbody

                // Both analytics events are sent before the web view opens, tagged with the source
                // label "From My Account".
                WebEngageTracker.orderTrackingEvent2(this@OrderScreenActivity, trackRequest.orders, trackRequest.order_number.toString(), "From My Account")
                AnalyticsEventDispatcher.trackOrderTrackingList(this@OrderScreenActivity, trackRequest.orders, trackRequest.order_number.toString(), "From My Account")


                // Only the first fulfillment's tracking URL is used. A null or empty fulfillments
                // list gives a null URL.
                val menu = Menu(null, "Order Status", trackRequest.fulfillments?.firstOrNull()?.tracking_url)


                val bundle = Bundle()
                bundle.putParcelable(Constants.Intent.Menu, menu)
                // The Menu travels as a parcelable under Constants.Intent.Menu, and
                // CommonWebViewActivity reads it from the intent extras to load the tracking page.
                val intent = Intent(this@OrderScreenActivity, CommonWebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)

            }
        }
    }
}
