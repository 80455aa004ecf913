/*
 * Follows virtual try-on from the account tab to the web page. The path runs through the row that
 * appears once remote config has answered, the start screen, the link built from the session id,
 * and the WebView load that waits for the camera permission. loadedUrl reads the shadow WebView's
 * last loaded URL, so null means nothing was loaded yet. A deep-link test checks that
 * DeepLinkRouter turns a try-on path into an intent for the page.
 */
package com.app.sugarcosmetics

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.analytics.DeepLinkRouter
import app.session.SessionManager
import com.app.sugarcosmetics.VirtualTryOn.VirtualTryOnActivity
import com.app.sugarcosmetics.VirtualTryOn.VtoMainActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** Virtual try-on: the account row (shown by remote config), the start screen, the camera permission and the page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class TryOnTest {

    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun loadedUrl(activity: VirtualTryOnActivity): String? =
        shadowOf(activity.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl

    @Test
    fun theAccountRowLeadsToTheTryOnPageOfTheCustomer() {
        signIn(context, "tryon@example.com")
        // The extra sets the pager's starting page to 3.
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java,
            Intent(context, HomeScreenActivity::class.java).putExtra(Constants.Viewpager.CurrentItem, 3)).setup().get()
        // the config answer comes after the tab's first list; the list is rebuilt when the tab shows again
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        // A condition that never holds makes this call only a wait, and its result is ignored.
        waitFor(1000) { false }
        nav.selectedItemId = R.id.navigation_home
        nav.selectedItemId = R.id.navigation_my_account
        // Rows are found by their tag_detail_title tag rather than their shown text.
        assertTrue(waitFor { allViews(home.window.decorView).any { it.getTag(R.string.tag_detail_title) == "Virtual Try On" } })
        allViews(home.window.decorView).first { it.getTag(R.string.tag_detail_title) == "Virtual Try On" }.performClick()
        val start = shadowOf(home).nextStartedActivity
        assertEquals(VtoMainActivity::class.java.name, start.component?.className)

        val vto = Robolectric.buildActivity(VtoMainActivity::class.java, start).setup().get()
        assertTrue(waitFor { shownTexts(vto.window.decorView).containsAll(listOf("Party", "Wedding")) })
        vto.findViewById<View>(R.id.button_lets_try).performClick()
        val page = shadowOf(vto).nextStartedActivity
        assertEquals(VirtualTryOnActivity::class.java.name, page.component?.className)
        val link = page.getStringExtra(Constants.Bundle.VTO_LINK)!!
        // The link is the customer-id form of the try-on URL with the session id appended, so it
        // depends on the signIn above.
        assertEquals(context.getString(R.string.vto_iframe_link_customer_id) + SessionManager.getSessionId(), link)

        // The camera is granted before the activity is built so that it loads the page at once;
        // the next test covers the opposite order.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        val tryOn = Robolectric.buildActivity(VirtualTryOnActivity::class.java, page).setup().get()
        assertEquals(link, loadedUrl(tryOn))
        // the server replacement serves that page
        val served = URL(link.replace("https://prod.api.ixvino.com", System.getProperty("api.base.url")!!)).readText()
        assertTrue(served.contains("Virtual try-on"))
    }

    @Test
    fun withoutTheCameraTheTryOnPageAsksForItThenLoads() {
        val tryOn = Robolectric.buildActivity(VirtualTryOnActivity::class.java,
            Intent(context, VirtualTryOnActivity::class.java).putExtra(Constants.Bundle.VTO_LINK, "https://qa.shop.example/VTO/try-on")).setup().get()
        // Without the permission, nothing is loaded and a permission request is made instead.
        assertEquals(null, loadedUrl(tryOn))
        val request = shadowOf(tryOn).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))

        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        // The result callback is called by hand with the grant, because Robolectric does not
        // answer permission requests by itself. The page then loads.
        tryOn.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Only the prefix is checked, since the loaded URL may carry more after the base link.
        assertTrue(loadedUrl(tryOn)!!.startsWith(context.getString(R.string.vto_iframe_link)))
    }

    @Test
    fun aTryOnLinkWithoutAQueryOpensTheTryOnPage() {
        // resolveDeepLink gives an intent for the link, and the !! fails on null. A link without a
        // query loads the base try-on link unchanged.
        val link = DeepLinkRouter.resolveDeepLink("https://qa.shop.example/VTO/try-on", context, Bundle())!!
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        val tryOn = Robolectric.buildActivity(VirtualTryOnActivity::class.java, link).setup().get()
        assertEquals(context.getString(R.string.vto_iframe_link), loadedUrl(tryOn))
    }
}
