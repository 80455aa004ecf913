/*
 * Builds the wishlist screen and reacts to its clicks. onCreate sets up the toolbar and a
 * two-column grid, then loadWishList asks WishListViewModel for the list, fills the adapter, shows
 * or hides the empty message and passes the answer to SessionManager.restoreSession. Clicks are
 * told apart by view id, and the product is read from a view tag that the adapter sets. Removing a
 * product reloads the whole list. Adding to the bag and notify-me each run through a
 * SugarHttpHandler that passes itself to its observer, so the observer can start the request
 * again.
 */
package com.app.sugarcosmetics.wishlist

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ablanco.zoomy.DoubleTapListener
import com.ablanco.zoomy.LongPressListener
import com.ablanco.zoomy.TapListener
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import app.collection.ui.NotifyProductRequest
import app.login.nav.NavigationHelper
import app.model.FreshchatRestorer
import app.product.network.SingleProductAddToCartFetcher
import app.session.SessionManager
import e.d.a.wishlist.RemoveWishListRepository
import e.d.a.wishlist.WishListAdapter
import e.d.a.wishlist.WishListSyncCallback
import kotlin.jvm.internal.Ref

/**
 * The wishlist screen: a toolbar over the customer's wishlisted products (e.d.a.wishlist.WishListAdapter),
 * which reports its clicks here: a row or its image opens the product, the heart removes the product,
 * the action button adds it to the bag, asks to be told when it is back, or opens the product,
 * and the pre-order label adds its first variant to the bag as a pre-order.
 */
