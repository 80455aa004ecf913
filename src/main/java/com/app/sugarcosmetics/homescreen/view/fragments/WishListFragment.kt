/*
 * Shows the user's wish list as a horizontal row and lets them open a product, add a product to
 * the cart, or ask to be told when it is back in stock. onActivityCreated starts a remote-config
 * update check and then WishListHandler, whose execute observes the fetched list with
 * WishListObserver, which fills the recycler. onClick picks an action from the view id and the
 * button's tag; adding to cart goes through AddSingleProductHandler and AddToCartResponseObserver,
 * which logs an analytics event and refreshes a parent CartFragment. outOfStockQuantity is written
 * by onUpdateNeeded and read by isInStock when the stock status for that event is computed.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.homescreen.IFragmentForCommunication
import app.home.adapter.WishListAdapter
import address.decoration.SpacingItemDecoration
import app.dialog.ClickDialog
import app.ui.toast.CustomToast
import app.model.FreshchatRestorer
import app.model.UserObject
import app.login.nav.NavigationHelper
import app.session.ProductKind
import com.app.sugarcosmetics.wishlist.WishListViewModel
import app.analytics.AnalyticsEventDispatcher
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class WishListFragment : Fragment(), View.OnClickListener, UpdateListener {
    /**
     * Both view models are scoped to this fragment and created on first use; the nested handler
     * classes reach them through their fragment reference, which Kotlin allows for private members
     * of the enclosing class.
     */
    private val wishListViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }
    private val productScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }
    /**
     * Stock threshold compared against variant inventory; it stays 0 until remote config supplies
     * a value, so until then any positive inventory counts as in stock.
     */
    var outOfStockQuantity:Long = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wish_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is registered before checkForUpdate so the result can reach onUpdateNeeded
        // or onFailure; the cast requires the host activity to be an AppCompatActivity.
        val builder = AppUpdateBuilderFactory().createBuilder(activity as AppCompatActivity)
        builder.setUpdateNeededListener(this)
        builder.checkForUpdate()

        // Started here rather than in onCreateView because the handler's execute needs
        // viewLifecycleOwner and the inflated progress bar.
        WishListHandler(this, activity).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from a product page opened by this fragment, matched by its
        // request code, triggers a refresh, and only when the parent is a CartFragment, which the
        // cast treats as an IFragmentForCommunication.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.WishListFragment) {
            if (parentFragment is CartFragment) {
                (parentFragment as IFragmentForCommunication).refresh()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // A tap on an item card reads the list item stored in the view's tag and opens its
            // product page for the first variant, marking the source as the cart screen.
            R.id.main_for_wishlist -> {
                val item = view?.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?
                item?.let {
                    val handle = it.handle
                    val bundle = Bundle()
                    bundle.putString(Constants.Source_Screen_Name, "cart screen")
                    val variantId = it.variants?.get(0)?.id
                    NavigationHelper.navigateToProductForResult(
                        this,
                        handle,
                        variantId,
                        Constants.RequestCode.WishListFragment,
                        bundle
                    )
                }
            }
            R.id.button -> {
                // The button's product-type tag picks the action: SINGLE_PRODUCT adds straight to
                // the cart, NOTIFY_ME asks for a stock alert, and any other value opens the
                // product page like a card tap.
                val button: Button? = view as Button
                val buttonTag = button?.getTag(R.string.tag_product_type)
                if(buttonTag == Constants.Tags.SINGLE_PRODUCT){
                    val item = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody

                    // The cart request carries the product id and first variant id, with the
                    // remaining arguments null and the last one 0; the item itself goes along so
                    // the success observer can build the analytics event.
                    addSingleProductToCart(SingleProduct(item?.id,item?.variants?.get(0)?.id,null,null,null,0),item)
                }else if(buttonTag == Constants.Tags.NOTIFY_ME){

                    // A stock alert needs the stored user's email, so with no stored user a dialog
                    // offers login instead; its positive button opens login from the cart screen
                    // and its negative button only closes the dialog.
                    val user: UserObject? = FreshchatRestorer.getUserObject(this.requireContext())
                    user?.let { user ->
                        val item = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                        val product = NotifyProduct(item?.title, item?.handle, item?.id, user.email, null)
                        NotifyProductHandler(this, product, requireActivity()).start()
                    } ?: run {
                        ClickDialog.show(
                            requireActivity() as AppCompatActivity,
                            resources.getString(R.string.title_login_for_notify_me)
                        )
                        ClickDialog.addPositiveButton(object :
                            ClickDialog.DialogClickListener {
                            override fun onClick(view: View) {
                                val bundle = Bundle()
                                bundle.putString(Constants.Source_Screen_Name, "cart screen")
                                NavigationHelper.openLogin(requireActivity() as AppCompatActivity, null, bundle)
                                ClickDialog.dismiss()
                            }
                        })
                        ClickDialog.addNegativeButton(NotifyLoginDismissListener())
                    }

                }else {
                    val item = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                    item?.let {
                        val handle = it.handle
                        val bundle = Bundle()
                        bundle.putString(Constants.Source_Screen_Name, "cart screen")
                        val variantId = it.variants?.get(0)?.id
                        NavigationHelper.navigateToProductForResult(
                            this,
                            handle,
                            variantId,
                            Constants.RequestCode.WishListFragment,
                            bundle
                        )
                    }
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * Substring checks run in the order written and the first hit wins, so tags containing both
     * SINGLE_PRODUCT and GIFT_CARD give singleProductType; null tags or no match give null.
     */
    private fun productTypeIdFromTag(tags: String?): Int? {
        if (tags == null) return null
        return when {
            tags.contains(Constants.Tags.SINGLE_PRODUCT) -> ProductKind.singleProductType
            tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> ProductKind.swatchesType
            tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> ProductKind.selectionType
            tags.contains(Constants.Tags.GIFT_CARD) -> ProductKind.giftCardType
            else -> null
        }
    }

    private fun parseCompareAtPrice(compareAtPrice: String?): Double? {
        // Null or blank prices give null so the analytics event can omit the compare-at price;
        // otherwise the string is parsed, for example "499.0" becomes 499.0.
        if (compareAtPrice == null || compareAtPrice.trim().isEmpty()) return null
        return compareAtPrice.toDouble()
    }

    // In stock only when the inventory exceeds the remote-configured threshold
    private fun isInStock(variants: Variants?): Boolean{
        // Inventory is widened to Double and truncated back to Int before comparing; with a
        // threshold of 5, inventory 6 is in stock and 5 is not, and a null variant or quantity
        // counts as out of stock.
        variants?.inventory_quantity?.toDouble()?.let {
            if(it.toInt() > outOfStockQuantity )
            return true
        }
        return false
    }

    /**
     * Labels sent as the stock status in the add-to-cart analytics event.
     */
    private fun getStockStatus(variants: Variants?): String {
        return if(isInStock(variants))
            "in stock"
        else
            "oos"
    }

    private fun populateMissedSomethingList(wishListBody: ArrayList<GetWishListResponseBody>?) {
        val wishListSize = wishListBody?.size
        // The recycler is shown before being configured; its current width is handed to the
        // adapter along with this fragment, whose onClick handles the item and button taps.
        view?.findViewById<RecyclerView>(R.id.recycler_missed_something)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.recycler_missed_something)?.let {
            val wishListAdapter = WishListAdapter(this, it.width)

            view?.findViewById<RecyclerView>(R.id.recycler_missed_something)?.adapter = wishListAdapter
            // Items scroll horizontally, with SpacingItemDecoration adding the gaps between them.
            view?.findViewById<RecyclerView>(R.id.recycler_missed_something)?.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            view?.findViewById<RecyclerView>(R.id.recycler_missed_something)
                ?.addItemDecoration(SpacingItemDecoration())

            wishListAdapter.submitList(wishListBody)
        }
    }

    private fun addSingleProductToCart(
        singleProduct: SingleProduct?,
        body: GetWishListResponseBody?
    ) {
        // A null product ends here with no request.
        if (singleProduct == null) {
            return
        }
        singleProduct.let {
            AddSingleProductHandler(
                this,
                it, body, activity).start()
        }
    }

    /**
     * Observes the add-to-cart response; a server-side failure shows the server's message as a
     * toast, and success records analytics and refreshes the parent cart.
     */
    class AddToCartResponseObserver(
        handler: AddSingleProductHandler,
        private val responseBody: GetWishListResponseBody?,
        private val fragment: WishListFragment,
        activity: FragmentActivity?
    ) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
        activity as AppCompatActivity, handler) {
        override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
            super.responseIsOkWithFailFromSugarServer()

            // A null response or message yields the text "null" through toString.
            val errorMessage: String = response?.message.toString()
            CustomToast(fragment.requireActivity() as AppCompatActivity).showMessage(errorMessage)
        }

        override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
            super.responseIsOkWithSuccessFromSugarServer(response)
            // All analytics fields come from the wish-list item's first variant, not from the cart
            // response.
            val productName = responseBody?.title
            val variantName = responseBody?.variants?.get(0)?.title
            val productPrice = responseBody?.variants?.get(0)?.price
            val productId = responseBody?.id
            val productType = responseBody?.product_type
            val stockStatus = fragment.getStockStatus(responseBody?.variants?.get(0))
            // The item's tags are mapped to a product-kind id and then to its label through
            // ProductKind.
            val productTypeId =  ProductKind.toLabel(fragment.productTypeIdFromTag(responseBody?.tags))
            // The let only checks that the variants list is non-null before reading the first
            // variant's compare-at price.
            val compareAtPrice = responseBody?.variants?.size?.let { responseBody?.variants?.get(0)?.compare_at_price }
            val compareAtPriceDouble = fragment.parseCompareAtPrice(compareAtPrice)
            AnalyticsEventDispatcher.trackAppsFlyerEvent(
                appCompatActivity,
                productName,
                variantName,
                productPrice,
                "cart_wishlist_section",
                productId,
                productType,
                stockStatus,
                compareAtPriceDouble
            )

            // Refreshing the parent CartFragment makes the newly added product show up in the cart
            // above.
            if (fragment.parentFragment is CartFragment) {
                (fragment.parentFragment as IFragmentForCommunication).refresh()
            }
        }

    }

    /**
     * A failed update check is ignored, leaving outOfStockQuantity at its current value.
     */
    override fun onFailure() {}

    /**
     * The add-to-cart LiveData is observed with the fragment itself as lifecycle owner, so the
     * result is delivered while the fragment is active even if its view is gone.
     */
    class AddSingleProductHandler(
        private val fragment: WishListFragment,
        private val product: SingleProduct,
        private val body: GetWishListResponseBody?,
        activity: FragmentActivity?
    ) : SugarHttpHandler(activity as Context) {

        override fun execute() {
            fragment.productScreenViewModel.addToCart(product)
                ?.observe(fragment, AddToCartResponseObserver(this, body, fragment, fragment.activity))
        }
    }

    /**
     * Negative button of the notify-me login dialog; it only closes the dialog.
     */
    class NotifyLoginDismissListener : ClickDialog.DialogClickListener{
        override fun onClick(view: View) {
            ClickDialog.dismiss()
        }
    }

    /**
     * The notify-me LiveData is observed with the activity as lifecycle owner, so the response
     * toast can still show if this fragment goes away first.
     */
    class NotifyProductHandler(
        private val fragment: WishListFragment,
        private val product: NotifyProduct,
        activity: FragmentActivity
    ) : SugarHttpHandler(activity as AppCompatActivity) {
        override fun execute() {
            fragment.productScreenViewModel.notifyMe(product)
                ?.observe(fragment.requireActivity() as AppCompatActivity, NotifyProductResponseObserver(this, fragment, fragment.requireActivity()))
        }
    }

    /**
     * Either outcome shows the server's message as a toast, so the same text path reports both
     * confirmation and error.
     */
    class NotifyProductResponseObserver(
        handler: NotifyProductHandler,
        private val fragment: WishListFragment,
        activity: FragmentActivity
    ) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
        activity as AppCompatActivity, handler) {
        override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
            super.responseIsOkWithFailFromSugarServer()
            val errorMessage: String = response?.message.toString()
            CustomToast(fragment.requireActivity() as AppCompatActivity).showMessage(errorMessage)
        }

        override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
            super.responseIsOkWithSuccessFromSugarServer()

            val errorMessage: String = response?.message.toString()
            CustomToast(fragment.requireActivity() as AppCompatActivity).showMessage(errorMessage)
        }
    }

    /**
     * The wish-list LiveData is tied to the view lifecycle, and the layout's progress bar is
     * passed to the non-blocking observer while the request runs.
     */
    class WishListHandler(
        private val fragment: WishListFragment,
        activity: FragmentActivity?
    ) : SugarHttpHandler(activity) {

        override fun execute() {
            fragment.wishListViewModel
                .fetchWishList(SugarRequest())
                ?.observe(fragment.viewLifecycleOwner, WishListObserver(this, fragment, fragment.view?.findViewById(R.id.progressBar), fragment.activity))
        }
    }

    class WishListObserver(
        handler: WishListHandler,
        private val fragment: WishListFragment,
        progressBar: ProgressBar?,
        activity: FragmentActivity?
    ) : SugarNonBlockingUiNetworkObserver<GetWishListResponse, RefreshTokenMainRespone>(
        progressBar, activity as AppCompatActivity, handler) {

        /**
         * Only a non-empty list shows the heading and fills the recycler; a null or empty list
         * leaves both as the layout sets them.
         */
        override fun responseIsOkWithSuccessFromSugarServer(response: GetWishListResponse?) {
            super.responseIsOkWithSuccessFromSugarServer(response)
            response?.resbody?.let {
                if (it.isNotEmpty()) {
                    fragment.view?.findViewById<TextView>(R.id.textview_missed_something)
                        ?.visibility = View.VISIBLE
                    fragment.populateMissedSomethingList(response.resbody)
                }
            }
        }
    }

    // Reads the out-of-stock threshold from remote config; keeps the current value when it is blank
    override fun onUpdateNeeded(remoteConfig: FirebaseRemoteConfig) {
        // The value is read as a string first so a blank entry keeps the current threshold; a
        // value of "5" makes isInStock need at least 6 units.
        val quantity = remoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (quantity.asString() != null && quantity.asString().trim().isNotEmpty()) {
            outOfStockQuantity = quantity.asLong()
        }
        println("Out Of Stock Quantity : $outOfStockQuantity")
    }
}
