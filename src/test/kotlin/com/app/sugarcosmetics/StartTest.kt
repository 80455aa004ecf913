/*
 * Checks the app's start and its home shell under Robolectric. It covers the application class,
 * where SplashActivity sends first and later runs depending on the onBoarding preference, the
 * five-item bottom navigation, and the menu's targets. It also covers the forced-update dialog and
 * how intents choose the pager's page. Each test builds its own activity. The tests that depend on
 * the onBoarding preference write it themselves before building the splash.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.offers.OffersActivity
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity
import com.app.sugarcosmetics.wishlist.WishListActivity
import com.app.sugarcosmetics.onBoarding.OnBoardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start and the home shell: the manifest's application and launcher, first run to onboarding,
 * later runs to the home shell with its five tabs, and the cart action that opens the cart tab.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    init {
        // JUnit builds a new instance for every test, so this runs before each test's activities
        // are built.
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun applicationIsTheAppsOwn() {
        assertTrue(context.applicationContext is SugarApplication)
    }

    @Test
    fun firstRunOpensOnboarding() {
        // Clearing removes the Finished flag, so the splash takes the first-run branch.
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().clear().commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component?.className)
        // The splash also finishes itself after starting onboarding.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterRunsOpenHome() {
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun homeShowsFiveTabsAndOpensTheCartTab() {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        assertEquals(5, nav.menu.size())
        nav.selectedItemId = R.id.navigation_cart
        // Idling the main looper runs anything the selection posted before the pager's page is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Page 2 is where the cart item leads, so the menu order and the pager order must stay
        // matched for this to hold.
        assertEquals(2, home.findViewById<ViewPager>(R.id.viewpager_home_screen).currentItem)
    }

    @Test
    fun cartActionOpensTheCartTab() {
        // The action string alone, with no extras, is enough to land on the cart page when the
        // activity is created.
        val intent = Intent("com.app.sugarcosmetics.custom.name").setClass(context, HomeScreenActivity::class.java)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, intent).setup().get()
        assertEquals(2, home.findViewById<ViewPager>(R.id.viewpager_home_screen).currentItem)
    }

    @Test
    fun menuOpensSearchOffersAndTheWishlistOfASignedInCustomer() {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        shadowOf(home).clickMenuItem(R.id.navigation_search)
        assertEquals(UpdateSearchScreenActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        shadowOf(home).clickMenuItem(R.id.navigation_offers)
        assertEquals(OffersActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // a guest is asked to sign in first
        shadowOf(home).clickMenuItem(R.id.navigation_wishList)
        // A guest is not sent on: no activity is started.
        assertEquals(null, shadowOf(home).nextStartedActivity)
        app.dialog.ClickDialog.dismiss()
        // signIn acts on the same running activity, so the second click on the same item sees the
        // signed-in session.
        signIn(context, "meera@example.com")
        shadowOf(home).clickMenuItem(R.id.navigation_wishList)
        assertEquals(WishListActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun aForcedUpdateLeadsOnlyToTheStore() {
        // The remote value demands a forced update. The finally block resets the config even when
        // an assertion fails, so other tests start from the defaults.
        remoteConfig("android_update" to "{\"minimum_version\":100000,\"force_update_required\":true}")
        try {
            val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            // A non-cancelable dialog cannot be dismissed with back or an outside tap, which
            // leaves the positive button as the only way out.
            assertTrue(dialog.isShowing && !shadowOf(dialog).isCancelable)
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The positive button starts a view intent whose data host is the store's web host.
            assertEquals("play.google.com", shadowOf(home).nextStartedActivity.data?.host)
        } finally {
            resetRemoteConfig()
        }
    }

    @Test
    fun aNewIntentOpensTheTabItsSenderNames() {
        val controller = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        val pager = controller.get().findViewById<ViewPager>(R.id.viewpager_home_screen)
        // ActivityController.newIntent delivers each intent to the live activity, so the same
        // pager view is read after each one. The loyalty rewards name selects page 4.
        controller.newIntent(Intent().putExtra(Constants.Activity.ActivityName, Constants.Activity.LoyaltyRewardsActivity))
        assertEquals(4, pager.currentItem)
        // Coming from the product screen, the add-to-cart controller name sends the pager to the
        // cart page, 2.
        controller.newIntent(Intent().putExtra(Constants.Activity.ActivityName, Constants.Activity.ProductScreenActivity)
            .putExtra(Constants.Controller.ControllerName, Constants.Controller.AddToCartMenu))
        assertEquals(2, pager.currentItem)
    }
}
