/*
 * Tests of DeepLinkRouter.resolveDeepLink and of links that launch the app from outside. `route`
 * resolves a URL with an extras bundle, and the tests check the returned intent's target class,
 * data and extras. The second test lets the package manager pick the activity for browsable links,
 * then checks what that activity starts next. The third builds the video page from a routed
 * intent. Signing in partway through the first test changes where account links go, so the order
 * of its assertions matters.
 */
package com.app.sugarcosmetics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import app.analytics.DeepLinkRouter
import com.app.sugarcosmetics.VirtualTryOn.VirtualTryOnActivity
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsActivity
import com.app.sugarcosmetics.offers.OffersActivity
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity
import com.app.sugarcosmetics.wishlist.WishListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Links inside the app and from outside: DeepLinkRouter picks the screen and hands on the extras it reads. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {

    /**
     * Runs before each test, as JUnit builds one instance per test.
     */
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * A null intent from the router fails the test at `!!`.
     */
    private fun route(url: String, bundle: Bundle? = Bundle()): Intent = DeepLinkRouter.resolveDeepLink(url, context, bundle)!!

    @Test
    fun eachShopLinkOpensItsScreenWithTheExtrasItReads() {
        val shop = "https://in.shop.example"
        route("$shop/collections/lips").let {
            assertEquals(CollectionActivityV2::class.java.name, it.component?.className)
            assertEquals("lips", it.data?.lastPathSegment)
        }
        route("$shop/products/crayon-lip-colour").let {
            assertEquals(ProductScreenActivity::class.java.name, it.component?.className)
            assertEquals("crayon-lip-colour", it.data?.lastPathSegment)
        }
        assertEquals(UpdateSearchScreenActivity::class.java.name, route("$shop/search").component?.className)
        // Cart and account map to home tabs 2 and 3. The -1 default would show the extra was
        // missing.
        assertEquals(2, route("$shop/cart").getIntExtra(Constants.Viewpager.CurrentItem, -1))
        assertEquals(3, route("$shop/account").getIntExtra(Constants.Viewpager.CurrentItem, -1))
        assertEquals(OffersActivity::class.java.name, route("$shop/pages/offer").component?.className)
        // FAQs open in the web view with a fixed title and the link itself as url.
        route("$shop/pages/faqs").let {
            assertEquals(SugarWebViewActivity::class.java.name, it.component?.className)
            assertEquals("FAQs", it.getStringExtra("title"))
            assertEquals("$shop/pages/faqs", it.getStringExtra("url"))
        }
        // A link on the blog host is given the title "Blogs".
        assertEquals("Blogs", route("https://blog.shop.example/tips").getStringExtra("title"))
        // The try-on link is handed on whole, including its query.
        route("https://qa.shop.example/VTO/try-on?productid=7").let {
            assertEquals(VirtualTryOnActivity::class.java.name, it.component?.className)
            assertEquals("https://qa.shop.example/VTO/try-on?productid=7", it.getStringExtra("url"))
        }

        // a guest signs in first; a customer gets the page
        assertEquals(OTPActivity::class.java.name, route("$shop/pages/my-orders").component?.className)
        // From here on the same my-orders link must reach OrderScreenActivity instead of sign-in.
        signIn(context, "links@example.com")
        assertEquals(OrderScreenActivity::class.java.name, route("$shop/pages/my-orders").component?.className)
        assertEquals(AddedAddreessActivity::class.java.name, route("$shop/account/addresses").component?.className)
        assertEquals(WishListActivity::class.java.name, route("$shop/pages/wishlist").component?.className)
        assertEquals(LoyaltyRewardsActivity::class.java.name, route("$shop/rewards").component?.className)
        // The referral link selects home tab 4.
        assertEquals(4, route("$shop/referral").getIntExtra(Constants.Viewpager.CurrentItem, -1))
    }

    @Test
    fun aLinkTheAppIsOpenedWithIsRoutedLikeAnInAppLink() {
        // Written with commit so the flag is in place before any activity starts.
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        // a link on each of the router's hosts tapped outside the app: the package manager picks the activity
        mapOf("https://in.shop.example/products/tinted-lip-balm" to ProductScreenActivity::class.java,
            "https://m.shop.example/products/tinted-lip-balm" to ProductScreenActivity::class.java,
            "https://stores.shop.example/" to StoreLocatorActivity::class.java,
            "http://blog.shop.example/" to SugarWebViewActivity::class.java,
            "https://qa.shop.example/VTO/try-on?productid=7" to VirtualTryOnActivity::class.java).forEach { (link, screen) ->
            val launch = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            // resolveActivity picks the activity that declares a browsable view handler for the
            // link. Its class is loaded by name and checked to be an Activity.
            val found = Class.forName(context.packageManager.resolveActivity(launch, 0)!!.activityInfo.name).asSubclass(Activity::class.java)
            val splash = Robolectric.buildActivity(found, launch).setup().get()
            // The resolved activity must start the target screen at once, passing the same link on
            // as data.
            val next = shadowOf(splash).nextStartedActivity
            // The link is the failure message, naming which link went wrong.
            assertEquals(link, screen.name, next.component?.className)
            assertEquals(link, next.data.toString())
        }

        // A link with a fragment, opened with ACTION_MAIN, must reach home as PRODUCT_SHARE_URL
        // while keeping the tab extra 1.
        val video = "https://in.shop.example/pages/look#fwplayer=abc"
        val shared = Intent(Intent.ACTION_MAIN).setData(Uri.parse(video)).putExtra(Constants.Viewpager.CurrentItem, 1)
        val home = shadowOf(Robolectric.buildActivity(SplashActivity::class.java, shared).setup().get()).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, home.component?.className)
        assertEquals(video, home.getStringExtra(Constants.PRODUCT_SHARE_URL))
        assertEquals(1, home.getIntExtra(Constants.Viewpager.CurrentItem, -1))
    }

    /**
     * The router must send video links to YouTubeActivity, and the page must show the bundle's
     * toolbar_title in its toolbar.
     */
    @Test
    fun aVideoLinkOpensTheVideoPageWithItsTitle() {
        val intent = route("https://video.shop.example/watch", Bundle().apply {
            putString("url", "dQw4w9WgXcQ")
            putString("toolbar_title", "Five-minute look")
        })
        assertEquals(YouTubeActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(YouTubeActivity::class.java, intent).setup().get()
        assertEquals("Five-minute look", page.findViewById<Toolbar>(R.id.toolbar).title)
    }
}
