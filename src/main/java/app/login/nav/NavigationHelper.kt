package app.login.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.analytics.DeepLinkRouter
import app.analytics.EventTracker2
import app.model.ResultData
import app.model.UserObject
import app.session.SessionManager
import com.app.sugarcosmetics.VirtualTryOn.VirtualTryOnActivity
import com.app.sugarcosmetics.VirtualTryOn.VtoMainActivity
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity
import com.app.sugarcosmetics.addresscreen.CurrentLocationActivity
import com.app.sugarcosmetics.addresscreen.UpdateAddrssActivity
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.collections.FiltersActivity
import com.app.sugarcosmetics.common.CommonWebViewActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import com.app.sugarcosmetics.offers.OffersActivity
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity
import com.app.sugarcosmetics.orderscreen.OrderPlacedActivity
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.activity.ShareYourFeedBackActivity
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew
import com.app.sugarcosmetics.razorpay.RazorPayWebViewActivity
import com.app.sugarcosmetics.review.activity.AllPhotosActivity
import com.app.sugarcosmetics.review.activity.PhotoSliderActivity
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity
import com.app.sugarcosmetics.wishlist.WishListActivity

/**
 * Starts the app's screens with the extras each one reads. The home screen is brought back to the
 * front (clear top, single top) so that its onNewIntent picks the tab from ActivityName.
 */
object NavigationHelper {

    private const val COLLECTIONS_URL = "https://shop.example/collections/"

    private const val CART_TAB = 2

    private const val REWARDS_TAB = 4

