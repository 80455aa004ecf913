/*
 * Runs a product detail screen that reads and writes its data through a data-binding object, three
 * fragment-scoped view models and a set of analytics trackers. An app-update check starts in
 * onCreate, and a wishlist request goes out whenever a stored user exists. The options menu
 * handles the cart badge, sharing and the wishlist. Variant callbacks either store the chosen
 * variant or send a notify-me request, and a login dialog appears when no user is stored. HTML
 * bodies are shown in a recycler list. setHtmlBodies and the notify-me snackbars use synthetic
 * view references, so the fragment's view must exist before they run.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.shop.core.account.viewmodel.AccountViewModel
import app.shop.core.databinding.FragmentProductBinding
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import app.product.options.VariantSelectionListener
import app.productscreen.adapter.GiftVariantsAdapter
import app.productscreen.adapter.HtmlBodyAdapter
import app.productscreen.adapter.SingleProductPagerAdapter
import app.productscreen.adapter.VariantsAdapter
import app.shop.core.productscreen.decoration.HtmlSpacingDecoration
import app.product.options.listener.DismissClickListener
import app.shop.core.productscreen.listeners.WishlistLoginListener
import app.shop.core.productscreen.viewmodel.ChooseProductViewModel
import app.session.SessionCallback
import app.session.SessionManager
import app.model.FreshchatRestorer
import app.analytics.AnalyticsEventDispatcher
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.analytics.WebEngageTracker
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.product.HtmlBody
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.android.synthetic.main.fragment_product.*

class ProductFragment : Fragment(), View.OnClickListener, VariantSelectionListener,
    UpdateListener {

    // Assigned in onCreateView; reading it earlier throws because it is lateinit. Its product and
    // variants fields supply the titles, price and type used when sharing and when building the
    // HTML adapter.
    private lateinit var fragmentProductBinding: FragmentProductBinding

    // Only onVariantSelected writes this, and it stores whatever variant it is given, including
    // null.
    private var selectedVariant: Variants? = null
    var collectionName: String? = null
    var productId2: Long? = null
    var handle: String? = null
    // The share branch overwrites this with the product link built from handle, so after a share
    // it holds a link, not a size.
    var selectedSize: String? = null
    private var optionsAdapter: VariantsAdapter? = null

    private var htmlAdapter : GiftVariantsAdapter ? =null

    private var reviewAdapter: SingleProductPagerAdapter? = null

    private var singleProduct: SingleProduct? = null

    // Stays null until onCreateOptionsMenu finds the badge inside the cart item's action view.
    private var cartBadgeView: TextView? = null

    private var title: String = ""

    private var productHandle: String = ""

    var productLiveData = MutableLiveData<Product>()
    var variantLiveData = MutableLiveData<Variants>()

    // Each view model is created lazily on first access with this fragment as the owner, so it is
    // scoped to the fragment rather than the activity and lives past configuration changes.
    val productViewModel by lazy {
        ViewModelProvider(this).get(ProductScreenViewModel::class.java)
    }
    val accountViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    private val chooseProductViewModel by lazy {
        ViewModelProvider(this).get(ChooseProductViewModel::class.java)
    }


    var recentlyViewedProducts: ArrayList<RecentlyViewedProduct>? = null

    // indexOfImage searches this product's images; while it is null, indexOfImage returns null.
    private var product: Product? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the framework never calls onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)

        // The listener is registered before checkForUpdate so any result can reach onUpdateNeeded,
        // whose body is empty here.
        val updateBuilder = AppUpdateBuilderFactory().createBuilder(requireActivity())
        updateBuilder.setUpdateNeededListener(this)
        updateBuilder.checkForUpdate()
        val user = FreshchatRestorer.getUserObject(requireContext())

        if (user != null) {
            callWishlist()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_product_screen, menu)
        val menuItem = menu.findItem(R.id.navigation_add_to_cart)
        // The badge lives inside the custom action view, so taps are taken on the whole action
        // view and routed to this fragment as its View.OnClickListener.
        val actionView = MenuItemCompat.getActionView(menuItem)
        cartBadgeView = actionView.findViewById<View>(R.id.cart_badge) as TextView
        cartBadgeView!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        actionView.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val user = FreshchatRestorer.getUserObject(requireContext())

        if (user != null) {
            callWishlist()

        }
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        fragmentProductBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_product, container, false)
        return fragmentProductBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released through a safe call.
        // Releasing it when the fragment's view is destroyed frees the player once the screen is
        // finished with it.
        fragmentProductBinding.layoutBottomSheet.youtubePlayerView?.release()

    }


    // The home and wishlist branches return true to consume the event; the share branch falls
    // through to the superclass result after sending its events.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Finishes the host activity instead of popping a fragment back stack.
                activity?.finish()
                return true
            }

            R.id.navigation_share -> {
                // The shared text is the share-title string followed by this link, which ends with
                // the product handle.
                selectedSize = "https://store.example/products/" + handle
                NavigationHelper.shareProduct(
                    activity?.getString(R.string.title_share_product) + selectedSize, fragmentProductBinding.product?.id.toString(),
                    activity as AppCompatActivity, fragmentProductBinding.product?.title, fragmentProductBinding.variants?.title,Constants.SUGAR_TYPE.getSugarTypeName(fragmentProductBinding.product?.sugar_type),
                    fragmentProductBinding.product?.price,
                    fragmentProductBinding.product?.product_type
                )
                // Two analytics events record the share with the bound product's title and type.
                AnalyticsEventDispatcher.trackShareProductWishList(
                    activity as AppCompatActivity,
                    fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type
                )
                WebEngageTracker.sharePageEvent(
                    activity as AppCompatActivity,
                    fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type
                )
            }
            R.id.navigation_wishList -> {
                // The session restore decides the path: a device id alone leads to a login prompt,
                // and a user session navigates with the product-screen request code.
                SessionManager.restoreSession(activity as AppCompatActivity,
                    object : SessionCallback {

                        override fun onDeviceIdReady(deviceId: String?) {
                            ClickDialog.show(
                                activity as AppCompatActivity,
                                resources.getString(R.string.title_login_for_wishlist)
                            )
                            // The positive button receives this fragment so the wishlist login
                            // flow can call back into it; the negative button only dismisses.
                            ClickDialog.addPositiveButton(
                                WishlistLoginListener(
                                    this@ProductFragment
                                )
                            )
                            ClickDialog.addNegativeButton(DismissClickListener())
                        }

                        override fun onUserSession(userId: String?) {
                            NavigationHelper.navigate(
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

    // A null product does nothing. Otherwise the removal call goes inside the handler's execute
    // and the handler is started.
    fun removeWishList(wishListProduct: WishList?, view: View?) {
        if (wishListProduct != null) {
            val sugarHttpHandler = object : SugarHttpHandler(activity) {
                override fun execute() {
                    accountViewModel.removeWishList(wishListProduct)
                }
            }
            sugarHttpHandler.start()

        }
    }

    // Subscribes the logged-in user to a notification for the product, otherwise asks to log in.
    override fun onVariantDeselected(position: Int?, product: Product?, variant: Variants?) {
        // A stored user means the notify-me request can be sent; without one, the else branch asks
        // the user to log in.
        val user = FreshchatRestorer.getUserObject(requireActivity() as AppCompatActivity)
        if (user != null) {

            // Nulls in product or variant pass straight into the request fields; the user's email
            // identifies who is notified.
            val notifyProduct = NotifyProduct(
                product?.title,
                product?.handle,
                product?.id,
                user.email,
                variant?.title
            )
            // The handler object is built and started in one expression at the end of this block.
            object : SugarHttpHandler(this@ProductFragment.requireActivity()) {
                override fun execute() {
                    // notifyMe may return null, and then nothing is observed and no snackbar
                    // appears.
                    this@ProductFragment.productViewModel.notifyMe(notifyProduct)?.let {
                        // The fragment's view is the lifecycle owner here, so the observer lives as
                        // long as the fragment's view.
                        it.observe(
                            this@ProductFragment.viewLifecycleOwner,
                            object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
                                (this@ProductFragment.activity as AppCompatActivity?)!!, this
                            ) {

                                // A failure reported by the server still shows the server's
                                // message, anchored to the notify-me button.
                                override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
                                    super.responseIsOkWithFailFromSugarServer()
                                    val snackbar =
                                        Snackbar.make(this@ProductFragment.button_notify_me, response?.message.toString(), Snackbar.LENGTH_LONG)
                                    snackbar.show()
                                }

                                // On success the message is shown, then four analytics events
                                // follow under two screen names.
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

                                    // These two events read the first variant's title and price,
                                    // not the deselected variant's, and they use the collection
                                    // screen name.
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
            // With no stored user, a dialog offers login for notify-me.
            ClickDialog.show(
                (activity as AppCompatActivity?)!!,
                resources.getString((R.string.title_login_for_notify_me))
            )
            ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
                override fun onClick(view: View) {
                    // The bundle tags the login request with the source screen name "my accounts".
                    val bundle = Bundle()
                    bundle.putString(Constants.Source_Screen_Name, "my accounts")
                    NavigationHelper.openLogin(
                        (activity as AppCompatActivity?)!!,
                        null,
                        bundle
                    )


                    // The dialog is closed after login opens, so it is not left behind on return.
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

    // Exposes the lazily created choose-product view model; the first call creates it.
    fun getViewModel2(): ChooseProductViewModel {
        return chooseProductViewModel
    }

    // Only the variant is kept; position and product are ignored.
    override fun onVariantSelected(
        position: Int?,
        productVariants: Product?,
        selectedVariant: Variants? ) {
        this.selectedVariant = selectedVariant

    }


    fun setProductId(productId: Long?) {
        productId2 = productId
    }


    // Only triggers the address request inside the handler; no result is observed in this method.
    fun getCustomerAddress(customerId: String?) {
        val httpHandler = object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                accountViewModel.getCustomerAddress(customerId)
            }
        }
        httpHandler.start()
    }


    // Searches for a new Image wrapping the url, so a match depends on Image's equality. It
    // returns -1 when no image matches and null when product or its images are null.
    fun indexOfImage(url: String?): Int? {
        return product?.images?.indexOf(Image((url)))
    }
    // The adapter is created only on the first non-empty call. For example, a call with 3 bodies
    // and then one with 5 keeps showing the first adapter's 3, because the second call only sets
    // visibility.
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

                // The decoration is added only inside the first-creation branch, so repeated calls
                // do not stack extra spacing.
                recycler_view_html.addItemDecoration(HtmlSpacingDecoration())
        }
            recycler_view_html.visibility = View.VISIBLE
        }else {
            // A null or empty list hides the list; an existing adapter stays attached.
            recycler_view_html.visibility  = View.GONE
        }
    }

    // Called by the update builder registered in onCreate; the remote config it receives is not
    // read.
    override fun onUpdateNeeded(update: FirebaseRemoteConfig) {

    }
    var imageUrls: ArrayList<String> = ArrayList()


}