class WishListActivity : SugarActivity(), View.OnClickListener, TapListener, LongPressListener,
    DoubleTapListener {

    /**
     * The signed-in customer's id, or null for a guest.
     */
    val sessionId: String?
        get() = SessionManager.getSessionId()

    /**
     * Fetched lazily from ViewModelProviders, so the same view model is kept across configuration
     * changes. Each fetchWishList call still starts a new request.
     */
    private val wishListViewModel by lazy { ViewModelProviders.of(this).get(WishListViewModel::class.java) }

    /**
     * Null until onCreate builds it; every use goes through ?. for that reason.
     */
    private var adapter: WishListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wish_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.title_wishlist)
        adapter = WishListAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view_wishlist).apply {
            // Two products per row.
            layoutManager = GridLayoutManager(this@WishListActivity, 2)
            // Qualified because inside apply a bare adapter means the RecyclerView's own property,
            // and the line would assign that property to itself.
            adapter = this@WishListActivity.adapter
        }
        // Runs on every onCreate, so a recreated activity fetches the list again.
        loadWishList()
    }

    /**
     * Lists the wishlist the server answers; the view is then reported to the trackers.
     */
    private fun loadWishList() {
        // The progress bar is shown by hand here and hidden inside the observer, whatever the
        // answer.
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
        // Every call observes a fresh LiveData. A reload after a removal therefore adds a new
        // observer and never re-triggers an old one.
        wishListViewModel.fetchWishList(SugarRequest()).observe(this, Observer<GetWishListResponse> { response ->
            progressBar.visibility = View.GONE
            // A failed request gives a null response, so items is null, the list is cleared and
            // the empty message shows.
            val items = response?.resbody
            // A new ArrayList copy is passed on each load, never the response's own list.
            adapter?.submitList(items?.let { ArrayList(it) })
            findViewById<TextView>(R.id.textview_empty_wishlist).visibility =
                if (items.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Syncs whenever there is a body, an empty list included. Each sync gets a new
            // Ref.ObjectRef.
            if (response?.resbody != null) {
                SessionManager.restoreSession(this, WishListSyncCallback(Ref.ObjectRef(), response, this))
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen instead of navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        // A null view is ignored.
        if (view == null) return
        when (view.id) {
            // Each view id has its own tag key, and the adapter stores the product under it. A
            // view without the tag gives null, which removeFromWishList ignores.
            R.id.image_view_wish_list -> removeFromWishList(view.getTag(R.string.tag_wish_list) as GetWishListResponseBody?)
            R.id.button_tags -> onActionButton(view as Button, view.getTag(R.string.tag_collection) as GetWishListResponseBody?)
            // Only the first variant is ordered. With no variants, the variant id sent is null.
            R.id.button_add_to_cart_preOrder_wishlist -> (view.getTag(R.string.tag_wishlist_preOrder) as GetWishListResponseBody?)?.let {
                AddToCartHandler(this, SingleProduct(it.id, it.variants?.firstOrNull()?.id, null, null, null)).start()
            }
            else -> openProduct(view.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?)
        }
    }

    /**
     * The button's label, set by the adapter from the product's type and stock, names the action.
     */
    private fun onActionButton(button: Button, item: GetWishListResponseBody?) {
        item ?: return
        val variant = item.variants?.firstOrNull()
        // The action is chosen by the button's visible text, so a label must match one of these
        // strings exactly. Any other label opens the product.
        when (button.text.toString()) {
            getString(R.string.title_add_to_cart_collection) ->
                AddToCartHandler(this, SingleProduct(item.id, variant?.id, null, null, null, 0)).start()
            getString(R.string.title_notify_me) -> {
                // Null when there is no stored user object or it has no email.
                val email = FreshchatRestorer.getUserObject(this)?.email
                // The email may be null here and is sent as it is.
                NotifyMeHandler(this, NotifyProduct(item.title, item.handle, item.id, email, null)).start()
            }
            else -> openProduct(item)
        }
    }

    /**
     * A tap, long press and double tap all open the product.
     */
    override fun onTap(view: View) {
        openProduct(view.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?)
    }

    override fun onLongPress(view: View) {
        openProduct(view.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?)
    }

    override fun onDoubleTap(view: View) {
        openProduct(view.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?)
    }

    private fun openProduct(item: GetWishListResponseBody?) {
        item ?: return
        val bundle = Bundle()
        // The bundle names this screen as the source of the visit.
        bundle.putString(Constants.Source_Screen_Name, "wishlist screen")
        // The product is opened by its handle, not its id.
        NavigationHelper.openProduct(this, item.handle, bundle)
    }

    /**
     * Removes the product (its first variant) and, once the server has answered, reloads the list.
     */
    private fun removeFromWishList(item: GetWishListResponseBody?) {
        item ?: return
        // Only the first variant's id is sent. It is null when the product has no variants.
        val wishList = WishList(item.id, item.variants?.firstOrNull()?.id)
        // The answer is not checked: any reply, failure included, reloads the list. The shown list
        // therefore follows the server's state, not a local removal.
        RemoveWishListRepository().request(wishList).observe(this, Observer<RemoveWishListResponse> {
            loadWishList()
        })
    }

    /**
     * Adds one unit of the product to the bag; the server's answer is shown.
     */
    private class AddToCartHandler(private val activity: WishListActivity, private val product: SingleProduct) :
        SugarHttpHandler(activity) {
        /**
         * The handler passes itself as the observer's handler. That lets the observer start this
         * request again after refreshing the token.
         */
        override fun execute() {
            SingleProductAddToCartFetcher().request(product).observe(activity,
                object : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                        // Success uses the toast form of the hook, so the server's message, or the
                        // generic one when it is blank, is shown.
                        super.responseIsOkWithSuccessFromSugarServerWithToastMessage(response)
                    }
                })
        }
    }

    /**
     * Asks to be told when a sold-out product is back; the server's answer is shown.
     */
    private class NotifyMeHandler(private val activity: WishListActivity, private val product: NotifyProduct) :
        SugarHttpHandler(activity) {
        override fun execute() {
            NotifyProductRequest().request(product).observe(activity,
                object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(activity, this) {
                    // Same as adding to the bag: on success, the server's confirmation message is
                    // shown.
                    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                        super.responseIsOkWithSuccessFromSugarServerWithToastMessage(response)
                    }
                })
        }
    }
}
