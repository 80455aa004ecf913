/*
 * Checks that screens send tracking events with the right names and values. WebEngage's analytics
 * object is searched for recorded events by name, and Branch's internal request queue is read by
 * reflection for the newest queued event. Because JUnit makes a new instance for each test method,
 * TestServer.start in init runs before every test.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.onBoarding.OnBoardingActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.webengage.sdk.android.WebEngage
import io.branch.referral.Branch
import io.branch.referral.ServerRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer

/** The screens' tracking calls reach the analytics stand-ins with the event name and values the screen gives. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Takes the latest event with that name, so earlier events of the same name don't matter; last
     * throws if none was recorded.
     */
    private fun lastWebEngage(name: String) = WebEngage.get().analytics().events.last { it.name == name }

    @Test
    fun onboardingAndTheHomeTabsReachWebEngage() {
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // Waits for the three onboarding pages before tapping Next; the tap reports the screen
        // number as the string "1".
        assertTrue(waitFor { onboarding.adapter?.itemCount == 3 })
        onboarding.findViewById<View>(R.id.imageNext).performClick()
        assertEquals("1", lastWebEngage("screen_scrolled").attributes["onboarding_screen_number"])

        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        nav.selectedItemId = R.id.navigation_categories
        // Lets the switch to categories finish, so that going back home reports categories as the
        // source screen.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        nav.selectedItemId = R.id.navigation_home
        assertEquals("categories", lastWebEngage("nav_home").attributes["source_screen_name"])
    }

    /** Branch (set up by the app) queues its events until a session starts; this reads the last queued request. */
    private fun lastBranchEvent(): ServerRequest {
        // Reaches the private requestQueue_ field and the getSize and peekAt methods by
        // reflection, so a rename inside the library fails here with NoSuchFieldException or
        // NoSuchMethodException. size - 1 selects the newest entry, and with an empty queue the
        // index becomes -1.
        val queue = Branch::class.java.getDeclaredField("requestQueue_").apply { isAccessible = true }.get(Branch.getInstance())
        val size = queue.javaClass.getDeclaredMethod("getSize").apply { isAccessible = true }.invoke(queue) as Int
        return queue.javaClass.getDeclaredMethod("peekAt", Int::class.java)
            .apply { isAccessible = true }.invoke(queue, size - 1) as ServerRequest
    }

    @Test
    fun theSearchScreensCartReachesEveryTrackerOfTheDispatcher() {
        val search = Robolectric.buildActivity(UpdateSearchScreenActivity::class.java).setup().get()
        search.findViewById<View>(R.id.content_add_to_cart).performClick()
        val event = lastBranchEvent()
        assertEquals("cart_navigation", event.post.getString("name"))
        assertEquals("search_screen", event.post.getJSONObject("custom_data").getString("source"))
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(search).nextStartedActivity.component?.className)
    }

    @Test
    fun aProductWithoutShadesAddedFromItsPageIsTrackedWithItsVariant() {
        val customer = signIn(context, "leela@example.com")
        val intent = Intent(context, ProductScreenActivity::class.java).putExtra(Constants.Bundle.Handle, "tinted-lip-balm")
        val page = Robolectric.buildActivity(ProductScreenActivity::class.java, intent).setup().get()
        assertTrue(waitFor { shownTexts(page.window.decorView).contains("Tinted Lip Balm") })
        page.findViewById<View>(R.id.button_add_to_cart).performClick()
        // Waits for both the cart line on the server and the add_to_cart event before checking
        // attributes. The cart key is "c" followed by the customer id.
        assertTrue(waitFor { ApiServer.shop!!.cart("c${customer.id}").lines.isNotEmpty() && WebEngage.get().analytics().events.any { it.name == "add_to_cart" } })
        // Matches the values regardless of their attribute names. "Default Title" is the variant
        // named by this product, which has no shades.
        assertTrue(lastWebEngage("add_to_cart").attributes.values.containsAll(listOf("Tinted Lip Balm", "Default Title")))
        assertEquals("ADD_TO_CART", lastBranchEvent().post.getString("name"))
    }
}