    private fun homeIntent(context: Context): Intent {
        return Intent(context, HomeScreenActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    private fun start(context: Context, intent: Intent, requestCode: Int?) {
        if (requestCode != null && context is Activity) {
            context.startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Opens a link inside the app: DeepLinkRouter picks the screen from the url.
     */
    fun openUrl(context: Context?, url: String?, bundle: Bundle?) {
        context ?: return
        DeepLinkRouter.resolveDeepLink(url, context, bundle)?.let { context.startActivity(it) }
    }

    /**
     * The bundle carries a Menu (title, url) under Constants.Intent.Menu.
     */
    fun openMenuPage(context: Context, bundle: Bundle?) {
        val intent = Intent(context, CommonWebViewActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    /**
     * Login prompts: opens the login flow, which returns to the calling screen once signed in.
     * With a request code the caller gets the result in onActivityResult.
     */
    fun openLogin(context: Context?, requestCode: Int?, bundle: Bundle? = null) {
        context ?: return
        val intent = Intent(context, OTPActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        intent.putExtra(
            Constants.Activity.ProceedToPreviousScreenAfterLogin,
            Constants.Activity.ProceedToPreviousScreenAfterLogin
        )
        start(context, intent, requestCode)
    }

    /**
     * Leaves the login flow without signing in (skip) and shows the home tab.
     */
    fun closeLogin(activity: AppCompatActivity) {
        val intent = homeIntent(activity)
        intent.putExtra(Constants.Activity.ActivityName, Constants.Activity.HomeScreenActivity)
        activity.startActivity(intent)
        activity.finish()
    }

    fun returnToPreviousScreen(activity: AppCompatActivity, userObject: UserObject, securityToken: ResultData) {
        SessionManager.login(activity, userObject, securityToken)
        activity.finish()
    }

    fun openCart(activity: AppCompatActivity, userObject: UserObject, securityToken: ResultData) {
        SessionManager.login(activity, userObject, securityToken)
        openCart(activity, null as Bundle?)
        activity.finish()
    }

    /**
     * After a login that has no screen to return to: the home screen is rebuilt for the user.
     */
    fun openHome(activity: AppCompatActivity, userObject: UserObject, securityToken: ResultData) {
        SessionManager.login(activity, userObject, securityToken)
        activity.startActivity(homeIntent(activity))
        activity.finish()
    }

    fun openHome(context: Context) {
        val intent = homeIntent(context)
        intent.putExtra(Constants.Activity.ActivityName, Constants.Activity.HomeScreenActivity)
        context.startActivity(intent)
    }

    /**
     * After logout: the home screen starts again in a new task.
     */
    fun restartHomeScreen(activity: AppCompatActivity) {
        val intent = Intent(activity, HomeScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * The cart tab of the home screen.
     */
    fun openCart(context: Context, bundle: Bundle?) {
        val intent = homeIntent(context)
        bundle?.let { intent.putExtras(it) }
        intent.putExtra(Constants.Activity.ActivityName, Constants.Activity.HomeScreenActivity)
        intent.putExtra(Constants.Fragment.FragmentShouldBeSelected, Constants.Fragment.CartFragment)
        intent.putExtra(Constants.Viewpager.CurrentItem, CART_TAB)
        context.startActivity(intent)
    }

    /**
     * The cart tab, opened from the top-navigation cart of the screen named activityName.
     */
    fun openCart(context: Context, activityName: String?) {
        val intent = homeIntent(context)
        intent.putExtra(Constants.Activity.ActivityName, activityName)
        intent.putExtra(Constants.Controller.ControllerName, Constants.Controller.AddToCartMenu)
        intent.putExtra(Constants.Viewpager.CurrentItem, CART_TAB)
        context.startActivity(intent)
    }

    /**
     * Back to the home screen, telling it which screen the user comes from (activityName).
     */
    fun openActivity(context: Context, activityName: String?) {
        val intent = homeIntent(context)
        intent.putExtra(Constants.Activity.ActivityName, activityName)
        context.startActivity(intent)
    }

    fun openLoyaltyRewards(context: Context) {
        val intent = homeIntent(context)
        intent.putExtra(Constants.Activity.ActivityName, Constants.Activity.LoyaltyRewardsActivity)
        intent.putExtra(Constants.Viewpager.CurrentItem, REWARDS_TAB)
        context.startActivity(intent)
    }

    /**
     * CollectionActivityV2 reads the collection handle from the last path segment of the data url.
     */
    fun openCollection(context: Context, handle: String?, requestCode: Int?, bundle: Bundle?) {
        val intent = Intent(context, CollectionActivityV2::class.java)
        intent.data = Uri.parse(COLLECTIONS_URL + handle)
        bundle?.let { intent.putExtras(it) }
        start(context, intent, requestCode)
    }

    /**
     * Filter screen; it answers the caller's onActivityResult under requestCode with the chosen values.
     */
    fun openFilterForResult(context: Context, bundle: Bundle?, requestCode: Int?) {
        val intent = Intent(context, FiltersActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        start(context, intent, requestCode)
    }

    /**
     * Product screen for a product handle. ProductFragment reads the handle, the product id ("id"
     * as text), the variant id, the collection and the source screen from the extras.
     */
    private fun productIntent(context: Context, handle: String?, bundle: Bundle?): Intent {
        val intent = Intent(context, ProductScreenActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        intent.putExtra(Constants.Bundle.Handle, handle)
        return intent
    }

    fun openProduct(context: Context, handle: String?, bundle: Bundle?) {
        context.startActivity(productIntent(context, handle, bundle))
    }

    fun openProductDetail(context: Context, handle: String?, bundle: Bundle?) {
        context.startActivity(productIntent(context, handle, bundle))
    }

    fun openProductDetail(context: Context, handle: String?, requestCode: Int?, bundle: Bundle?) {
        start(context, productIntent(context, handle, bundle), requestCode)
    }

    /**
     * Opens the product at the given variant.
     */
    fun openProductWithVariant(context: Context, handle: String?, variantId: Long?, bundle: Bundle?) {
        val intent = productIntent(context, handle, bundle)
        variantId?.let { intent.putExtra(Constants.Bundle.Variant_ID, it) }
        context.startActivity(intent)
    }

    /**
     * Opens a product known by its id (no handle), at the given variant.
     */
    fun openProductScreen(context: Context, productId: Long?, variantId: Long?, bundle: Bundle?) {
        val intent = productIntent(context, null, bundle)
        productId?.let { intent.putExtra("id", it.toString()) }
        variantId?.let { intent.putExtra(Constants.Bundle.Variant_ID, it) }
        context.startActivity(intent)
    }

    /**
     * Opens the product at the given variant for a result delivered to the fragment.
     */
    fun navigateToProductForResult(fragment: Fragment, handle: String?, variantId: Long?, requestCode: Int, bundle: Bundle?) {
        val intent = productIntent(fragment.requireContext(), handle, bundle)
        variantId?.let { intent.putExtra(Constants.Bundle.Variant_ID, it) }
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openOrders(context: Context, bundle: Bundle? = null) {
        val intent = Intent(context, OrderScreenActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    /**
     * The bundle carries the order under Constants.Bundle.Order_Detail.
     */
    fun openOrderDetail(context: Context, bundle: Bundle?, requestCode: Int?) {
        val intent = Intent(context, OrderDetailActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        start(context, intent, requestCode)
    }

    fun openAddresses(context: Context) {
        context.startActivity(Intent(context, AddedAddreessActivity::class.java))
    }

    /** The address form, for a new address; its result comes back under requestCode. */
    fun navigateForResult(activity: AppCompatActivity, requestCode: Int, bundle: Bundle?) {
        val intent = Intent(activity, UpdateAddrssActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, requestCode)
    }

    /** A new address that starts from the customer's current location. */
    fun navigate(activity: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(activity, CurrentLocationActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }

    /** Checkout: the payment methods for the cart and address in the bundle, for a result. */
    fun navigateFromActivity(activity: AppCompatActivity, requestCode: Int, bundle: Bundle?) {
        val intent = Intent(activity, RazorPayActivityNew::class.java)
        bundle?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, requestCode)
    }

    /** The same checkout, with the result delivered to the fragment. */
    fun navigateFromFragment(fragment: Fragment, requestCode: Int, bundle: Bundle?) {
        val intent = Intent(fragment.requireContext(), RazorPayActivityNew::class.java)
        bundle?.let { intent.putExtras(it) }
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * The wishlist screen. The login variants are the same screen, opened where the caller has
     * just checked that a customer is signed in.
     */
    fun openWishlist(context: Context, requestCode: Int?) {
        start(context, Intent(context, WishListActivity::class.java), requestCode)
    }

    fun openWishlistForResult(context: Context, requestCode: Int?, bundle: Bundle?) {
        val intent = Intent(context, WishListActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        start(context, intent, requestCode)
    }

    fun openWishlistScreen(context: Context, bundle: Bundle?) {
        openWishlistForResult(context, null, bundle)
    }

    fun openWishlistLogin(context: Context, bundle: Bundle?) {
        openWishlistForResult(context, null, bundle)
    }

    /**
     * Refer & earn is the first page of the home screen's rewards tab.
     */
    fun openReferral(context: Context, bundle: Bundle?) {
        val intent = homeIntent(context)
        bundle?.let { intent.putExtras(it) }
        intent.putExtra(Constants.Activity.ActivityName, Constants.Activity.LoyaltyRewardsActivity)
        intent.putExtra(Constants.Viewpager.CurrentItem, REWARDS_TAB)
        context.startActivity(intent)
    }

    /**
     * The store locator is a web page, shown by StoreLocatorActivity: the bundle carries its Menu
     * (title, url) under Constants.Intent.Menu.
     */
    fun openStoreLocator(context: Context, bundle: Bundle?) {
        val menu = bundle?.getParcelable<com.app.sugarcosmetics.entity.Menu>(Constants.Intent.Menu)
        val intent = Intent(context, com.app.sugarcosmetics.StoreLocatorActivity::class.java)
        intent.putExtra("url", menu?.url).putExtra("title", menu?.title)
        context.startActivity(intent)
    }

    /**
     * The order-placed screen; the bundle carries the placed order under
     * Constants.Bundle.PlacedOrder. The payment screen is closed, so Back does not return to it.
     */
    fun navigateToOrderSuccess(activity: Activity, bundle: Bundle?) {
        val intent = Intent(activity, OrderPlacedActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        activity.startActivity(intent)
        activity.finish()
    }

    fun openOrderPlaced(activity: Activity, bundle: Bundle?) {
        navigateToOrderSuccess(activity, bundle)
    }

    fun openPlacedOrder(activity: Activity, bundle: Bundle?) {
        navigateToOrderSuccess(activity, bundle)
    }

    /**
     * After a verified online payment: the bundle carries the placed order, shown on the
     * order-placed screen.
     */
    fun openWithExtras(activity: Activity, bundle: Bundle?) {
        navigateToOrderSuccess(activity, bundle)
    }

    /**
     * A static tile of a collection page links to another page of the shop (its href).
     */
    fun openStaticPage(context: Context, href: String?, bundle: Bundle?) {
        openUrl(context, href, bundle)
    }

    fun openOffers(context: Context, bundle: Bundle?) {
        val intent = Intent(context, OffersActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    fun openSearch(context: Context, bundle: Bundle?) {
        val intent = Intent(context, UpdateSearchScreenActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    /**
     * With a bundle, the try-on page for the link it carries under Constants.Bundle.VTO_LINK;
     * without one (the account and menu rows), the try-on start screen, which builds that link.
     */
    fun openVirtualTryOn(context: Context, bundle: Bundle? = null) {
        val intent = Intent(context, if (bundle == null) VtoMainActivity::class.java else VirtualTryOnActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    /**
     * The bundle carries the checkout payload; the payment method goes under "method".
     */
    fun openRazorpayPayment(activity: Activity, bundle: Bundle?, method: String?, requestCode: Int) {
        val intent = Intent(activity, RazorPayWebViewActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        intent.putExtra("method", method)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * The customer's saved payment methods.
     */
    fun openPaymentMethods(context: Context, bundle: Bundle?) {
        val intent = Intent(context, RazorPayActivityNew::class.java)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    /**
     * One review photo, shown among all the others (selected and all images in the bundle).
     */
    fun openImageReview(context: Context, bundle: Bundle?) {
        val intent = Intent(context, PhotoSliderActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    /**
     * All review photos of a product (product id, sugar type and title in the bundle).
     */
    fun openReview(fragment: Fragment, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(fragment.requireContext(), AllPhotosActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openWriteReview(fragment: Fragment, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(fragment.requireContext(), ShareYourFeedBackActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        fragment.startActivityForResult(intent, requestCode)
    }

    fun shareText(text: String?, context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Shares the product link text and logs the share with the product and variant.
     */
    fun shareProduct(
        text: String?,
        productId: String?,
        activity: AppCompatActivity,
        title: String?,
        variantTitle: String?,
        sugarType: String?,
        price: Any?,
        productType: String?
    ) {
        EventTracker2.logShare(activity, productId, title, variantTitle)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, title))
    }
}
